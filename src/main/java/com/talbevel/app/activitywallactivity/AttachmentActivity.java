/*
 * Turns attachment (resource) and URL events into activity-wall entries and push notifications. On
 * the notification path, run() checks whether a sync is required. If it is, startSync subscribes
 * this object to SyncEventManager and starts the topic resource list service; that service's
 * success starts the topic block activity service, and the block service's success unsubscribes
 * and raises the notification built by getNotificationMessageFunction. Without a sync the
 * notification is raised at once. For the wall, setType must come before inputData, which stores
 * the context and lets parseJson fill the base-class fields (message format, hide flag, action
 * buttons, detail map) from a ResourceListDTO; actionListener then handles the view and hide
 * buttons those entries expose.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.webkit.WebView;

import com.talbevel.app.bean.ResourceListDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.entities.TopicEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.AssignGetTopicBlockActivitySyncService;
import com.talbevel.app.sync.syncmanager.ResourceFileSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.TopicResourceListSyncService;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

public class AttachmentActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

    //Constructor
    public AttachmentActivity() {
        initializeLogger();
        entityClassName = "AttachmentActivity";
    }

    /**
     * isForNotification picks the push path; outside it nothing is synced or shown here and only
     * the ActionDispatcher singleton is fetched.
     */
    private void processCommand() {
        if (isForNotification) {
            // A required sync puts off the notification until the two-step sync chain ends in
            // workerSucceed; otherwise it is shown right away, and only when show_notification is
            // set.
            if (messsageData.isSync_required()) {
                startSync();
            } else {
                if (messsageData.isShow_notification()) {
                    ArrayList<String> notification_msg_heading = getNotificationMessageFunction(messsageData);
                    // The helper always returns two entries, message first and title second, so
                    // both indexes exist even when no type matched.
                    generateNotification(activityContext, notification_msg_heading.get(0), notification_msg_heading.get(1), null);
                }
            }
        } else {
            ActionDispatcher.getInstance();
        }
    }

    private synchronized void startFileDownloadSyncAttach(Context context, boolean startFilesSync) {
        if (startFilesSync) {
            ApplicationConstantBase.FILE_SYNC_FLAG = true;
        } else {
            MLog.warn("sync no need to set flag true as its forum image downloading" + startFilesSync);
        }
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        INetworkService mNetworkService = SyncManager.getInstance().createService(ResourceFileSyncService.class);

        if (mNetworkService != null) {
            CopyOnWriteArrayList<String> copyOnWriteArrayList = mNetworkService.getTotalServiceNameList();
            //Adding worker network thread in the list of all network threads
            copyOnWriteArrayList.add(mNetworkService.getServiceName());
            mNetworkService.setTotalServiceNameList(copyOnWriteArrayList);
            mNetworkService.setModuleType("resourcefile_attach");
            mNetworkService.setContext(context);
            mNetworkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(mNetworkService);
    }

    private void startTopicBlockActivity(Context context) {
        String entity_id = messsageData.getCourse_id();
        // Second step of the sync chain, started from workerSucceed after the resource list
        // succeeds. The course id from the message goes in as the data string, and the service's
        // own name is appended to its list of network service names before its input is built.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        INetworkService mNetworkService = SyncManager.getInstance().createService(AssignGetTopicBlockActivitySyncService.class);

        if (mNetworkService != null) {

            CopyOnWriteArrayList<String> copyOnWriteArrayList = mNetworkService.getTotalServiceNameList();

            //Adding worker network thread in the list of all network threads
            copyOnWriteArrayList.add(mNetworkService.getServiceName());
            mNetworkService.setTotalServiceNameList(copyOnWriteArrayList);
            mNetworkService.setDataString(entity_id);
            mNetworkService.setModuleType("topicblockactivity");
            mNetworkService.setContext(context);
            mNetworkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(mNetworkService);
    }

    /* start course content sync */
    private void startTopicResourceAttachSync(String cmid) {
        // First step of the sync chain. Subscribing before the start event is fired means this
        // object is registered when the worker reports back through workerSucceed or workerFailed;
        // fromPush is left false and the cmid string names what to fetch.
        SyncEventManager.getInstance().addWorkerSubscriber(this);
        INetworkService mNetworkService = SyncManager.getInstance().createService(TopicResourceListSyncService.class);
        if (mNetworkService != null) {

            mNetworkService.setFromPush(false);
            mNetworkService.setPushDataString(cmid);
            mNetworkService.setModuleType("resource_attach");
            mNetworkService.setContext(activityContext);
            mNetworkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(mNetworkService);
    }

    @Override
    public void startSync() {
        // Asks for two module kinds of one course in a single string of comma-separated entries,
        // each ending in |||; for course id 42 this gives 42,0,0,resource|||42,0,0,url|||.
        String cmid = messsageData.getCourse_id() + ",0,0,resource|||"+messsageData.getCourse_id()+",0,0,url|||";
        startTopicResourceAttachSync(cmid);

    }

    /**
     * Builds the list [message, title]. Activity types resource and url and notification types add
     * and update are matched ignoring case, and each format is filled with the activity name and
     * then the course name. For resource/add with activity Notes in course Math, attach_add_noti
     * gets Notes and Math and the title is attachment_noti_title. An unknown notification type
     * leaves the message empty but still sets the title; an unknown activity type leaves both
     * empty.
     */
    private ArrayList<String> getNotificationMessageFunction(SNSDataDTO previousNotitficationData) {
        String msgString = "", title = "";
        ArrayList<String> MessageFormat = new ArrayList<String>();
        if (previousNotitficationData.getActivity_type().equalsIgnoreCase("resource")) {

            if (previousNotitficationData.getNotification_type().equalsIgnoreCase("add")) {
                msgString = String.format(activityContext.getString(R.string.attach_add_noti), previousNotitficationData.getActivity_name(), previousNotitficationData.getCourse_name());
            } else if (previousNotitficationData.getNotification_type().equalsIgnoreCase("update")) {
                msgString = String.format(activityContext.getString(R.string.txtActivityPageUpdated_notification), previousNotitficationData.getActivity_name(), previousNotitficationData.getCourse_name());
            }
            title = activityContext.getString(R.string.attachment_noti_title);
        } else if (previousNotitficationData.getActivity_type().equalsIgnoreCase("url")) {
            if (previousNotitficationData.getNotification_type().equalsIgnoreCase("add")) {
                msgString = String.format(activityContext.getString(R.string.txtActivityUrlAdded_notification), previousNotitficationData.getActivity_name(), previousNotitficationData.getCourse_name());
            } else if (previousNotitficationData.getNotification_type().equalsIgnoreCase("update")) {
                msgString = String.format(activityContext.getString(R.string.txtActivityUrlUpdated_notification), previousNotitficationData.getActivity_name(), previousNotitficationData.getCourse_name());
            }
            title = activityContext.getString(R.string.url_noti_title);
        }
        MessageFormat.add(msgString);
        MessageFormat.add(title);
        return MessageFormat;
    }

    /**
     * Method implementation for Activitywall Event Listener
     */
    @Override
    public void parseJson(Object obj) {

        // A null input leaves every field from an earlier call untouched.
        if (obj != null) {
            // Fresh containers on each call, so buttons and detail rows of an earlier entry are
            // not carried over.
            mapActionButtonString = new LinkedHashMap<String, String>();
            arrayListMap = new ArrayList<TreeMap<String, String>>();

            //Instance of ResourceListDTO
            ResourceListDTO resourceListDto = (ResourceListDTO) obj;

            //get cmid.
            entityId = resourceListDto.getCmid();

            // Without a cmid nothing past the new empty containers is filled in.
            if (entityId != null) {

                String courseid = resourceListDto.getCourseId();
                ArrayList<ArrayList<String>> courseResult = null;
                String Fullname = null, teacherName = null;
                //Fetch data from SQlite
                courseResult = ApplicationUtil.getInstance()
                        .uploadListFromDB(
                                "course",
                                new String[]{"teacher",
                                        "full_name"},
                                "course_server_id="
                                        + DatabaseUtils.sqlEscapeString(String.valueOf(courseid)), activityContext);
                // Only the first matching course row is used, and its columns follow the requested
                // order, teacher then full_name. With no row the course name stays null and goes
                // to escapeHtml as null.
                if (courseResult != null && !courseResult.isEmpty()) {
                    ArrayList<String> result_vector = courseResult.get(0);
                    teacherName = result_vector.get(0);
                    Fullname = result_vector.get(1);
                    if (teacherName != null) {
                        teacherName.equalsIgnoreCase("");
                    }

                } else {
                    Fullname = null;
                    teacherName = null;
                }

                String topicId = resourceListDto.getTopicId();
                String topicName = null;
                topicName = ApplicationUtil.getInstance()
                        .getColumnFormTable(
                                activityContext,
                                "topic",
                                new String[]{"topic_name"},
                                " topic_server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(topicId)) + " ");


                // entity_type comes from setType; if it was never set, msgformat, arrMsgParams and
                // hideActivity keep their earlier values. Deleted and updated entries get
                // hideActivity 0, and any other type is treated as an addition with 1.
                if (entity_type != null) {
                    arrMsgParams = new String[]{ContentQueries.escapeHtml(resourceListDto.getName())};
                    if (entity_type.equalsIgnoreCase("AttachmentDeletedActivity")) {
                        msgformat = activityContext
                                .getString(R.string.txtActivityPageDel);
                        hideActivity = "0";
                    } else if (entity_type
                            .equalsIgnoreCase("AttachmentUpdatedActivity")) {
                        msgformat = activityContext
                                .getString(R.string.txtActivityPageUpdated);
                        hideActivity = "0";
                    } else {
                        msgformat = activityContext
                                .getString(R.string.txtActivityPageAdded);
                        hideActivity = "1";
                    }
                }
                bottomMessage = "";
                // mDate is taken from the DTO every time, while modifiedDate, which getInDate
                // returns, only changes when the DTO has a modified time.
                mDate = resourceListDto.getModifiedTime();
                symbol = "A";
                if (resourceListDto.getModifiedTime() != null) {
                    modifiedDate = mDate = resourceListDto.getModifiedTime();
                }

                // Button keys match the action codes in actionListener: 0 opens the content and 1
                // hides the row. A deleted attachment has nothing to open, so it only gets the
                // hide button.
                if (!"AttachmentDeletedActivity".equalsIgnoreCase(entity_type)) {
                    mapActionButtonString.put("0", activityContext.getResources().getString(R.string.view));
                }
                mapActionButtonString.put("1", activityContext.getResources().getString(R.string.hide));
                // One detail row that holds the escaped course full name as message, under the
                // activity wall event label.
                TreeMap<String, String> ToptionPriorityMap = new TreeMap<String, String>();
                ToptionPriorityMap.put("message", ContentQueries.escapeHtml(Fullname));
                ToptionPriorityMap.put("label", activityContext.getResources().getString(R.string.event_name_activitywall));
                arrayListMap.add(ToptionPriorityMap);
                // Called last, so every field set above is in place when the output is built.
                createJsonString();

            }
        }

    }

    @Override
    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public String outputData() {
        printLog.log("Json Object as Output -->", outPutString);
        return outPutString;
    }

    @Override
    public void actionListener(final String id, String cmid, String action, String activityType, final WebView view, final Activity context) {
        // A null cmid or cmid 0 means there is no module to act on, so every action is ignored.
        // Action 0 opens the topic content screen, action 1 hides the wall row, and any other code
        // does nothing.
        if (cmid != null && !cmid.equalsIgnoreCase("0")) {
            if (action != null && action.equalsIgnoreCase("0")) {
                if (action.equalsIgnoreCase("0")) {
                    Bundle args = new Bundle();
                    // The module's content page list is looked up and passed along with the
                    // module, its activity type, fromTopicList set and isRecentActivity cleared.
                    String topicIdString = new TopicEntity(cmid).getTopicContentPageList("content");
                    args.putBoolean("fromTopicList", true);
                    args.putString("cmid", cmid);
                    args.putString("activityType", activityType);
                    args.putBoolean("isRecentActivity", false);
                    args.putString("topicIdString", topicIdString);
                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicContentActivity", args);
                }
            } else if (action != null && action.equalsIgnoreCase("1")) {
                // WebView methods must be called on the UI thread, so the update and the
                // JavaScript call both run there. Storing hide_activity = 1 keeps the row hidden
                // the next time the wall is loaded, while hideRow removes it from the page now.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentValues assignmentValue = new ContentValues();
                        assignmentValue.put("hide_activity", "1");
                        ApplicationUtil.getInstance().updateDataInDB("activity_wall", assignmentValue, context, "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(id)), null);
                        view.loadUrl("javascript:" + "hideRow(\"" + id + "\")");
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
    public String getEntityId() {
        return entityId;
    }

    @Override
    public void inputData(Object object, Context context) {
        // The context must be stored first, because parseJson reads strings and queries the
        // database through it.
        activityContext = context;
        parseJson(object);

    }

    @Override
    public void run() {
        processCommand();
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean syncFlag) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        // Moves the chain on by the finished service's name: the resource list step starts the
        // topic block step, and the topic block step ends the chain by unsubscribing and then, if
        // requested, showing the notification. Any other service name is ignored.
        if (service.getWorkerServiceName().equals("local_melimucourse_get_topic_resources_List")) {
            startTopicBlockActivity(activityContext);
        } else if (service.getWorkerServiceName().equals("local_melimucourse_course_topic_block_activity")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            if (messsageData.isShow_notification()) {
                ArrayList<String> notification_msg_heading = getNotificationMessageFunction(messsageData);
                generateNotification(activityContext, notification_msg_heading.get(0), notification_msg_heading.get(1), null);
            }
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {
        // A failure of the dummy file download or of either step of the sync chain unsubscribes.
        // Failures of other services keep this subscriber registered.
        if (service.getWorkerServiceName().equals(ApplicationConstantBase.FILE_DOWNLOAD_DUMMY)
                || service.getWorkerServiceName().equals("local_melimucourse_get_topic_resources_List")
                || service.getWorkerServiceName().equals("local_melimucourse_course_topic_block_activity")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
        }
    }

    @Override
    public void setEventType(String event_type) {
        super.setEventType(event_type);
    }

    @Override
    public String getEventType() {
        return super.getEventType();
    }

    @Override
    public void setMesssageData(SNSDTO snsDTO, Context context) {

    }

    @Override
    public boolean getSeen() {
        return super.getSeen();
    }

    @Override
    public void isSeen(boolean value) {
        super.isSeen(value);
    }

    @Override
    public void setShowAsNotification(int value) {
        super.setShowAsNotification(value);
    }

    @Override
    public int getShowAsNotification() {
        return super.getShowAsNotification();
    }

    @Override
    public void setType(String entity_type) {
        // parseJson reads this to choose the wall message and hide flag, so it must be set before
        // inputData.
        this.entity_type = entity_type;

    }

    @Override
    public String getInDate() {
        // Returns modifiedDate, which parseJson updates only when the DTO carries a modified time.
        return modifiedDate;
    }
}
