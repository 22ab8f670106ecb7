/*
 * Turns a personal event into an activity-wall entry and handles taps on it. inputData stores the
 * context and calls parseJson, which fills the inherited wall fields (entity id, symbol "PE",
 * message format, date and action buttons) from an EventListSerializedDTO and builds the output
 * through createJsonString; outputData returns that string. actionListener handles button "0" by
 * counting the event on a worker thread and, through a Handler, opening TalbevelAddEventActivity
 * when the count is above zero or a dialog otherwise. Button "1" hides the row in the
 * activity_wall table and in the WebView.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.EventListSerializedDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.entities.EventsEntity;
import com.talbevel.app.uilib.TalbevelAddEventActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

public class PersonalEventActivity extends ActivityWallBaseActivity implements Runnable {

    /**
     * Written by the worker thread in openPersonalActivityWallModule and read by the handler
     * callback; stays 0 until the first lookup finishes.
     */
    private int countPersonal = 0;
    /**
     * Replaced on every call to openPersonalActivityWallModule; the new Handler binds to the
     * calling thread's Looper, so that thread must have one.
     */
    private Handler openPersonalHandler;

    {
        // Sets the class name before initializeLogger runs, ahead of any constructor body.
        entityClassName = PersonalEventActivity.class.getSimpleName();
        initializeLogger();
    }


    private void openPersonalActivityWallModule(final String entityId, final Context context, final String activityType) {

        openPersonalHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Return true if you do not want the Handlers handleMessage() method being called
                if (countPersonal > 0) {
                    // A count above zero passes the event id and activity type to
                    // TalbevelAddEventActivity; a count of 0 shows the dialog instead.
                    Bundle bundle = new Bundle();
                    bundle.putString("activityType", activityType);
                    bundle.putString("eventId", entityId);
                    // getActivityContext must return an AppCompatActivity here, or the cast
                    // throws.
                    ApplicationUtil.openClass(TalbevelAddEventActivity.newInstance(TalbevelAddEventActivity.class.getName(), bundle), (AppCompatActivity) getActivityContext());
                } else {
                    ApplicationUtil.getInstance().showDialog(context);
                }
                return false;
            }
        });

        new Thread(new Runnable() {

            @Override
            public void run() {
                EventsEntity event = new EventsEntity(context);
                countPersonal = event.getEventCount(entityId);
                // The count is assigned before the message is sent, so the callback on the
                // Handler's thread reads the new value.
                openPersonalHandler.sendEmptyMessage(0);
            }
        }).start();

    }


    @Override
    public void parseJson(Object data) {
        // A null input leaves every field and the output string as they were.
        if (data == null) {
            return;
        }
        // With no entity_type nothing is rebuilt, yet createJsonString still runs on the values
        // already held.
        if (entity_type != null) {
            mapActionButtonString = new LinkedHashMap<>();
            arrayListMap = new ArrayList<>();
            EventListSerializedDTO event = (EventListSerializedDTO) data;
            entityId = event.getId();
            bottomMessage = "";
            hideActivity = "0";
            symbol = "PE";
            // Only index 0 is filled; index 1 stays null.
            arrMsgParams = new String[2];
            arrMsgParams[0] = ContentQueries.escapeHtml(event.getName());

            // Any other entity_type keeps the previous msgformat.
            if (entity_type.equalsIgnoreCase("PersonalEventAddedActivity")) {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityPersonalEventAdded);

            } else if (entity_type.equalsIgnoreCase("PersonalEventDeletedActivity")) {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityPersonalEventDel);

            }

            long unixTime = ApplicationUtil.getCurrentUnixTime();
            // A zero time leaves modifiedDate, and so mDate, at its earlier value.
            if (unixTime != 0) {
                modifiedDate = String.valueOf(unixTime);
            }
            mDate = modifiedDate;
            // The LinkedHashMap keeps insertion order, so View comes before Hide; deleted events
            // get only Hide.
            if (!entity_type.equalsIgnoreCase("PersonalEventDeletedActivity")) {
                mapActionButtonString.put("0", activityContext.getResources().getString(ResourceIds.string.view));
            }
            mapActionButtonString.put("1", activityContext.getResources().getString(ResourceIds.string.hide));

        }
        createJsonString();

    }

    @Override
    public void run() {
        processCommand();
    }

    private void processCommand() {
        ActionDispatcher.getInstance();
    }

    @Override
    public void actionListener(final String entity_id, String actionPos, final String actionText, String entityClassName, WebView webView, final Activity activity) {
        // actionPos carries the event id, so null or "0" is ignored; actionText picks the button
        // key set in parseJson.
        if (actionPos != null && !actionPos.equalsIgnoreCase("0")) {
            if (actionText != null && actionText.equalsIgnoreCase("0")) {
                if (actionText
                        .equalsIgnoreCase("0")) {
                    // Passes actionPos as the event id and entityClassName as the activity type.
                    openPersonalActivityWallModule(actionPos, activity, entityClassName);
                }
            } else if (actionText != null && actionText.equalsIgnoreCase("1")) {

                final WebView wb = webView;
                final String entityId = entity_id;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The database row is marked hidden first, then hideRow removes it from
                        // the page; the id is quoted with sqlEscapeString before it enters the
                        // where clause.
                        ContentValues hide = new ContentValues();
                        hide.put("hide_activity", "1");
                        ApplicationUtil.getInstance().updateDataInDB("activity_wall", hide, activity, "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(entityId)), null);
                        AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), entityId, "\")", wb);

                    }
                });


            }
        }
    }

    @Override
    public String outputData() {
        printLog.log("Json Object as Output -->", outPutString);
        return outPutString;
    }

    @Override
    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public String getEntityId() {
        return entityId;
    }

    @Override
    public String getEventType() {
        return super.getEventType();
    }

    @Override
    public boolean getSeen() {
        return super.getSeen();
    }

    @Override
    public String hideActivity() {
        return hideActivity;
    }

    @Override
    public void isSeen(boolean seen) {
        super.isSeen(seen);
    }

    @Override
    public void setEventType(String eventType) {
        super.setEventType(eventType);
    }

    @Override
    public void setType(String type) {
        entity_type = type;
    }

    @Override
    public int getShowAsNotification() {
        return super.getShowAsNotification();
    }

    @Override
    public String getInDate() {
        return modifiedDate;
    }

    @Override
    public void setShowAsNotification(int showAsNotification) {
        super.setShowAsNotification(showAsNotification);
    }


    @Override
    public String getType() {
        return super.getType();
    }

    @Override
    public void setMesssageData(SNSDTO mesData, Context context) {

    }

    @Override
    public void inputData(Object inputData, final Context activityContext) {
        // The context must be stored before parseJson, which reads string resources through it.
        this.activityContext = activityContext;
        parseJson(inputData);
    }

    /**
     * Static accessors for the private count and handler, taking the instance as an argument.
     */
    public static int getCountPersonal(PersonalEventActivity personalEventActivity) {
        return personalEventActivity.countPersonal;
    }

    public static void setCountPersonal(PersonalEventActivity personalEventActivity, int countPersonal_) {
        personalEventActivity.countPersonal = countPersonal_;
    }

    public static Handler getOpenPersonalHandler(PersonalEventActivity personalEventActivity) {
        return personalEventActivity.openPersonalHandler;
    }



}
