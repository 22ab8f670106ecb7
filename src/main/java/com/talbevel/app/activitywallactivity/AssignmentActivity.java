/*
 * Handles an assignment entry on the activity wall. The caller passes a context through inputData
 * and then calls run, which does nothing when offline and otherwise subscribes this object and
 * starts the assignment grade sync for the notification's course. When the worker named
 * local_talbevel_app_assign_get_submissions succeeds, the object drops its subscriptions and, if
 * the notification data asks for it, shows a notification. OpenDetailActivity chooses a detail
 * screen from modType, submissionId and userFlagLock and packs the arguments into a Bundle.
 * getNotificationMessageFunction builds the text for add and update notifications, reading the
 * stored hidden flag and end date of the assignment.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.talbevel.app.bean.AssignmentDetailDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.entities.AssignmentEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.AssignGetTopicBlockActivitySyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.ui.UiHelper;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class AssignmentActivity extends ActivityWallBaseActivity implements ISyncWorkerSubscriber, Runnable {

    private boolean lockFlag;
    private AssignmentDetailDTO assignmentDetailDTO;
    private int userMarks;
    private int highestMarks;
    private int averageMarks;
    private Handler openAssignmentHandler;
    private boolean isUserFlagLock;
    private AssignmentEntity assignEntity;
    /**
     * Hidden flag as it was before an update; getNotificationMessageFunction compares it with
     * assignHiddenValueAfter to pick the hide or unhide message.
     */
    int assignHiddenvalue = 1;
    /**
     * Filled by getNotificationMessageFunction from the lookup result: index 0 is parsed into the
     * hidden flag, index 1 into the end date, which is compared with getCurrentUnixTime.
     */
    int assignHiddenValueAfter = 1;
    ArrayList<String> statusArrayList;
    Long assignEndateValueAfter;
    private static final int REQUEST_CODE = 1003;

    /**
     * Sets up the logger and records the class name in entityClassName.
     */
    public AssignmentActivity() {
        super();
        initializeLogger();
        entityClassName = "AssignmentActivity";
    }

    /**
     * Offline calls return without subscribing or syncing. The connectivity check uses
     * activityContext, so inputData must run first.
     */
    private void processCommand() {
        if (ApplicationUtil.checkInternetConn(this
                .getActivityContext())) {
            startSync();
        }
    }

    @Override
    public void setType(String entity_type) {
        this.entity_type = entity_type;
    }

    @Override
    public String getEntityId() {
        return this.entityId;
    }

    /**
     * The Runnable entry point, so the entry can be handed to a thread or executor; all the work
     * goes through processCommand.
     */
    @Override
    public void run() {
        processCommand();
    }

    /**
     * Only the context is kept and the data argument is ignored. Later steps use this context for
     * the connectivity check, the sync call, resource strings and notifications.
     */
    @Override
    public void inputData(Object data, Context activityContext) {
        this.activityContext = activityContext;
    }

    @Override
    public void parseJson(Object json) {
    }

    /**
     * Returns outPutString as held by the base class, after logging it.
     */
    @Override
    public String outputData() {
        printLog.log("Json Object as Output -->", outPutString);
        return outPutString;
    }

    @Override
    public String getInDate() {
        return modifiedDate;
    }

    @Override
    public boolean getSeen() {
        return super.getSeen();
    }

    @Override
    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public void actionListener(String action, String type, String data, String status, WebView webView, Activity activity) {

    }

    /**
     * The subscription is made before the sync starts, so the result can reach workerSucceed or
     * workerFailed. The course id comes from notificationDataDto, which must already be set.
     */
    private void startAssignSync() {
        subscribeOrUnSubscribe(true, this);
        SyncServiceCaller.getInstance().startAssignmentGradeDataSync(activityContext, notificationDataDto.getCourseid(), true);
    }


    @Override
    public void startSync() {
        startAssignSync();
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean flag) {
    }


    /**
     * Registers this object as a worker subscriber and creates the topic-block sync service. If
     * the service exists, it is configured with the data string, the module type
     * topicblockactivity and the context, and then a start event is fired for it. Any exception is
     * logged and dropped.
     */
    private void startTopicBlockActivity(Context activityContext) {
        try {
            String inputString = ApplicationUtil.createDataString(activityContext);
            SyncEventManager.getInstance().addWorkerSubscriber(AssignmentActivity.this);
            INetworkService aservice = SyncManager.getInstance().createService(AssignGetTopicBlockActivitySyncService.class);

            if (aservice != null) {
                // The shared name list is read, extended with this service's own name and written
                // back before the service input is prepared.
                CopyOnWriteArrayList totalServiceNameList = aservice.getTotalServiceNameList();
                totalServiceNameList.add(aservice.getServiceName());
                aservice.setTotalServiceNameList(totalServiceNameList);
                aservice.setDataString(inputString);
                aservice.setModuleType("topicblockactivity");
                aservice.setContext(activityContext);
                aservice.setInput();
            }
            SyncEventManager.getInstance().fireEventStartNetworkService(aservice);
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

    /**
     * Reacts only to the submissions worker and ignores the results of any other worker. It
     * removes the worker subscription added in startTopicBlockActivity and ends the base
     * subscription.
     */
    @Override
    public void workerSucceed(ISyncWorkerService service) {
        if (service.getWorkerServiceName().equals("local_talbevel_app_assign_get_submissions")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(AssignmentActivity.this);
            // The notification is shown only when the notification data allows it. Its title is
            // the subject and its message is the assignment_noti_title string.
            if (notificationDataDto.isShowNotification()) {
                String msg = activityContext.getString(ResourceIds.string.assignment_noti_title);
                generateNotification(activityContext, notificationDataDto.getSubject(), msg, null);
            }
            subscribeOrUnSubscribe(false, this);
        }
    }

    /**
     * Acts only when modType is assignment or assign, in any letter case. Example: modType Assign
     * with submissionId 42 and userFlagLock true opens TalbevelSubmitAssignmentDetailActivity; the
     * same call with userFlagLock false opens TalbevelAssignmentDetailGradeList. A null or
     * different modType opens nothing.
     */
    public void OpenDetailActivity(String modType, boolean isOnline, boolean isUpload, final String topicId,
                                   String assignId, String courseId, String courseName, String assignmentSubmitted, String moduleType,
                                   final boolean lockstatus,
                                   int ProgressValue, String endTime, String assignSubmitId,
                                   String senderName, final int gradedMarks, final int maxPoint,
                                   final int gradedScale, final boolean userFlagLock, final String submissionId,
                                   final String startDate, final String endDate, final Context activityContext, String activityType) {
        if (submissionId != null && modType != null && (modType.equalsIgnoreCase("assignment") || modType.equalsIgnoreCase("assign"))) {
            if (userFlagLock) {
                // Sender name and submit id are set in the bundle first; then come assignId and a
                // computed ProgressValue in place of the serverId and teacherName keys used by the
                // other branches.
                Bundle parameters = UiHelper.createBundle("sendername", senderName, "submitId", assignSubmitId);
                parameters.putString("assignId", assignId);
                // The progress value comes from getGradeMarksValue using the graded marks, the
                // maximum points and the grade scale, and is stored as a string.
                parameters.putString("ProgressValue", ApplicationUtil.getGradeMarksValue(gradedMarks, maxPoint, gradedScale) + "");
                parameters.putString("courseName", courseName);
                parameters.putString("moduleType", ApplicationUtil.getAssignmentType(isUpload, isOnline, activityContext));
                parameters.putString("assignmentSubmitted", assignmentSubmitted);
                parameters.putString("topicId", topicId);
                parameters.putBoolean("flagOnlineText", isOnline);
                parameters.putBoolean("flagUploadFile", isUpload);
                parameters.putString("courseId", courseId);
                parameters.putString("submitStatus", assignmentSubmitted);
                parameters.putString("gradeStatus", moduleType);
                parameters.putBoolean("lockStatus", lockstatus);
                parameters.putString("lockMessage", endTime);
                parameters.putBoolean("userFlagLock", userFlagLock);
                parameters.putString("startDate", startDate);
                parameters.putString("endDate", endDate);
                // Bundle keeps the last value for a key, so this overwrites the getAssignmentType
                // value stored under moduleType earlier and the screen receives modType.
                parameters.putString("moduleType", modType);
                parameters.putString("previousFragment", "AssignmentActivity");
                ApplicationUtil.openTeacherStudentNavigationFragment(activityContext, "TalbevelSubmitAssignmentDetailActivity", parameters);
            } else {
                // Locked-out users get the grade list screen, keyed by serverId and teacherName.
                Bundle parameters = new Bundle();
                parameters.putBoolean("flagOnlineText", isOnline);
                parameters.putBoolean("flagUploadFile", isUpload);
                parameters.putString("topicId", topicId);
                parameters.putString("serverId", assignId);
                parameters.putString("courseId", courseId);
                parameters.putString("courseName", courseName);
                parameters.putString("submitStatus", assignmentSubmitted);
                parameters.putString("gradeStatus", moduleType);
                parameters.putBoolean("lockStatus", lockstatus);
                parameters.putString("lockMessage", endTime);
                parameters.putString("submitId", assignSubmitId);
                parameters.putString("teacherName", senderName);
                parameters.putBoolean("userFlagLock", userFlagLock);
                parameters.putString("moduleType", modType);
                parameters.putString("startDate", startDate);
                parameters.putString("endDate", endDate);
                ApplicationUtil.openTeacherStudentNavigationFragment(activityContext, "TalbevelAssignmentDetailGradeList", parameters);
            }
        } else if (modType != null && (modType.equalsIgnoreCase("assignment") || modType.equalsIgnoreCase("assign")) && submissionId == null) {
            Bundle parameters = new Bundle();
            parameters.putBoolean("flagOnlineText", isOnline);
            parameters.putBoolean("flagUploadFile", isUpload);
            parameters.putString("topicId", topicId);
            parameters.putString("serverId", assignId);
            parameters.putString("courseId", courseId);
            parameters.putString("courseName", courseName);
            parameters.putString("submitStatus", assignmentSubmitted);
            parameters.putString("gradeStatus", moduleType);
            parameters.putBoolean("lockStatus", lockstatus);
            parameters.putString("lockMessage", endTime);
            parameters.putString("submitId", assignSubmitId);
            parameters.putString("teacherName", senderName);
            parameters.putBoolean("userFlagLock", userFlagLock);
            parameters.putString("startDate", startDate);
            parameters.putString("endDate", endDate);
            parameters.putString("activityType", activityType);
            parameters.putBoolean("isRecentActivity", false);
            ApplicationUtil.openTeacherStudentNavigationFragment(activityContext, "TalbevelAssignmentDetailGradeList", parameters);
        }

    }



    /**
     * Ends the base subscription only when the named list worker fails; failures of other workers
     * leave it in place.
     */
    @Override
    public void workerFailed(ISyncWorkerService iSyncWorkerService) {
        if (iSyncWorkerService.getWorkerServiceName().equals("local_melimucourse_get_assignment_List")) {
            subscribeOrUnSubscribe(false, this);
        }
    }

    @Override
    public String hideActivity() {
        return hideActivity;
    }

    @Override
    public String getEventType() {
        return super.getEventType();
    }

    @Override
    public void setEventType(String eventType) {
        super.setEventType(eventType);
    }

    @Override
    public int getShowAsNotification() {
        return super.getShowAsNotification();
    }

    @Override
    public void setShowAsNotification(int showAsNotification) {
        super.setShowAsNotification(showAsNotification);
    }

    @Override
    public void isSeen(boolean seen) {
        super.isSeen(seen);
    }


    // For updates, the message reflects hidden/unhidden changes or a passed end date.
    public String getNotificationMessageFunction(SNSDTO object) {
        // Notification types other than add or update return this empty string.
        String notificationMessage = "";
        if (object.getNotificationType().equalsIgnoreCase("add")) {
            notificationMessage = String.format(activityContext.getString(ResourceIds.string.assign_added), object.getActivityName(), object.getCourseName());
        } else if (object.getNotificationType().equalsIgnoreCase("update")) {
            try {
                // A new entity is created on each call and stored in the field. The hidden flag
                // and end date are looked up by the notification's cmid.
                assignEntity = new AssignmentEntity(activityContext);
                statusArrayList = assignEntity.getAssignmentHidden(String.valueOf(object.getCmid()));
                // A null lookup result falls back to the generic update message.
                if (statusArrayList != null) {
                    // Example: before 1 and after 0 gives the hidden message. Before 1 and after 1
                    // with an end date earlier than now gives the closed message. Otherwise the
                    // generic update text is used. A hidden-state change is checked before the end
                    // date.
                    assignHiddenValueAfter = Integer.parseInt(statusArrayList.get(0));
                    assignEndateValueAfter = Long.parseLong(statusArrayList.get(1));
                    if (assignHiddenvalue == 0 && assignHiddenValueAfter == 1) {
                        notificationMessage = String.format(activityContext.getString(ResourceIds.string.assign_unhide_noti), object.getActivityName());
                    } else if (assignHiddenvalue == 1 && assignHiddenValueAfter == 0) {
                        notificationMessage = String.format(activityContext.getString(ResourceIds.string.assign_hidden_noti), object.getActivityName());
                    } else if (assignEndateValueAfter < ApplicationUtil.getCurrentUnixTime()) {
                        notificationMessage = String.format(activityContext.getString(ResourceIds.string.assign_closed_noti), object.getActivityName());
                    } else {
                        notificationMessage = String.format(activityContext.getString(ResourceIds.string.assignment_update_noti), object.getActivityName(), object.getCourseName());
                    }
                } else {
                    notificationMessage = String.format(activityContext.getString(ResourceIds.string.assignment_update_noti), object.getActivityName(), object.getCourseName());
                }
            } catch (Exception e) {
                notificationMessage = String.format(activityContext.getString(ResourceIds.string.assignment_update_noti), object.getActivityName(), object.getCourseName());
                ApplicationUtil.loggerInfo(e);
            }
        }
        return notificationMessage;
    }

}
