/*
 * Turns a chat post record into an activity-wall entry and handles taps on its buttons. inputData
 * stores the Context and calls parseJson, which checks the local chat_room table for the post's
 * course and room, reads the course name when a room matches, and fills the inherited message
 * format, parameters, buttons and one course row before calling createJsonString; outputData then
 * returns outPutString. actionListener opens the chat window for button 0 or hides the row for
 * button 1.
 */
package com.talbevel.app.activitywallactivity;

import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.webkit.WebView;

import app.handler.BundleFactory;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.DiscussionPostListDTOSerialized;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

/**
 * The Class AddNotificationActivity //NO.
 */
public class AddNotificationActivity extends ActivityWallBaseActivity implements Runnable {

    /**
     * Instantiates a new adds the notification activity.
     */
    public AddNotificationActivity() {
        this.entityClassName = "AddNotificationActivity";
        initializeLogger();
    }

    /**
     * Quotes a value as an SQLite string literal.
     */
    private static String sqlLiteral(Object value) {
        // Quotes values for every WHERE clause in this class: 42 becomes '42', any single quote
        // inside is doubled, and null becomes the text literal 'null'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */

    @Override
    public void run() {
        processCommand();
    }

    /**
     * Process command.
     */
    private void processCommand() {
        ActionDispatcher.getInstance();
    }



    @Override
    public String getEventType() {
        return super.getEventType();
    }

    @Override
    public void setEventType(String aEventType) {
        super.setEventType(aEventType);
    }

    @Override
    public String getEntityId() {
        return entityId;
    }

    @Override
    public void setType(String aEntityType) {
        // parseJson builds the entry only when entity_type is non-null, so this must be called
        // before inputData.
        entity_type = aEntityType;
    }

    @Override
    public int getShowAsNotification() {
        return super.getShowAsNotification();
    }

    @Override
    public void setShowAsNotification(int aShowAsNotification) {
        super.setShowAsNotification(aShowAsNotification);
    }

    @Override
    public boolean getSeen() {
        return super.getSeen();
    }

    @Override
    public void isSeen(boolean aSeen) {
        super.isSeen(aSeen);
    }

    /**
     * Builds the wall entry (message, action buttons, course row) from a chat post.
     */
    @Override
    public void parseJson(final Object aObject) {

        DiscussionPostListDTOSerialized aDiscussionPostListDTOSerialized;

        TreeMap<String, String> aMap = null;

        // A null object leaves every field untouched and skips createJsonString.
        if (aObject != null) {
            mapActionButtonString = new LinkedHashMap<>();
            arrayListMap = new ArrayList<>();
            aDiscussionPostListDTOSerialized = (DiscussionPostListDTOSerialized) aObject;
            // entityId is the discussion id, which the lookups below also use as the chatroom_id.
            entityId = aDiscussionPostListDTOSerialized.getDiscussionid();

            if (entity_type != null) {
                String courseName = null, msgParams[];
                bottomMessage = "";
                hideActivity = "0";

                mDate = aDiscussionPostListDTOSerialized.getTimemodified();

                symbol = "NO";

                // Both branches run the same chat_room query, and courseName is read from the
                // course table only when that query returns at least one row; otherwise it stays
                // null. The branches differ only in template: a post by the current user ("you",
                // any case) gets just the shortened message, and other posts get the poster's name
                // and then the message.
                if (aDiscussionPostListDTOSerialized.getUsername()!=null && aDiscussionPostListDTOSerialized.getUsername().equalsIgnoreCase("you")) {

                    ArrayList<ArrayList<String>> aArrayListResult = ApplicationUtil.getInstance().uploadListFromDB("chat_room", new String[]{"name"},
                            "course=" + sqlLiteral(aDiscussionPostListDTOSerialized.getCourseId()) + " and chatroom_id=" + sqlLiteral(aDiscussionPostListDTOSerialized.getDiscussionid()), activityContext);
                    if (aArrayListResult != null && !aArrayListResult.isEmpty()) {
                        ArrayList<String> firstRow = aArrayListResult.get(0);
                        courseName = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "course", new String[]{"full_name"},
                                "course_server_id=" + sqlLiteral(aDiscussionPostListDTOSerialized.getCourseId()));
                    }



                    msgParams = new String[1];
                    // Concatenating with "" turns a null message into the text "null"; the text is
                    // then shortened with a limit of 20 and HTML-escaped.
                    msgParams[0] = ContentQueries.escapeHtml(ApplicationUtil.cutStringToValue(
                            aDiscussionPostListDTOSerialized.getMessage() + "", 20));
                    arrMsgParams = msgParams;

                    msgformat = activityContext.getString(ResourceIds.string.txtActivitychatPostYou);
                } else {

                    ArrayList<ArrayList<String>> aArrayListResult = ApplicationUtil.getInstance().uploadListFromDB("chat_room", new String[]{"name"},
                            "course=" + sqlLiteral(aDiscussionPostListDTOSerialized.getCourseId()) + " and chatroom_id=" + sqlLiteral(aDiscussionPostListDTOSerialized.getDiscussionid()), activityContext);
                    if (aArrayListResult != null && !aArrayListResult.isEmpty()) {
                        ArrayList<String> firstRow = aArrayListResult.get(0);
                        courseName = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "course", new String[]{"full_name"},
                                "course_server_id=" + sqlLiteral(aDiscussionPostListDTOSerialized.getCourseId()));
                    }



                    msgParams = new String[2];
                    msgParams[0] = ContentQueries.escapeHtml(aDiscussionPostListDTOSerialized.getUsername());
                    msgParams[1] = ContentQueries.escapeHtml(
                            ApplicationUtil.cutStringToValue(
                                    aDiscussionPostListDTOSerialized.getMessage() + "", 20));
                    arrMsgParams = msgParams;

                    msgformat = activityContext.getString(ResourceIds.string.txtActivitychatPost);
                }

                // modifiedDate is assigned only here, so a null timemodified leaves it holding
                // whatever it had before this parse.
                if(aDiscussionPostListDTOSerialized.getTimemodified()!=null) {
                    mDate = aDiscussionPostListDTOSerialized.getTimemodified();
                    modifiedDate = mDate;
                }

                // The button keys are the action ids actionListener compares: "0" opens the chat
                // and "1" hides the row.
                mapActionButtonString.put("0",activityContext.getResources().getString(ResourceIds.string.view_post));
                mapActionButtonString.put("1",activityContext.getResources().getString(ResourceIds.string.hide));

                // The single detail row holds the escaped course name under the course label, with
                // keys sorted label-first by the TreeMap.
                aMap = new TreeMap<String, String>();
                aMap.put("message", ContentQueries.escapeHtml(courseName));
                aMap.put("label",ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
                arrayListMap.add(aMap);

            }
            createJsonString();
        }
    }

    @Override
    public void inputData(final Object aObject, Context aContext) {
        activityContext = aContext;
        parseJson(aObject);
    }

    @Override
    public String outputData() {
        printLog.debug("Json Object as Output -->", outPutString);
        return outPutString;
    }

    @Override
    public void actionListener(final String aActivityId, String aTargetId, final String aActionId,
                               String aActivityType, final WebView aWebView, final Activity aContext) {

        Bundle data;

        // A null target, or a target of "0", does nothing. aActionId is not null-checked here, so
        // a null action id with a valid target throws NullPointerException.
        if (aTargetId!=null && !aTargetId.equalsIgnoreCase("0")) {


            if (aActionId.equalsIgnoreCase("0")) {

                // Opens the discussions window in user-chat mode, passing the target id as chatId.
                data = UiHelper.createBundle("activityType", aActivityType, "chatId", aTargetId);
                data.putString("screenUIFor", "userChat");
                ApplicationUtil.openTeacherStudentNavigationFragment(aContext,"TalbevelDiscussionsWindowActivity", data);

            } else if (aActionId.equalsIgnoreCase("1")) {

                // The hide runs on the UI thread: it first sets hide_activity to 1 on this
                // activity_wall row, then calls the page's hideRow function to remove the row on
                // screen.
                aContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentValues values = BundleFactory.contentValuesOf("hide_activity", "1");

                        ApplicationUtil
                                .getInstance()
                                .updateDataInDB(
                                        "activity_wall",
                                        values,
                                        aContext,
                                        "id=" + sqlLiteral(aActivityId), null);

                        AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), aActivityId, "\")", aWebView);
                    }
                });
            }
        }
    }

    @Override
    public String hideActivity() {
        return hideActivity;
    }

    @Override
    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public String getInDate() {
        return modifiedDate;
    }

    @Override
    public void setMesssageData(SNSDTO aSNSDTO, Context aContext) {
    }
}
