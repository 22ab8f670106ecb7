/*
 * Handles an assignment-grade entry on the activity wall. After inputData sets the context, run
 * checks connectivity, subscribes this object and starts two syncs: the grade data sync for the
 * notification's course and the assignment marks sync. Only the GET_ALL_ASSIGNMENT_MARKS_DETAIL
 * worker ends the subscription. On success it may also show a notification, and on failure it just
 * unsubscribes.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

public class AssignmentGradeActivity extends ActivityWallBaseActivity implements ISyncWorkerSubscriber, Runnable {
    public AssignmentGradeActivity() {
        super();
        initializeLogger();
        entityClassName = "AssignmentGradeActivity";
    }

    /**
     * Offline calls return without subscribing or starting any sync. activityContext must already
     * be set.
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
     * The Runnable entry point; the work runs through processCommand.
     */
    @Override
    public void run() {
        processCommand();
    }

    /**
     * Only the context is kept; the data argument is ignored.
     */
    @Override
    public void inputData(Object data, Context activityContext) {
        this.activityContext = activityContext;
    }

    @Override
    public void parseJson(Object json) {

    }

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
     * A single subscription covers both sync calls. Only the marks worker ends it, so the grade
     * data sync finishing alone leaves this object subscribed.
     */
    @Override
    public void startSync() {
        notificationDataDto.getActivityName();
        subscribeOrUnSubscribe(true, this);
        SyncServiceCaller.getInstance().startAssignmentGradeDataSync(activityContext, notificationDataDto.getCourseid(), true);
        SyncServiceCaller.getInstance().startAssignmentMarksSync(activityContext, true);
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean flag) {

    }


    /**
     * Unsubscribes first, then shows a notification titled with the subject if the notification
     * data allows it. Results from other workers are ignored.
     */
    @Override
    public void workerSucceed(ISyncWorkerService service) {
        if (service.getWorkerServiceName().equals(ApplicationConstantBase.GET_ALL_ASSIGNMENT_MARKS_DETAIL)) {
            subscribeOrUnSubscribe(false, this);
            if (notificationDataDto.isShowNotification()) {
                String msg = activityContext.getString(ResourceIds.string.assign_grade_noti_title);
                generateNotification(activityContext, notificationDataDto.getSubject(), msg, null);
            }
        }
    }

    /**
     * A failed marks worker ends the subscription without any notification.
     */
    @Override
    public void workerFailed(ISyncWorkerService iSyncWorkerService) {
        if (iSyncWorkerService.getWorkerServiceName().equals(ApplicationConstantBase.GET_ALL_ASSIGNMENT_MARKS_DETAIL)) {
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


}
