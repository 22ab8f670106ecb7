/*
 * Turns a forum-discussion record into an activity-wall entry, handles taps on that entry's
 * buttons, and reacts to push messages about discussions. inputData stores the Context and calls
 * parseJson, which reads the local course and forum tables to fill inherited fields (symbol,
 * message format and parameters, button labels, course and forum rows) before calling
 * createJsonString; outputData then returns outPutString. actionListener opens the discussion list
 * for button 0 or hides the row for button 1. As a Runnable and sync subscriber, run either starts
 * a forum discussion sync and posts the notification once the checksum worker succeeds, or posts
 * the notification at once.
 */
package com.talbevel.app.activitywallactivity;

import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.handler.BundleFactory;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.DiscussionListDTOSerialized;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.ForumDiscussionListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.TalbevelLauncherForumDiscussionListActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

/**
 * The Class AddDiscussionWallActivity //AD.
 */
public class AddDiscussionWallActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

    /**
     * Instantiates a new add discussion wall activity.
     */
    public AddDiscussionWallActivity() {
        // entityClassName is assigned before initializeLogger runs, so that call already sees this
        // class's name.
        this.entityClassName = "AddDiscussionWallActivity";
        initializeLogger();
    }

    /**
     * Quotes a value as an SQLite string literal.
     */
    private static String sqlLiteral(Object value) {
        // Every lookup and update in this class builds its WHERE clause with this helper.
        // String.valueOf turns any value, null included, into text, and sqlEscapeString wraps it
        // in single quotes and doubles any inner quote: 42 becomes '42', O'Neil becomes 'O''Neil',
        // and null becomes the text literal 'null' rather than SQL NULL.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


    /**
     * Start sync.
     */
    @Override
    public void startSync() {
        // processCommand reaches this when the push message asks for a sync; the sync is started
        // with an empty string as its push data.
        startForumDiscussionSync("");
    }

    /**
     * Start forum discussion sync.
     */

    private void startForumDiscussionSync(String pushData) {
        SyncEventManager aSyncEventManager = SyncEventManager.getInstance();
        // Subscribing before the service is fired lets workerSucceed or workerFailed reach this
        // object; both remove the subscription again once the forum discussion checksum worker
        // reports back.
        aSyncEventManager.addWorkerSubscriber(this);

        INetworkService aForumDiscussionListSyncService = SyncManager.getInstance().createService(ForumDiscussionListSyncService.class);
        if (aForumDiscussionListSyncService!= null) {
            // The service is marked as coming from a push and is given the push data and the
            // current Context, and setInput is called only after those values are in place.
            aForumDiscussionListSyncService.setFromPush(true);
            aForumDiscussionListSyncService.setPushDataString(pushData);
            aForumDiscussionListSyncService.setContext(getActivityContext());
            aForumDiscussionListSyncService.setInput();
        }

        SyncEventManager.getInstance().fireEventStartNetworkService(aForumDiscussionListSyncService);
    }


    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */

    @Override
    public void run() {
        // run only delegates, so isForNotification and messsageData must already be set when it is
        // called.
        processCommand();
    }

    /**
     * Process command.
     */
    private void processCommand() {
        if(!isForNotification) {
            ActionDispatcher.getInstance();
        } else {
            // For a push message a required sync takes priority: the notification is then posted
            // from workerSucceed after the sync finishes, and it is posted directly here only when
            // no sync is required and show_notification is set.
            if (messsageData.isSync_required()) {
                startSync();

            } else if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData)
                        , getActivityContext().getString(ResourceIds.string.forum_dis_nav), null);

            }
        }
    }

    /**
     * Gets the notification message function.
     *
     * @param aSNSDataDTO the a sns data dto
     * @return the notification message function
     */
    public String getNotificationMessageFunction(SNSDataDTO aSNSDataDTO) {
        String message="";
        // The template is chosen by notification type, ignoring case, and filled with the activity
        // name and then the course name. For example "UPDATE" uses the updated template, while any
        // other type such as "delete" returns the empty message. A null type throws
        // NullPointerException at this first comparison.
        if(aSNSDataDTO.getNotification_type().equalsIgnoreCase("add")) {
            message = String.format(getActivityContext().getString(ResourceIds.string.txtActivityForumDiscussionAdded_noti),
                    aSNSDataDTO.getActivity_name(),aSNSDataDTO.getCourse_name());
        } else if(aSNSDataDTO.getNotification_type().equalsIgnoreCase("update")) {
            message = String.format(getActivityContext().getString(ResourceIds.string.txtActivityForumDiscussionUpdated_noti),
                    aSNSDataDTO.getActivity_name(),aSNSDataDTO.getCourse_name());
        }
        return message;
    }



    /*
     * (non-Javadoc)
     *
     * @see com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber#workerFailed
     * (com.talbevel .app.sync.interfaces.ISyncWorkerService)
     */
    @Override
    public void workerFailed(ISyncWorkerService aSyncNetworkService) {

        String serviceName = aSyncNetworkService.getWorkerServiceName();
        // Only the forum discussion checksum worker ends the subscription; failures of other
        // services leave it in place, and no notification is posted on failure.
        if (serviceName
                .equals("local_melimucourse_get_forum_discussions_checksum")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber#startWorker(com
     * .talbevel.app.sync.interfaces.ISyncWorkerService, boolean)
     */
    @Override
    public void startWorker(ISyncWorkerService aSyncNetworkService,
                            boolean aInsertAll) {

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber#workerSucceed(com
     * .talbevel.app.sync.interfaces.ISyncWorkerService)
     */
    @Override
    public void workerSucceed(ISyncWorkerService aSyncNetworkService) {
        String serviceName = aSyncNetworkService.getWorkerServiceName();
        if (serviceName
                .equals("local_melimucourse_get_forum_discussions_checksum")) {
            // Unsubscribing first stops further worker callbacks reaching this object; the
            // notification is then built from the same messsageData that chose the sync path.
            SyncEventManager.getInstance().removeWorkerSubscriber(this);

            if(messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData)
                        , getActivityContext().getString(ResourceIds.string.forum_dis_nav), null);
            }
        }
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
    public String getType() {
        return super.getType();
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
     * Builds the wall entry (message, action buttons, course and forum rows) from a discussion.
     */
    @Override
    public void parseJson(Object aObject) {


        // A null object leaves every field untouched and skips createJsonString.
        if(aObject!=null) {

            // Both collections are replaced on each parse so an earlier record's buttons and rows
            // are not carried over; when entity_type is null they are still empty when
            // createJsonString is called.
            mapActionButtonString = new LinkedHashMap<>();
            arrayListMap = new ArrayList<>();

            DiscussionListDTOSerialized aForumDiscuData = (DiscussionListDTOSerialized) aObject;

            TreeMap<String, String> aCourseNameMap;
            TreeMap<String, String> aForumNameMap;
            // entityId is set to the forum id whether or not entity_type is set.
            entityId = aForumDiscuData.getForumid();

            if (entity_type != null) {
                String forumId, courseName, forumName, msgParams[];
                bottomMessage = "";
                hideActivity = "0";


                mDate = aForumDiscuData.getTimemodified();

                symbol = "AD";


                courseName = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "course", new String[]{"full_name"}, "course_server_id=" + sqlLiteral(aForumDiscuData.getCourseid()));
                modifiedDate = mDate;

                // When the poster is the current user ("you", any case) the discussion is found by
                // its local id column and the one-parameter template gets just the discussion
                // name; otherwise it is found by server_discussion_id and the template gets the
                // poster's name followed by the discussion name. In both branches the forum name
                // is then read using the forum id found.
                if(aForumDiscuData.getUsername()!=null && aForumDiscuData.getUsername().equalsIgnoreCase("you")){
                    forumId = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "forum_discusstion", new String[]{"forum"}, "id=" + sqlLiteral(aForumDiscuData.getDiscussionid()));
                    forumName = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "forum", new String[]{"name"}, "server_forum_id=" + sqlLiteral(forumId));

                    msgParams = new String[1];
                    msgParams[0] = ContentQueries.escapeHtml(aForumDiscuData.getName());
                    arrMsgParams = msgParams;

                    msgformat = activityContext.getString(ResourceIds.string.txtActivityDiscusssionYou);
                }else {
                    forumId = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "forum_discusstion", new String[]{"forum"}, "server_discussion_id=" + sqlLiteral(aForumDiscuData.getDiscussionid()));
                    forumName = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "forum", new String[]{"name"}, "server_forum_id=" + sqlLiteral(forumId));

                    msgParams = new String[2];
                    msgParams[0] = ContentQueries.escapeHtml(aForumDiscuData.getUsername());
                    msgParams[1] = ContentQueries.escapeHtml(aForumDiscuData.getName());
                    arrMsgParams = msgParams;

                    msgformat = activityContext.getString(ResourceIds.string.txtActivityDiscusssion);
                }

                // The dates were already copied above; here they are copied again only when
                // timemodified is present, so modifiedDate, which getInDate returns, holds
                // timemodified either way.
                if(aForumDiscuData.getTimemodified()!=null) {
                    mDate = aForumDiscuData.getTimemodified();
                    modifiedDate = mDate;
                }

                // LinkedHashMap keeps the buttons in insertion order, and their keys are the
                // action ids actionListener compares: "0" opens the discussion list and "1" hides
                // the row.
                mapActionButtonString.put("0",activityContext.getResources().getString(ResourceIds.string.view_discussion));
                mapActionButtonString.put("1",activityContext.getResources().getString(ResourceIds.string.hide));

                // Each detail row is a TreeMap, so its keys sort with label before message; the
                // values are HTML-escaped, and the labels come from the module label map under
                // "course" and "forum".
                aCourseNameMap = new TreeMap<String, String>();
                aCourseNameMap.put("message", ContentQueries.escapeHtml(courseName));
                aCourseNameMap.put("label",ModuleLabelSingleton.getModuleLabelHashMap().get("course"));


                aForumNameMap = new TreeMap<String, String>();
                aForumNameMap.put("message",ContentQueries.escapeHtml(forumName));
                aForumNameMap.put("label",ModuleLabelSingleton.getModuleLabelHashMap().get("forum"));


                // The course row goes into the list before the forum row, which fixes their order.
                arrayListMap.add(aCourseNameMap);
                arrayListMap.add(aForumNameMap);

            }
            createJsonString();
        }
    }

    @Override
    public void inputData(final Object aObject, Context aContext) {
        // The Context must be stored before parseJson, which reads strings and tables through it.
        activityContext = aContext;
        parseJson(aObject);
    }

    @Override
    public String outputData() {
        // Returns outPutString as it stands after the last parse; this class never assigns it
        // directly.
        printLog.debug("Json Object as Output -->", outPutString);
        return outPutString;
    }

    @Override
    public void actionListener(final String aActivityId, String aTargetId, final String aActionId,
                               String aActivityType, final WebView aWebView, final Activity aContext) {

        Bundle data;

        // A null target, or a target of "0", makes every action do nothing.
        if (aTargetId!=null && !aTargetId.equalsIgnoreCase("0")) {


            if (aActionId!=null && aActionId.equalsIgnoreCase("0")) {

                // The target id is passed on as forumId and is also stored as both the selected
                // course and the selected forum before the discussion list opens.
                data = UiHelper.createBundle("activityType", aActivityType, "forumId", aTargetId);

                ApplicationUtil.getInstance().setCourseSelected(aTargetId);
                ApplicationUtil.getInstance().setForumSelected(aTargetId);

                ApplicationUtil
                        .openClass(TalbevelLauncherForumDiscussionListActivity.newInstance(
                                TalbevelLauncherForumDiscussionListActivity.class.getName(), data),
                                ((AppCompatActivity) getActivityContext()));

            } else if (aActionId!=null && aActionId.equalsIgnoreCase("1")) {

                // The hide runs in a Runnable posted to the UI thread: it first sets hide_activity
                // to 1 on this activity_wall row, then calls the page's hideRow function with the
                // activity id to remove the row on screen.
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
        // Holds "0" after any parse with a non-null entity_type; nothing in this class sets it to
        // any other value.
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
