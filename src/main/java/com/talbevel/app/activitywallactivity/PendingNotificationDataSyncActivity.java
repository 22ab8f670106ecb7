/*
 * Replays notifications stored as pending. run calls processCommand, which in notification mode
 * calls startSync, and startSync reads every pending row from NotificationEntity, turns its JSON
 * into an SNSDataDTO and checks its flags. Rows flagged for display or sync go to
 * generationNotificatioOperation, which dispatches a launch request for the handler class that
 * matches the activity type, or for most types a DeleteActivityLocally request when the
 * notification is a delete. Each row is parsed into the shared messsageData field, which
 * deleteActivityRemoved reads, so routing must run right after that field is set. A missing login
 * token turns the row into a logout notification instead.
 */
package com.talbevel.app.activitywallactivity;

import app.action.ActivityLaunchRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.gson.Gson;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.entities.NotificationEntity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;

import app.sync2.ActivityDispatcher;
import app.sync2.ActionDispatcher;

public class PendingNotificationDataSyncActivity extends ActivityWallBaseActivity {

    /**
     * Builds the DeleteActivityLocally request from the messsageData field, not from a parameter,
     * so it relies on startSync having stored the current row there; on that path the field and
     * the DTO passed to generationNotificatioOperation are the same object.
     */
    private void deleteActivityRemoved() {
        ActivityLaunchRequest launchControlRequest = AppHelpers.createLaunchRequest(DeleteActivityLocally.class, true);
        launchControlRequest.setMesssageData(messsageData, activityContext);
        ActivityDispatcher.getInstance().dispatch(launchControlRequest);
    }

    /**
     * Routes one message by activity_type, compared case-insensitively, so "Quiz" and "quiz" take
     * the same branch; a type that matches no branch dispatches nothing.
     */
    private void generationNotificatioOperation(SNSDataDTO messsageData1) {
        // Clears the flag on the DTO before any handler receives it; startSync clears it too, so
        // on that path it is already false.
        messsageData1.setShow_notification(false);
        // Choice messages go to PollActivity with no delete check, so a delete notification for a
        // choice also reaches PollActivity.
        if (messsageData1.getActivity_type().equalsIgnoreCase("choice")) {
            ActivityLaunchRequest launchControlRequest3 = AppHelpers.createLaunchRequest(PollActivity.class, true);
            launchControlRequest3.setMesssageData(messsageData1, activityContext);
            ActivityDispatcher.getInstance().dispatch(launchControlRequest3);
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("survey") ||
                messsageData1.getActivity_type().equalsIgnoreCase("questionnaire")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else {
                ActivityLaunchRequest launchControlRequest = AppHelpers.createLaunchRequest(SurveyActivity.class, true);
                launchControlRequest.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("resource") ||
                messsageData1.getActivity_type().equalsIgnoreCase("url")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else {
                ActivityLaunchRequest launchControlRequest2 = AppHelpers.createLaunchRequest(AttachmentActivity.class, true);
                launchControlRequest2.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest2);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("participant")) {
            // Branches on whether activity_id equals the signed-in user's id: activity_id "42"
            // with ApplicationUtil.userId "42" goes to CourseEnrollActivity, any other id to
            // ParticipantActivity; no delete check applies here.
            if (messsageData1.getActivity_id().equalsIgnoreCase(ApplicationUtil.userId)) {
                ActivityLaunchRequest launchControlRequest4 = AppHelpers.createLaunchRequest(CourseEnrollActivity.class, true);
                launchControlRequest4.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest4);
            } else {
                ActivityLaunchRequest launchControlRequest5 = AppHelpers.createLaunchRequest(ParticipantActivity.class, true);
                launchControlRequest5.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest5);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("page")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else {
                ActivityLaunchRequest launchControlRequest6 = AppHelpers.createLaunchRequest(PageActivity.class, true);
                launchControlRequest6.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest6);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("quiz")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else {
                ActivityLaunchRequest launchControlRequest7 = AppHelpers.createLaunchRequest(QuizActivity.class, true);
                launchControlRequest7.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest7);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("chat")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else {
                ActivityLaunchRequest launchControlRequest9 = AppHelpers.createLaunchRequest(AddChatRoomWallActivity.class, true);
                launchControlRequest9.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest9);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("chatpost")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else if (!messsageData1.getActivity_cmid().equalsIgnoreCase(ApplicationUtil.userId)) {
                ActivityLaunchRequest launchControlRequest105 = AppHelpers.createLaunchRequest(AddChatPostActivity.class, true);
                launchControlRequest105.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest105);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("assign")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else {
                ActivityLaunchRequest launchControlRequest8 = AppHelpers.createLaunchRequest(AssignmentActivity.class, true);
                launchControlRequest8.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest8);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("message")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else {
                ActivityLaunchRequest launchControlRequest10 = AppHelpers.createLaunchRequest(ReceiveMessageActivity.class, true);
                launchControlRequest10.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest10);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("assign_grade")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else {
                ActivityLaunchRequest launchControlRequest11 = AppHelpers.createLaunchRequest(AssignmentGradeActivity.class, true);
                launchControlRequest11.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest11);
            }
        } else if (messsageData1.getActivity_type().equalsIgnoreCase("quiz_grade")) {
            if (messsageData1.getNotification_type().equalsIgnoreCase("delete")) {
                deleteActivityRemoved();
            } else {
                ActivityLaunchRequest launchControlRequest12 = AppHelpers.createLaunchRequest(QuizGradeActivity.class, true);
                launchControlRequest12.setMesssageData(messsageData1, activityContext);
                ActivityDispatcher.getInstance().dispatch(launchControlRequest12);
            }
        }
    }

    /**
     * Empty override; pending rows are handled by startSync, not through this callback.
     */
    @Override
    public void parseJson(Object data) {

    }

    @Override
    public void actionListener(String entity_id, String actionPos, String actionText, String entityClassName, WebView webView, Activity activity) {

    }


    @Override
    public void inputData(Object inputData, final Context activityContext) {

    }

    @Override
    public void setType(String type) {

    }

    /**
     * Outside notification mode only the ActionDispatcher singleton is fetched and nothing else
     * runs; in notification mode both branches call startSync, so sync_required does not change
     * the outcome.
     */
    private void processCommand() {
        if (!isForNotification) {
            ActionDispatcher.getInstance();
        } else {
            if (messsageData != null && messsageData.isSync_required()) {
                startSync();
            } else {
                startSync();
            }
        }
    }

    /**
     * Task entry point; all work goes through processCommand.
     */
    public void run() {
        processCommand();
    }

    @Override
    public void startSync() {
        // An exception on any row, such as malformed JSON or a null activity_type or
        // notification_type, is logged and only that row is skipped; later rows are still handled.
        try {
            // The outer catch covers failures while opening the entity or reading the pending
            // list; in that case no row is processed.
            NotificationEntity notificationEntity = new NotificationEntity(activityContext);
            // Each row holds the notification id at index 0 and the stored JSON at index 1.
            ArrayList<ArrayList<String>> pendingernotification = notificationEntity.getPendingNotification(activityContext);

            for (int i = 0; i < pendingernotification.size(); i++) {
                try {
                Gson gson = new Gson();
                String notification_id = "";
                notification_id = pendingernotification.get(i).get(0);
                // The parsed DTO replaces the shared messsageData field, so deleteActivityRemoved
                // sees the row being routed and, after the loop, the field holds the last row.
                messsageData = gson.fromJson(pendingernotification.get(i).get(1), SNSDataDTO.class);
                messsageData.setNotificationId(notification_id);
                // Rows with neither show_notification nor sync_required set are skipped without
                // any dispatch.
                if (messsageData.isShow_notification() || messsageData.isSync_required()) {
                    messsageData.setShow_notification(false);
                    SharedPreferences sharePref = activityContext.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
                    // The token is re-read from the login preferences for every row and stored in
                    // the static ApplicationUtil.accessToken; an absent key yields an empty
                    // string, which the next check rejects.
                    ApplicationUtil.accessToken = sharePref.getString(ApplicationConstantBase.LOGIN_TOKEN, "");
                    if (ApplicationUtil.accessToken != null && !ApplicationUtil.accessToken.equalsIgnoreCase("")) {
                        generationNotificatioOperation(messsageData);
                    } else {
                        // Runs once per qualifying row, so three flagged rows with no stored token
                        // raise the logout notification three times.
                        ApplicationUtil.generateLogoutNotification(activityContext.getString(ResourceIds.string.logout_notification), new Intent());
                    }
                }
                } catch (Exception e) {
                    ApplicationUtil.loggerInfo(e);
                }
            }

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
    }

}
