/*
 * Turns a direct message record into an activity-wall entry and handles taps on its buttons.
 * inputData stores the Context and calls parseJson, which decides whether the current user sent
 * the message, fills the inherited message format, parameters and buttons, and points entityId at
 * the other party before calling createJsonString; outputData then returns outPutString. Buttons 0
 * and 1 both open the conversation with the target user through openDiscussionWindow, and button 2
 * hides the row.
 */
package com.talbevel.app.activitywallactivity;

import app.handler.BundleFactory;

import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.webkit.WebView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.MessageListDTOSerialize;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.ui.TalbevelMessageCommentFragment;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

/**
 * The Class AdminMessageActivity //AM.
 */
public class AdminMessageActivity extends ActivityWallBaseActivity implements Runnable {

    /**
     * Instantiates a new admin message activity.
     */
    public AdminMessageActivity() {
        this.entityClassName = "AdminMessageActivity";
        initializeLogger();
    }

    /**
     * Quotes a value as an SQLite string literal.
     */
    private static String sqlLiteral(Object value) {
        // Quotes values for the hide update: 42 becomes '42', any single quote inside is doubled,
        // and null becomes the text literal 'null'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Open discussion window.
     *
     * @param activityType the activity type
     */
    private void openDiscussionWindow(final String teacherId, final String activityType) {
        // teacherId is the conversation partner (userIdTo) and the current user is userIdFrom: the
        // conversation with that user, as the notification list's row opens it.
        final String userId = ApplicationUtil.userId;
        final Bundle bundle = BundleFactory.bundleOf("userIdTo", teacherId);
        bundle.putString("userIdFrom", userId);
        bundle.putString("activityType", activityType);
        // screenUIFor and modname are fixed values, so every wall message opens the same kind of
        // view; only the two user ids and activityType vary between taps.
        bundle.putString("screenUIFor", "messages");
        bundle.putString("modname", "message");

        ApplicationUtil.replaceFragmentWithBackstack(TalbevelMessageCommentFragment.newInstance(TalbevelMessageCommentFragment.class.getName(), bundle));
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
     * Builds the wall entry (message and action buttons) from a message.
     */
    @Override
    public void parseJson(final Object aObject) {

        if (aObject != null) {

            // Unlike its siblings, this class allocates the button map and detail list only when
            // entity_type is set; with a null entity_type, createJsonString runs with whatever
            // collections the previous parse left.
            if (entity_type != null) {

                mapActionButtonString = new LinkedHashMap<>();
                arrayListMap = new ArrayList<>();

                final MessageListDTOSerialize aMessageListDTOSerialize = (MessageListDTOSerialize) aObject;

                // entityId starts as the sender id.
                entityId = aMessageListDTOSerialize.getUseridfrom();
                bottomMessage = "";
                hideActivity = "0";

                mDate = aMessageListDTOSerialize.getTimecreated();

                symbol = "AM";

                // Example: with userId "7", a message from "7" to "12", or one whose role is
                // "you", takes this branch, uses the one-parameter template, and moves entityId to
                // "12". A message from "12" takes the next branch only when entity_type is
                // ReceiveMessageActivity; for any other type, msgformat and arrMsgParams keep
                // their previous values.
                if ((this.entityId != null && this.entityId.equalsIgnoreCase(ApplicationUtil.userId))||(aMessageListDTOSerialize.getRole() != null && aMessageListDTOSerialize.getRole().equalsIgnoreCase("you"))) {

                    String[] msgParams = new String[1];
                    msgParams[0] = ContentQueries.escapeHtml(ApplicationUtil.cutStringToValue(aMessageListDTOSerialize.getFullmessage() + "", 20));
                    arrMsgParams = msgParams;

                    msgformat = activityContext.getString(ResourceIds.string.txtActivitySendMsgYou);

                    // the entry points to the receiver when the current user sent the message
                    this.entityId = aMessageListDTOSerialize.getUseridto();
                } else if (entity_type.equalsIgnoreCase("ReceiveMessageActivity")) {
                    String[] msgParams = new String[2];
                    msgParams[0] = ContentQueries.escapeHtml(aMessageListDTOSerialize.getSendername());
                    msgParams[1] = ContentQueries.escapeHtml(ApplicationUtil.cutStringToValue(aMessageListDTOSerialize.getFullmessage()+"",20));
                    arrMsgParams = msgParams;

                    msgformat = activityContext.getString(ResourceIds.string.txtActivitySendMsg);
                }

                modifiedDate = mDate;

                mapActionButtonString.put("0", activityContext.getResources().getString(ResourceIds.string.view));
                // Reply (action "1") is added only when entity_type is not SendMessageActivity and
                // entityId is not the current user. In the example above entityId is "12" after
                // the switch, so a self-sent message still gets a reply button unless its type is
                // SendMessageActivity. View is keyed "0" and hide "2", matching actionListener.
                if (!entity_type.equalsIgnoreCase("SendMessageActivity") && (this.entityId != null && !this.entityId.equalsIgnoreCase(ApplicationUtil.userId)))
                    mapActionButtonString.put("1", activityContext.getResources().getString(ResourceIds.string.reply));
                mapActionButtonString.put("2", activityContext.getResources().getString(ResourceIds.string.hide));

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

        if(aTargetId!=null && !aTargetId.equalsIgnoreCase("0")) {

            // Actions "0" and "1" take the same path and open the conversation with the target
            // user, while "2" hides the row; any other action id, or a null or "0" target, does
            // nothing.
            if(aActionId!=null && (aActionId.equalsIgnoreCase("0") || aActionId.equalsIgnoreCase("1"))) {
                if (aActionId.equalsIgnoreCase("0")) {

                    openDiscussionWindow(aTargetId, aActivityType);

                } else if (aActionId.equalsIgnoreCase("1")) {

                    openDiscussionWindow(aTargetId, aActivityType);

                }

            } else if (aActionId!=null && aActionId.equalsIgnoreCase("2")) {

                // The hide runs on the UI thread: it first sets hide_activity to 1 on this
                // activity_wall row, then calls the page's hideRow function to remove the row on
                // screen.
                aContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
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
