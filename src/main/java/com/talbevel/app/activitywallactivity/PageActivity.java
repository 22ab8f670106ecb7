/*
 * Turns a page record into an activity-wall entry and reacts to wall buttons and page push
 * messages. inputData stores the context and hands the record to parseJson. parseJson looks up the
 * course and topic names in the local database, picks a message format, a hide flag and the action
 * buttons, and then calls createJsonString; outputData returns outPutString. actionListener either
 * hides a row or, after a background page count, opens the topic content. For push messages, run
 * either starts a page sync, whose worker callbacks raise the notification, or raises the
 * notification at once.
 */
package com.talbevel.app.activitywallactivity;

import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.ConferencePollListDTO;
import com.talbevel.app.bean.ResourceListDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.entities.ForumEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.TopicPagesSyncService;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.handler.BundleFactory;
import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

public class PageActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

    /**
     * Written by the counting thread just before it posts to openPageHandler, and read only in
     * that handler's callback.
     */
    private int countPage = 0;
    /**
     * Replaced on every call to openPageActivityWallModule; a counting thread posts to whichever
     * handler the field holds when its count finishes.
     */
    private Handler openPageHandler;

    public PageActivity() {
        initializeLogger();
        entityClassName = "PageActivity";
    }

    @Override
    public void actionListener(final String activityId, final String actualID, final String action, final String TYPE, final WebView webView, final Activity context) {
        // A null action is dropped here because switching on a null String would throw.
        if (action == null) {
            return;
        }
        switch (action) {
            // Hide: skipped when actualID is null or "0". Otherwise the row is marked hidden in
            // the database and then removed from view by the page's hideRow script.
            case "1":

                if (null != actualID && !actualID.equalsIgnoreCase("0")) {

                    final Activity activity = context;
                    // Runs on the UI thread, which the WebView script call requires. The
                    // hide_activity flag is written to the activity_wall row keyed by the escaped
                    // activityId before the script runs.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentValues contentValues = BundleFactory.contentValuesOf("hide_activity", "1");
                            String where = "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(activityId));
                            ApplicationUtil.getInstance().updateDataInDB("activity_wall", contentValues, activity, where, null);
                            AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), activityId, "\")", webView);
                        }
                    });
                }
                break;

            // View: also ignored for a null or "0" actualID; otherwise actualID is the entity id
            // passed on to open the page module.
            case "0":

                if (null != actualID && !actualID.equalsIgnoreCase("0")) {

                    if (action.equalsIgnoreCase("0")) {
                        openPageActivityWallModule(actualID, context, TYPE);
                    }
                }
                break;
        }
    }

    // Counts the pages off the UI thread, then opens the topic content or shows a dialog when there are none.
    private void openPageActivityWallModule(final String entityId, final Context context, final String activityType) {


        // Created on the calling thread, so that thread needs a Looper, and the callback runs
        // there after the worker thread has stored countPage. With a count of 3 it opens the topic
        // content with cmid set to entityId; with 0 it shows a dialog instead.
        openPageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (PageActivity.this.countPage > 0) {
                    Bundle args = StringHelper.newBoolBundle("fromTopicList", true);

                    args.putString("cmid", entityId);
                    args.putString("activityType", activityType);
                    args.putBoolean("isRecentActivity", false);
                    ApplicationUtil.openTeacherStudentNavigationFragment(context, "TalbevelTopicContentActivity", args);
                } else {
                    ApplicationUtil.getInstance().showDialog(context);
                }
                return false;
            }
        });

        // The page count is a database read, so it runs on a new thread. Sending message 0 only
        // signals that countPage is ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ForumEntity forumEntity = new ForumEntity(context);
                countPage = forumEntity.getPageCount(entityId);
                openPageHandler.sendEmptyMessage(0);
            }
        }).start();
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
    public String getInDate() {

        return modifiedDate;
    }

    /**
     * Picks the added or updated format by notification type, ignoring case, and fills it with the
     * activity and course names. Any other type yields an empty title.
     */
    public String getNotificationMessageFunction(SNSDataDTO snsMessageDTO) {

        String title = "";
        if (snsMessageDTO.getNotification_type().equalsIgnoreCase("add")) {
            title = String.format(activityContext.getString(ResourceIds.string.txtActivityPageAddedNoti), snsMessageDTO.getActivity_name(), snsMessageDTO.getCourse_name());


        } else if (snsMessageDTO.getNotification_type().equalsIgnoreCase("update")) {
            title = String.format(activityContext.getString(ResourceIds.string.txtActivityPageUpdatedNoti), snsMessageDTO.getActivity_name(), snsMessageDTO.getCourse_name());


        }
        return title;
    }

    @Override
    public boolean getSeen() {

        return super.getSeen();
    }

    @Override
    public int getShowAsNotification() {

        return super.getShowAsNotification();
    }

    @Override
    public String hideActivity() {

        return hideActivity;
    }

    @Override
    public void inputData(Object obj, Context context) {

        // The context must be set before parseJson, which uses it for every database lookup and
        // string resource.
        this.activityContext = context;
        parseJson(obj);
    }

    @Override
    public void isSeen(boolean seen) {
        super.isSeen(seen);
    }

    @Override
    public String outputData() {

        printLog.log("Json Object as Output -->", outPutString);
        return outPutString;
    }

    @Override
    public void parseJson(Object obj) {


        // A null record leaves all previously built fields untouched.
        if (obj == null) {
            return;
        }
        // LinkedHashMap keeps insertion order, so View ("0") comes before Hide ("1").
        mapActionButtonString = new LinkedHashMap<String, String>();
        arrayListMap = new ArrayList<>();

        String courseName = null;

        ResourceListDTO entityDTO = (ResourceListDTO) obj;
        entityId = entityDTO.getCmid();

        // Columns come back in this order, so index 1 of the first row is the course name. With no
        // matching course the name stays null.
        String[] columns = {"teacher", "full_name"};
        String where = "course_server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(entityDTO.getCourseId()));

        ArrayList<ArrayList<String>> courseList = ApplicationUtil.getInstance().uploadListFromDB("course", columns, where, activityContext);
        if (null != courseList && !courseList.isEmpty()) {
            ArrayList<String> courseDetails = courseList.get(0);
            courseName = courseDetails.get(1);
        }
        String topicName;
        String value[] = {"topic_name"};
        String whereTopic = " topic_server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(entityDTO.getTopicId())) + " ";

        topicName = ApplicationUtil.getInstance().getColumnFormTable(activityContext, "topic", value, whereTopic);
        // The entity type chooses both the message and the hide flag: deleted and updated pages
        // get "0", and any other type, including added, gets "1". The single message parameter is
        // the escaped page name.
        if (entity_type != null) {
            arrMsgParams = new String[1];
            arrMsgParams[0] = ContentQueries.escapeHtml(entityDTO.getName());
            if (entity_type.equalsIgnoreCase("PageDeletedActivity")) {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityPageDel);
                hideActivity = "0";
            } else if (entity_type.equalsIgnoreCase("PageUpdatedActivity")) {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityPageUpdated);
                hideActivity = "0";
            } else {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityPageAdded);
                hideActivity = "1";
            }
        }

        bottomMessage = "";
        // mDate is always replaced, even by null, while modifiedDate (returned by getInDate) only
        // changes when the record has a time.
        mDate = entityDTO.getModifiedTime();
        symbol = "P";
        if (entityDTO.getModifiedTime() != null) {
            modifiedDate = mDate = entityDTO.getModifiedTime();
        }
        // Deleted pages get no View button; Hide is added in every case.
        if (!entity_type.equalsIgnoreCase("PageDeletedActivity")) {
            mapActionButtonString.put("0", activityContext.getResources().getString(ResourceIds.string.view));
        }
        mapActionButtonString.put("1", activityContext.getResources().getString(ResourceIds.string.hide));
        // TreeMap sorts its keys, so each entry holds label before message. The course entry is
        // added to the list before the topic entry.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("message", ContentQueries.escapeHtml(topicName));
        map.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("topic"));


        TreeMap<String, String> course = new TreeMap<String, String>();
        course.put("message", ContentQueries.escapeHtml(courseName));
        course.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
        arrayListMap.add(course);
        arrayListMap.add(map);
        // Runs last, after every field above has been set.
        createJsonString();

    }

    @Override
    public void run() {

        processCommand();
    }

    /**
     * Only notification mode does work here. If the push asks for a sync, the notification waits
     * for the sync worker to succeed; otherwise it is shown at once when show_notification is set.
     */
    private void processCommand() {
        if (!isForNotification) {
            ActionDispatcher.getInstance();

        } else {
            if (messsageData.isSync_required()) {
                startSync();
            } else if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData), activityContext.getString(ResourceIds.string.page_noti_title), null);
            }
        }

    }

    /**
     * Subscribes before firing the service so this object receives the worker callbacks. The push
     * data string carries the id built by startSync.
     */
    private void startPageSync(String entityID) {
        SyncEventManager.getInstance().addWorkerSubscriber(PageActivity.this);
        INetworkService networkService = SyncManager.getInstance().createService(TopicPagesSyncService.class);
        if (networkService != null) {
            networkService.setFromPush(true);
            networkService.setPushDataString(entityID);
            networkService.setContext(activityContext);
            networkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
    }

    @Override
    public void setEventType(String type) {
        super.setEventType(type);

    }

    @Override
    public void setMesssageData(SNSDTO messageDTO, Context activityContext) {
    }

    @Override
    public void setShowAsNotification(int showAsNotification) {
        super.setShowAsNotification(showAsNotification);

    }

    @Override
    public void setType(String entit_type) {
        entity_type = entit_type;

    }

    @Override
    public void startSync() {
        // For course id 42 the push data is "42,0,0".
        startPageSync(messsageData.getCourse_id() + ",0,0");

    }

    @Override
    public void startWorker(ISyncWorkerService workerService, boolean status) {

    }

    @Override
    public void workerFailed(ISyncWorkerService workerService) {
        // Only the pages-list worker ends the subscription; callbacks from other workers are
        // ignored.
        if (workerService.getWorkerServiceName().equals("local_talbevel_app_get_pages_List")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(PageActivity.this);

        }

    }

    @Override
    public void workerSucceed(ISyncWorkerService workerService) {
        if (workerService.getWorkerServiceName().equals("local_talbevel_app_get_pages_List")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(PageActivity.this);
            ConferencePollListDTO collaborationListDTO = (ConferencePollListDTO) workerService.getWorkerReponse();
            // A notification is raised only after a successful sync and only when the push asked
            // for one; a failed sync raises none.
            if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData), activityContext.getString(ResourceIds.string.page_noti_title), null);
            }


        }

    }
}
