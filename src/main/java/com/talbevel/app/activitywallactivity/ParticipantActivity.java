/*
 * Turns a participant record into an activity-wall entry and reacts to wall buttons and
 * participant push messages. inputData stores the context and passes the record to parseJson.
 * parseJson reads the course name and teacher from the local course table, builds a two-part
 * message and a single Hide button, and then calls createJsonString. For push messages, run either
 * shows a notification directly or starts a sync: a deletion-checksum service for "delete" pushes
 * and a participant-list service otherwise. Each sync subscribes this object first and
 * unsubscribes when its worker reports success or failure; only success can raise the
 * notification.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.ConferencePollListDTO;
import com.talbevel.app.bean.ModuleParameterDTO;
import com.talbevel.app.bean.ParticipantListDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.IPageNetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.DeleteParticipantChecksumService;
import com.talbevel.app.sync.syncmanager.ParticipantListSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelParticipantListActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.handler.BundleFactory;
import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

public class ParticipantActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

    public ParticipantActivity() {
        entityClassName = "ParticipantActivity";
        initializeLogger();
    }

    @Override
    public void actionListener(final String activityId, final String actualID, final String action, final String TYPE, final WebView webView, final Activity activity) {
        // Guarded because switching on a null String would throw.
        if (action == null) {
            return;
        }
        switch (action) {
            // Hide: ignored for a null or "0" actualID. Otherwise, on the UI thread, the
            // activity_wall row with this activityId gets hide_activity=1, and then the page's
            // hideRow script removes it from the WebView.
            case "1":

                if (null != actualID && !actualID.equalsIgnoreCase("0")) {

                    final Activity context = activity;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ContentValues contentValues = BundleFactory.contentValuesOf("hide_activity", "1");
                            String where = "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(activityId));
                            ApplicationUtil.getInstance().updateDataInDB("activity_wall", contentValues, context, where, null);
                            AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), activityId, "\")", webView);
                        }
                    });
                }
                break;

            // View: for any actualID other than null or "0" it opens the participant list screen.
            // The id itself is not passed on, and the activity must be an AppCompatActivity for
            // the cast to succeed.
            case "0":
                if (null != actualID && !actualID.equalsIgnoreCase("0")) {
                    if (action.equalsIgnoreCase("0")) {
                        ApplicationUtil.openClass(TalbevelParticipantListActivity.newInstance(TalbevelParticipantListActivity.class.getName(), null), (AppCompatActivity) activity);
                    }
                }
                break;
        }
    }

    @Override
    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public String getEntityClassName() {
        return super.getEntityClassName();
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
     * Chooses the added, updated or deleted format by notification type, ignoring case, and fills
     * it with the activity and course names. Any other type gives an empty string.
     */
    public String getNotificationMessageFunction(SNSDataDTO snsMessageDTO) {

        String title = "";
        if (snsMessageDTO.getNotification_type().equalsIgnoreCase("add")) {
            title = String.format(activityContext.getString(ResourceIds.string.participant_added), snsMessageDTO.getActivity_name(), snsMessageDTO.getCourse_name());


        } else if (snsMessageDTO.getNotification_type().equalsIgnoreCase("update")) {
            title = String.format(activityContext.getString(ResourceIds.string.participant_updated), snsMessageDTO.getActivity_name(), snsMessageDTO.getCourse_name());

        } else if (snsMessageDTO.getNotification_type().equalsIgnoreCase("delete")) {
            title = String.format(activityContext.getString(ResourceIds.string.participant_deleted), snsMessageDTO.getActivity_name(), snsMessageDTO.getCourse_name());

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
        // parseJson reads the course table and string resources through this context, so it is set
        // first.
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

        // Null input keeps the fields from the previous parse.
        if (obj == null) {
            return;
        }


        mapActionButtonString = new LinkedHashMap<String, String>();
        arrayListMap = new ArrayList<>();
        ParticipantListDTO participantListDTO = (ParticipantListDTO) obj;
        entityId = participantListDTO.getParticipantId();
        bottomMessage = "";
        // Participant entries always get hide flag "0" and symbol "S".
        hideActivity = "0";
        symbol = "S";
        // These are the defaults when the course row is missing: the teacher shows as "Admin" and
        // the course name stays null.
        String teacher_name = "Admin";
        String courseName = null;

        // The single column string names full_name before teacher, so index 0 of the first row is
        // the course name and index 1 is the teacher.
        String[] columns = {"full_name, teacher"};
        String where = "course_server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(participantListDTO.getCourseId()));

        ArrayList<ArrayList<String>> courseList = ApplicationUtil.getInstance().uploadListFromDB("course", columns, where, activityContext);
        if (null != courseList && !courseList.isEmpty()) {
            ArrayList<String> courseDetails = courseList.get(0);
            courseName = courseDetails.get(0);
            teacher_name = courseDetails.get(1);
        }

        // The message takes two escaped parameters: the teacher name, and the participant's first
        // and last names joined by a space. For example, "Ana" and "Lee" become "Ana Lee".
        arrMsgParams = new String[2];
        arrMsgParams[0] = ContentQueries.escapeHtml(teacher_name);
        arrMsgParams[1] = ContentQueries.escapeHtml(participantListDTO.getFirstName() + " " + participantListDTO.getLastName());
        // entity_type is matched against these names, ignoring case. Any other non-null value
        // falls back to the update message, and a null type leaves msgformat as it was.
        if (entity_type != null) {
            if (entity_type.equalsIgnoreCase("txtActivityParticipantAdded")) {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityParticipantAdded);
            } else if (entity_type.equalsIgnoreCase("txtActivityParticipantremoved")) {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityParticipantremoved);
            } else {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityParticipantUpdate);
            }
        }
        // The entry is stamped with the current Unix time, stored as text in both date fields.
        modifiedDate = ApplicationUtil.getCurrentUnixTime() + "";
        mDate = modifiedDate;
        // Only Hide is offered; no View button is added for participants.
        mapActionButtonString.put("1", activityContext.getResources().getString(ResourceIds.string.hide));
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("message", ContentQueries.escapeHtml(courseName));
        map.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
        arrayListMap.add(map);
        // Called after all fields above are set.
        createJsonString();
    }

    @Override
    public void run() {
        processCommand();
    }

    /**
     * Outside notification mode nothing is shown. For a push, a required sync defers the
     * notification to workerSucceed; otherwise it is raised directly if show_notification is set.
     */
    private void processCommand() {
        if (!isForNotification) {
            ActionDispatcher.getInstance();

        } else {
            if (messsageData.isSync_required()) {
                startSync();
            } else if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData), activityContext.getString(ResourceIds.string.participant_noti_title), null);
            }
        }

    }

    /**
     * Appends the service's own name to its total service-name list and writes the list back, then
     * sets the module type, context and course id. The subscriber is registered before the event
     * fires so the worker callbacks reach this object.
     */
    private void startParticipantDeletionSync(Context context, String courseId) {

        SyncEventManager.getInstance().addWorkerSubscriber(ParticipantActivity.this);
        INetworkService networkService = SyncManager.getInstance().createService(DeleteParticipantChecksumService.class);

        if (networkService != null) {
            CopyOnWriteArrayList<String> arrService = networkService.getTotalServiceNameList();
            arrService.add(networkService.getServiceName());
            networkService.setTotalServiceNameList(arrService);
            networkService.setModuleType("deleteparticipant");
            networkService.setContext(context);
            networkService.setEntityID(courseId);
            networkService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(networkService);
    }

    /**
     * Requests the course's participants from the start: time value "0", marked as new,
     * client-received counter and page limit reset, and page tag "0".
     */
    private void startParticipantSync(String courseId) {
        SyncEventManager.getInstance().addWorkerSubscriber(ParticipantActivity.this);
        IPageNetworkService networkService = (IPageNetworkService) SyncManager.getInstance().createService(ParticipantListSyncService.class);
        if (networkService != null) {
            ModuleParameterDTO entityDTO = new ModuleParameterDTO();
            entityDTO.setCourseId(courseId);
            entityDTO.setTimeValue("0");
            entityDTO.setIsNew(true);
            networkService.setModuleType("participantlist");
            networkService.setEntityDTO(entityDTO);
            networkService.resetClientReceived();
            networkService.resetPageLimit();
            networkService.setPageTag("0");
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
        // A "delete" push, in any case, runs the deletion checksum service; every other type
        // resyncs the participant list for the course.
        String courseId = messsageData.getCourse_id();
        if (messsageData.getNotification_type().equalsIgnoreCase("delete")) {
            startParticipantDeletionSync(activityContext, courseId);
        } else {
            startParticipantSync(courseId);
        }
    }

    @Override
    public void startWorker(ISyncWorkerService workerService, boolean status) {

    }

    @Override
    public void workerFailed(ISyncWorkerService workerService) {
        // The list-detail and deleted-checksum workers both end the subscription; callbacks from
        // other workers leave it in place.
        if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL)) {
            SyncEventManager.getInstance().removeWorkerSubscriber(ParticipantActivity.this);

        } else if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.GET_DELETED_PARTICIPANT_CHECKSUM)) {
            SyncEventManager.getInstance().removeWorkerSubscriber(ParticipantActivity.this);
        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService workerService) {
        // After either sync succeeds, the notification appears only if the push asked for one,
        // using the same message and participant title as the direct path.
        if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.GET_PARTICIPANT_LIST_DETAIL)) {
            SyncEventManager.getInstance().removeWorkerSubscriber(ParticipantActivity.this);
            ConferencePollListDTO collaborationListDTO = (ConferencePollListDTO) workerService.getWorkerReponse();
            if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData), activityContext.getString(ResourceIds.string.participant_noti_title), null);
            }


        } else if (workerService.getWorkerServiceName().equals(ApplicationConstantBase.GET_DELETED_PARTICIPANT_CHECKSUM)) {
            SyncEventManager.getInstance().removeWorkerSubscriber(ParticipantActivity.this);
            ConferencePollListDTO collaborationListDTO = (ConferencePollListDTO) workerService.getWorkerReponse();
            if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData), activityContext.getString(ResourceIds.string.participant_noti_title), null);
            }

        }
    }
}
