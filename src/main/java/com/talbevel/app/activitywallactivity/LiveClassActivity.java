/*
 * Builds an activity-wall entry from a live class training record and also handles live class push
 * messages. parseJson fills the inherited fields and calls createJsonString, stamping the entry
 * with the current time. When isForNotification is set, run either starts a live class sync or
 * shows a notification directly, depending on messsageData. For a sync, this object subscribes
 * itself to SyncEventManager, then creates and fires TalbevelLiveClassSyncService. The worker
 * callbacks unsubscribe it when the live class list worker ends, and the success callback shows
 * the notification.
 */
package com.talbevel.app.activitywallactivity;

import app.ui.list.StringHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.LiveClassesBean;
import com.talbevel.app.bean.TalbevelLiveClassTrainingData;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.TalbevelLiveClassSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.handler.BundleFactory;
import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

public class LiveClassActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

    private Handler mHandler;

    public LiveClassActivity() {
        super();
        this.entityClassName = "LiveClassActivity";
         initializeLogger();
    }

    @Override
    public void inputData(Object object, Context context) {
        this.activityContext = context;
        this.parseJson(object);
    }

    @Override
    public void parseJson(Object object) {
        // A null object does nothing. entity_type must already be set through setType, because the
        // button choice below calls equalsIgnoreCase on it without a null check.
        if (object != null) {
            mapActionButtonString = new LinkedHashMap<String, String>();
            arrayListMap = new ArrayList<>();
            // Throws ClassCastException if the object is not TalbevelLiveClassTrainingData.
            TalbevelLiveClassTrainingData trainingList = (TalbevelLiveClassTrainingData) object;
            entityId = trainingList.getId();
            bottomMessage = "";
            hideActivity = "0";
            symbol = "UE";

            // Only full_name (index 1) of the first matching course row is used; with no match the
            // course row gets an escaped null.
            ArrayList<ArrayList<String>> course = ApplicationUtil.getInstance().uploadListFromDB("course", new String[]{"teacher", "full_name"}, (String.format("course_server_id='%s'", escapeSqlLiteral(String.valueOf(trainingList.getTrainingCourseId())))), activityContext);
            ArrayList<String> data;
            String course_full_name = null;
            if (course != null && !course.isEmpty()) {
                data = course.get(0);
                course_full_name = data.get(1);
            }

            // Any other entity_type leaves msgformat as it was before.
            if (entity_type != null) {
                if (entity_type.equalsIgnoreCase("txtActivityLiveClassAdded")) {
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityliveAdded);
                } else if (entity_type.equalsIgnoreCase("txtActivityLiveClassUpdated")) {
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityliveSubmit);
                }
            }
            arrMsgParams = new String[2];
            arrMsgParams[0] = ContentQueries.escapeHtml("Teacher");
            arrMsgParams[1] = ContentQueries.escapeHtml(trainingList.getTrainingname());
            // The entry time is the moment of parsing, not a time taken from the training record.
            mDate = String.valueOf(ApplicationUtil.getCurrentUnixTime());
            modifiedDate = mDate;

            // Only an added live class gets a View button; every entry gets Hide under key "1".
            if (entity_type.equalsIgnoreCase("txtActivityLiveClassAdded")) {
                mapActionButtonString.put("0", (activityContext.getResources().getString(ResourceIds.string.view_live_class)));
            } else {
                mDate = String.valueOf(ApplicationUtil.getCurrentUnixTime());
                modifiedDate = mDate;
            }
            mapActionButtonString.put("1", (activityContext.getResources().getString(ResourceIds.string.hide)));

            TreeMap<String, String> teacherMap = new TreeMap<String, String>();
            teacherMap.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
            teacherMap.put("message", ContentQueries.escapeHtml(course_full_name));
            arrayListMap.add(teacherMap);

            createJsonString();
        }
    }

    @Override
    public void setType(String entity_type) {
        this.entity_type = entity_type;
    }

    @Override
    public void setMesssageData(SNSDTO snsdto, Context context) {
    }

    @Override
    public String getEventType() {
        return super.getEventType();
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
    public void actionListener(final String activityID, String entityId, String action, String className, final WebView wvActivityWall, final Activity activity) {
        // Action "0" opens the live classes fragment with no arguments, so the entity id serves
        // only as the non-"0" guard.
        if (entityId != null && !entityId.equalsIgnoreCase("0")) {
            if (action != null && action.equalsIgnoreCase("0")) {
                ApplicationUtil.openTeacherStudentNavigationFragment(activity, "TalbevelLiveClassesFragment", null);
            } else if (action != null && action.equalsIgnoreCase("1")) {
                // The flag is stored in activity_wall before hideRow runs, on the UI thread that
                // the WebView requires.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentValues initialValues = BundleFactory.createContentValues("hide_activity", "1");
                        ApplicationUtil.getInstance().updateDataInDB("activity_wall", initialValues, activity, StringHelper.appendTwoToBuilder(new StringBuilder("id='"),escapeSqlLiteral(activityID), "'"), null);
                        AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), activityID, "\")", wvActivityWall);
                    }
                });
            }
        }
    }

    @Override
    public boolean getSeen() {
        return super.getSeen();
    }

    @Override
    public void isSeen(boolean seen) {
        super.isSeen(seen);
    }

    @Override
    public void run() {
        processCommand();
    }

    private void processCommand() {
        // For a notification, messsageData must be non-null. A required sync takes priority, and
        // the notification then waits for workerSucceed.
        if (!this.isForNotification) {
            // Only resolves the dispatcher instance; no action is dispatched from here
            ActionDispatcher.getInstance();
        } else {
            if (messsageData.isSync_required()) {
                startSync();
            } else if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData), ModuleLabelSingleton.getModuleLabelHashMap().get("liveclass"), null);
            }
        }
    }

    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void startSync() {
        // The bean carries only the course id, which also becomes the service's entity id.
        LiveClassesBean liveClassesBean = new LiveClassesBean();
        liveClassesBean.setLiveClassCourseId(messsageData.getCourse_id());
        startLiveClassSyncService(liveClassesBean);
    }

    /**
     * Chooses the text by notification_type, "add" or "update"; any other type returns "". The
     * format arguments, in order, are the liveclass label, activity name, course label and course
     * name.
     */
    public String getNotificationMessageFunction(SNSDataDTO messsageData) {
        String message = "";

        if (messsageData.getNotification_type().equalsIgnoreCase("add")) {
            message = String.format(activityContext.getString(ResourceIds.string.liveclass_added_noti), ModuleLabelSingleton.getModuleLabelHashMap().get("liveclass"), messsageData.getActivity_name(), ModuleLabelSingleton.getModuleLabelHashMap().get("course"), messsageData.getCourse_name());
        } else {
            if (messsageData.getNotification_type().equalsIgnoreCase("update")) {
                message = String.format(activityContext.getString(ResourceIds.string.liveclass_updated_noti), ModuleLabelSingleton.getModuleLabelHashMap().get("liveclass"), messsageData.getActivity_name(), ModuleLabelSingleton.getModuleLabelHashMap().get("course"), messsageData.getCourse_name());
            }
        }
        return message;
    }

    private void startLiveClassSyncService(LiveClassesBean talbevelLiveClassesBean) {
        try {
            // Subscribing before firing lets the worker callbacks reach this object. On an
            // exception the subscription is removed so it is not left registered.
            SyncEventManager.getInstance().addWorkerSubscriber(this);
            INetworkService netWorkService = null;
            netWorkService = SyncManager.getInstance().createService(TalbevelLiveClassSyncService.class);
            if (null != netWorkService) {
                netWorkService.setEntityDTO(talbevelLiveClassesBean);
                netWorkService.setEntityID(talbevelLiveClassesBean.getLiveClassCourseId());
                netWorkService.setContext(activityContext);
                // setInput is called only after the entity, id and context are set on the service.
                netWorkService.setInput();
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(netWorkService);
        } catch (Exception ex) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            printLog.log("Live class sync could not be started -->", String.valueOf(ex));
        }
    }

    @Override
    public void startWorker(ISyncWorkerService iSyncWorkerService, boolean isStart) {

    }

    @Override
    public void workerFailed(ISyncWorkerService iSyncWorkerService) {
        // Callbacks from other workers are ignored and leave the subscription in place; a failure
        // shows no notification.
        if (iSyncWorkerService.getWorkerServiceName().equals("local_talbevel_app_get_live_classes_list")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService iSyncWorkerService) {
        if (iSyncWorkerService.getWorkerServiceName().equals("local_talbevel_app_get_live_classes_list")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            // show_notification is checked again here because processCommand skips its
            // notification branch whenever a sync was required.
            if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData), ModuleLabelSingleton.getModuleLabelHashMap().get("liveclass"), null);
            }
        }
    }

    @Override
    public void setShowAsNotification(int showAsNotification) {
        super.setShowAsNotification(showAsNotification);
    }

    @Override
    public int getShowAsNotification() {
        return super.getShowAsNotification();
    }

    @Override
    public void setEventType(String eventType) {
        super.setEventType(eventType);
    }
}
