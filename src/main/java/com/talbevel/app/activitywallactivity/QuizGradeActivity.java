/*
 * Builds the activity-wall entry for a quiz grade and handles push messages about grades.
 * parseJson fills the inherited message fields, action buttons and course/topic detail maps from a
 * QuizListDTO, and outputData returns the string made by createJsonString. For a notification, run
 * calls processCommand, which either shows the grade notification at once or starts a grade sync
 * and waits as a worker subscriber, showing the notification from workerSucceed once the
 * submissions worker succeeds. actionListener opens the quiz progress graph for button "0" and
 * hides the row for button "1".
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

import com.talbevel.app.bean.QuizListDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.AssignmentGradeDataSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelUserProgressGraph;
import com.talbevel.app.uilib.TalbevelUserQuizProgressGraph;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

public class QuizGradeActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

    public QuizGradeActivity() {
        entityClassName = "QuizGradeActivity";//entity Class name for error/log files
        initializeLogger();
    }

    /**
     * Method for process Command by type of activity wall item
     */
    private void processCommand() {
        if (!isForNotification) {
            ActionDispatcher.getInstance();
        } else {
            SNSDataDTO sNSDTO = messsageData;
            // When a sync is required, the notification is deferred until the submissions worker
            // reports success; otherwise it is shown now only if the message asks for it.
            if (sNSDTO.isSync_required()) {
                startSync();
            } else if (sNSDTO.isShow_notification()) {
                generateNotification(
                        activityContext, getNotificationMessageFunction(messsageData),
                        activityContext.getString(ResourceIds.string.quiz_grade_noti_title), null);
            }
        }
    }

    /**
     * Registers this object as a worker subscriber before the service starts, then creates the
     * grade sync service, configures it with module type "assignmentgrade" and the context, and
     * fires its start event; the event is fired even when no service was created.
     */
    private void startQuizGradeSync(String pushData) {

        SyncEventManager.getInstance().addWorkerSubscriber(this);
        INetworkService objService = SyncManager.getInstance().createService(
                AssignmentGradeDataSyncService.class);

        if (objService != null) {
            objService.setModuleType("assignmentgrade");
            objService.setContext(activityContext);
            objService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(objService);
    }


    /**
     * "add" and "update" both produce the same grade text, filled with the activity and course
     * names; any other type returns the empty string.
     */
    public String getNotificationMessageFunction(final SNSDataDTO objDTO) {
        String message = "";
        if (objDTO.getNotification_type().equalsIgnoreCase("add")) {
            //quiz grade
            message = String.format(activityContext.getString(ResourceIds.string.grade_notification),
                    objDTO.getActivity_name(), objDTO.getCourse_name());
        } else if (objDTO.getNotification_type().equalsIgnoreCase("update")) {
            message = String.format(activityContext.getString(ResourceIds.string.grade_notification),
                    objDTO.getActivity_name(), objDTO.getCourse_name());
        }
        return message;
    }


    @Override
    public void startSync() {
        // The activity id is what gets passed as the push data.
        startQuizGradeSync(messsageData.getActivity_id());
    }

    @Override
    public void run() {
        processCommand();
    }

    @Override
    public void inputData(Object json, Context context) {
        // The context must be stored before parseJson, which reads resource strings and database
        // rows through it.
        this.activityContext = context;
        parseJson(json);

    }

    /**
     * Does nothing when quizId is null or "0". Button "0" opens the quiz progress graph with the
     * activity type, the quiz id and a false recent-activity flag; button "1" marks the wall row
     * hidden in the database and calls the page's hideRow function.
     */
    @Override
    public void actionListener(final String activityId, String quizId, String actionType, String activityType, final WebView myWebView, final Activity context) {
        if (quizId != null && !quizId.equalsIgnoreCase("0")) {
            if (actionType != null && actionType.equalsIgnoreCase("0")) {
                if (actionType.equalsIgnoreCase("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityType", activityType);
                    bundle.putBoolean("isRecentActivity", false);
                    bundle.putString("quizid", quizId);
                    // Casts the stored context to AppCompatActivity, so activityContext must be
                    // one or a ClassCastException follows.
                    ApplicationUtil.openClass(TalbevelUserQuizProgressGraph
                            .newInstance(TalbevelUserProgressGraph.class.getName(), bundle), (AppCompatActivity) getActivityContext());
                }
            } else if (actionType != null && actionType.equalsIgnoreCase("1")) {
                // Runs on the UI thread because WebView methods must be called there; the database
                // update runs on that thread too.
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ContentValues values = new ContentValues();
                        values.put("hide_activity", "1");
                        ApplicationUtil
                                .getInstance()
                                .updateDataInDB(
                                        "activity_wall",
                                        values,
                                        context,
                                        "id=?", new String[]{activityId});
                        AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), activityId, "\")",
                                 myWebView);
                    }
                });
            }
        }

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
    public void isSeen(boolean seen) {
        super.isSeen(seen);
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

    /**
     * Unlike the quiz entry, a course id of "0" is not resolved from the quiz table. Only the
     * QuizGradeActivity type sets msgformat and arrMsgParams; for other types these keep whatever
     * values they held before.
     */
    @Override
    public void parseJson(Object json) {
        if (json != null) {
            mapActionButtonString = new LinkedHashMap<String, String>();
            arrayListMap = new ArrayList<TreeMap<String, String>>();

            QuizListDTO quizDTO = null;
            quizDTO = (QuizListDTO) json;

            entityId = quizDTO.getQuizServerID();
            if (entity_type != null) {
                bottomMessage = "";
                hideActivity = "0";
                // hideActivity is always "0" for grade entries.
                symbol = "QG";

                // Only index 1, the course name, is taken from the first matching course row.
                ArrayList<ArrayList<String>> arrayDataString = ApplicationUtil
                        .getInstance().uploadListFromDB(
                                "course",
                                new String[]{"teacher", "full_name"},
                                new StringBuilder("course_server_id='")
                                        .append(quizDTO.getCourseID()).append("'")
                                        .toString(), activityContext);

                String courseName = null;

                if (arrayDataString != null && !arrayDataString.isEmpty()) {
                    ArrayList<String> data = arrayDataString.get(0);
                    courseName = data.get(1);
                }


                if (entity_type.equalsIgnoreCase("QuizGradeActivity")) {
                    arrMsgParams = new String[1];
                    arrMsgParams[0] = ContentQueries.escapeHtml(quizDTO.getName());
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityQuizGrade);
                }

                if (quizDTO.getModifiedTime() != null) {
                    mDate = quizDTO.getModifiedTime();
                    modifiedDate = quizDTO.getModifiedTime();
                }

                // View and Hide are always offered, keyed "0" and "1" to match the actionType
                // values handled in actionListener.
                mapActionButtonString.put("0", activityContext.getResources()
                        .getString(ResourceIds.string.view));


                mapActionButtonString.put("1", activityContext.getResources()
                        .getString(ResourceIds.string.hide));


                // Detail rows in fixed order, course then topic; courseName stays null when no
                // course row was found.
                TreeMap<String, String> courseMap = new TreeMap<String, String>();
                TreeMap<String, String> topicMap = new TreeMap<String, String>();
                topicMap.put("message",
                        ContentQueries.escapeHtml(quizDTO.getTopicName()));
                topicMap.put("label",
                             ModuleLabelSingleton.getModuleLabelHashMap().get("topic"));

                courseMap.put("label",
                              ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
                courseMap.put("message", ContentQueries.escapeHtml(courseName));


                arrayListMap.add(courseMap);
                arrayListMap.add(topicMap);

            }

            // Called even when entity_type is null, so the output reflects only the fields set so
            // far.
            createJsonString();
        }

    }

    @Override
    public String outputData() {
        // Logs and returns the string from the last createJsonString call.
        printLog.log("Json Object as Output -->", outPutString);
        return outPutString;
    }

    @Override
    public void setMesssageData(SNSDTO snsdto, Context activityWallBaseActivity) {
    }

    @Override
    public int getShowAsNotification() {
        return super.getShowAsNotification();
    }

    @Override
    public void setShowAsNotification(int value) {
        super.setShowAsNotification(value);
    }

    /**
     * Only the submissions worker completes the push flow: the subscription is removed and, if
     * requested, the grade notification is built. Events from other workers are ignored.
     */
    @Override
    public void workerSucceed(ISyncWorkerService objWorkerService) {
        if (objWorkerService.getWorkerServiceName().equals("local_talbevel_app_assign_get_submissions")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData),
                        activityContext.getString(ResourceIds.string.quiz_grade_noti_title), null);
            }
        }
    }


    /**
     * When the submissions worker fails, the subscription is dropped and no notification is shown.
     */
    @Override
    public void workerFailed(ISyncWorkerService objWorkerService) {
        if (objWorkerService.getWorkerServiceName().equals("local_talbevel_app_assign_get_submissions")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
        }
    }

    @Override
    public void startWorker(ISyncWorkerService objWorkerService, boolean b) {
    }

    @Override
    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public String getEntityId() {
        return entityId;
    }

    /**
     * Must be called before inputData, because parseJson chooses the message format by
     * entity_type.
     */
    @Override
    public void setType(String dataType) {
        this.entity_type = dataType;
    }
}
