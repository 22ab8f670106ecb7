/*
 * Handles course enrolment push events. When the notification type is exactly deleted, run()
 * removes the course's local rows and notifies the user. Any other type subscribes this object and
 * starts the course sync. Each workerSucceed callback is keyed on the finished service's name and
 * starts the next group of syncs: course list success starts participant, activity, topic and live
 * session syncs, and later callbacks for the modules, topics, users and topic resources services
 * start further groups. It reads notificationDataDto from the base class, which must be set before
 * run; parseJson, inputData and actionListener do nothing.
 */
package com.talbevel.app.activitywallactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.webkit.WebView;

import com.talbevel.app.bean.CourseListDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.CourseParticipantSyncService;
import com.talbevel.app.sync.syncmanager.SyncServiceCaller;
import com.talbevel.app.uilib.Home;
import com.talbevel.app.uilib.R;

import java.util.ArrayList;

public class CourseEnrollActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

    private Handler openFragmentHandler;
    private CourseListDTO courseListDTO;
    private ArrayList<ArrayList<String>> topicList;

    //Constructor
    public CourseEnrollActivity() {
        entityClassName = "CourseEnrollActivity";
        initializeLogger();
    }

    private void processCommand() {

        // equals is case-sensitive here, unlike getNotificationMessageFunction, so only the exact
        // value deleted takes the delete path; anything else, Deleted included, starts a full
        // sync.
        if (notificationDataDto.getNotificationType().equals("deleted")) {
            deleteCourse(notificationDataDto.getCourseid());
        } else {
            startSync();
        }
    }

    private void deleteCourse(String course_id) {
        // Escaped once and reused in the three deletes, which remove the course, its user links
        // and its activity modules from the local database; the where keyword is part of the
        // condition passed in.
        String quotedCourseId = DatabaseUtils.sqlEscapeString(String.valueOf(course_id));
        applicationUtil.deleteRowInTable("course", "where course_server_id=" + quotedCourseId, activityContext);
        applicationUtil.deleteRowInTable("course_user", "where course_server_id=" + quotedCourseId, activityContext);
        applicationUtil.deleteRowInTable("activities_module", "where course_id=" + quotedCourseId, activityContext);

        sendEventAndshowNotification();

    }

    private void sendEventAndshowNotification() {
        // The broadcast tells listeners to reload courses. The notification has an empty title and
        // uses the notification subject as its text.
        sendLocalBroadcast("talbevel.course.refresh");

        getNotificationIntent();
        generateNotification(activityContext, "", notificationDataDto.getSubject(), null);
    }

    private Intent getNotificationIntent() {
        // Targets Home with extras for the course detail fragment, the course and module ids, the
        // navigation type and the whole DTO as intent_data.
        Intent intent = new Intent(activityContext, Home.class);
        intent.putExtra("cmid", notificationDataDto.getCmid());
        intent.putExtra("course_id", notificationDataDto.getCourseid());
        intent.putExtra("course_name", notificationDataDto.getCourseName());
        intent.putExtra("navigation_from", "notify_course");
        intent.putExtra("fragmentname", "coursedetail");
        intent.putExtra("navigation_type", notificationDataDto.getNotificationType());
        intent.putExtra("intent_data", notificationDataDto);
        return intent;
    }

    private void subscribeOrUnSubscribe(boolean isSubscribe) {

    }

    private void startCourseEnrollSync() {
        // Subscribes through the base class's two-argument method before the sync starts, so the
        // first success callback reaches this object; the private one-argument overload is not
        // what runs here.
        super.subscribeOrUnSubscribe(true, this);
        SyncServiceCaller.getInstance().startCourseSync(activityContext, notificationDataDto.getCourseid(), true);
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean syncFlag) {

    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        SyncServiceCaller networkServiceCaller = SyncServiceCaller.getInstance();
        if (service.getWorkerServiceName().equals("local_talbevel_app_get_users_courses_list")) {
            // The participant sync runs in member mode for this course and is marked as coming
            // from a push.
            INetworkService participantService = SyncServiceCaller.createService(CourseParticipantSyncService.class);
            if (participantService != null) {
                participantService.setSyncMode("member");
                participantService.setEntityID(notificationDataDto.getCourseid());
                participantService.setFromPush(true);
                participantService.setContext(activityContext);
                participantService.setInput();
            }
            networkServiceCaller.dispatch(participantService);
            networkServiceCaller.startMapleActivitySync(activityContext, notificationDataDto.getCourseid(), String.valueOf(notificationDataDto.getCmid()), true);
            networkServiceCaller.startMapleTopicSync(activityContext, notificationDataDto.getCourseid(), true);
            networkServiceCaller.startLiveSessionRecordSync(activityContext, "zoom", true);
            networkServiceCaller.startLiveSessionRecordSync(activityContext, "msteams", true);
            // The user is notified once the course list has synced, before the later steps report
            // back.
            sendEventAndshowNotification();

        } else if (service.getWorkerServiceName().equals("local_talbevel_app_get_course_modules")) {
            networkServiceCaller.startVideoActivitySync(activityContext, notificationDataDto.getCourseid(), String.valueOf(notificationDataDto.getCmid()), true);
            networkServiceCaller.startAssignmentSync(activityContext, "", notificationDataDto.getCourseid(), true);
            networkServiceCaller.startAssignmentMarksSync(activityContext, true);
            networkServiceCaller.startAssignmentGradeDataSync(activityContext, notificationDataDto.getCourseid(), true);
            networkServiceCaller.startLiveClassSync(activityContext, true);

        } else if (service.getWorkerServiceName().equals("local_talbevel_app_get_course_topics")) {
            networkServiceCaller.startTopicResourceSync(activityContext, notificationDataDto.getCourseid(), String.valueOf(notificationDataDto.getCmid()), true);
        } else if (service.getWorkerServiceName().equals("local_talbevel_app_get_course_users")) {
            networkServiceCaller.startMessageInboxSync(activityContext, "", true);
        } else if (service.getWorkerServiceName().equals("local_melimucourse_get_topic_resources_List")) {
            networkServiceCaller.startForumSync(activityContext, true);
            networkServiceCaller.startForumDiscussionSync(activityContext, true);
            networkServiceCaller.startForumPostSync(activityContext, true);
            networkServiceCaller.startTopicPagesSync(activityContext, true);
            // The topic resource list is the last step of the chain, so the subscription ends here
            // after its follow-up syncs are started.
            super.subscribeOrUnSubscribe(false, this);
        }
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {
        // A failure of the course list, topics or topic resources step ends the chain and unsubscribes.
        if (service.getWorkerServiceName().equals("local_talbevel_app_get_users_courses_list")
                || service.getWorkerServiceName().equals("local_talbevel_app_get_course_topics")
                || service.getWorkerServiceName().equals("local_melimucourse_get_topic_resources_List")) {
            // Other failures, such as those of the modules or users steps, leave the subscription
            // in place.
            super.subscribeOrUnSubscribe(false, this);
        }
    }

    @Override
    public void parseJson(Object object) {

    }

    @Override
    public void actionListener(String action, String strLi, String strTitle, String activityType, WebView webView, Activity context) {

    }

    @SuppressLint("StringFormatMatches")
    public String getNotificationMessageFunction(SNSDTO previousNotitficationData) {
        String msgString = "";
        String notificationType = previousNotitficationData.getNotificationType();
        String compare_user_role = previousNotitficationData.getCourseName();

        if (notificationType.equalsIgnoreCase("created")) {
            msgString = String.format(activityContext.getString(R.string.course_enroll_noti), compare_user_role);
        } else if (notificationType.equalsIgnoreCase("updated")) {
            msgString = String.format(activityContext.getString(R.string.course_enroll_update_noti), compare_user_role);
        } else if (notificationType.equalsIgnoreCase("deleted")) {
            msgString = String.format(activityContext.getString(R.string.course_unenroll_noti), compare_user_role);
        }
        return msgString;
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
    public String getEventType() {
        return super.getEventType();
    }

    @Override
    public void setEventType(String event_type) {
        super.setEventType(event_type);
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
    public void setShowAsSummary(int value) {
        super.setShowAsSummary(value);
    }

    @Override
    public int getShowAsSummary() {
        return super.getShowAsSummary();
    }

    @Override
    public String getType() {
        return super.getType();
    }

    @Override
    public void setType(String entity_type) {
        this.entity_type = entity_type;

    }

    @Override
    public void inputData(Object object, Context context) {

    }

    @Override
    public void startSync() {
        String courseId = notificationDataDto.getCourseid();
        // Starts the chain that workerSucceed carries on.
        startCourseEnrollSync();

    }

    @Override
    public void run() {
        processCommand();
    }
}
