/*
 * Builds one activity-wall entry for a quiz event and handles push messages about quizzes.
 * inputData stores the context and hands a QuizListDTO to parseJson, which fills the inherited
 * message format, message parameters, action-button map and course/topic detail maps, then calls
 * createJsonString; outputData returns the resulting string. When run on a thread for a
 * notification, processCommand either shows the notification at once or, if a sync is required,
 * records the quiz's stored status, starts the quiz and topic-block syncs and waits as a worker
 * subscriber. workerSucceed then builds the notification, comparing the stored status with the
 * refreshed one to pick the text. actionListener reacts to the wall's two action buttons.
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
import com.talbevel.app.entities.QuizEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.AssignGetTopicBlockActivitySyncService;
import com.talbevel.app.sync.syncmanager.QuizSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelQuizStartActivity;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuizActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {
    /**
     * Created in processCommand and read by startSync and by the update branch of
     * getNotificationMessageFunction, so both rely on processCommand having run first.
     */
    private QuizEntity quizEntity;

    public QuizActivity() {
        entityClassName = "QuizActivity"; //entity Class name for error/log files
        initializeLogger();
    }

    /**
     * Method for process Command by type of activity wall item
     */
    private void processCommand() {
        // A new entity is made on every run, bound to whatever activityContext holds at that
        // moment.
        quizEntity = new QuizEntity(activityContext);
        if (!isForNotification) {
            ActionDispatcher.getInstance();
        } else {
            SNSDataDTO sNSDTO = messsageData;
            // A required sync takes precedence: the notification is then deferred to
            // workerSucceed, after the quiz list sync has refreshed the database. Without a sync,
            // the notification is shown only when the message asks for it.
            if (sNSDTO.isSync_required()) {
                startSync();
            } else if (sNSDTO.isShow_notification()) {
                generateNotification(
                        activityContext,
                        getNotificationMessageFunction(messsageData),
                        activityContext.getString(ResourceIds.string.quiz_noti_title), null);
            }
        }
    }

    /**
     * Registers this object as a worker subscriber before the service starts, so workerSucceed and
     * workerFailed receive its result, then creates the quiz sync service marked as coming from a
     * push and carrying the given data string.
     */
    private void startQuizSync(String pushData) {

        SyncEventManager.getInstance().addWorkerSubscriber(this);
        INetworkService objService = SyncManager.getInstance().createService(
                QuizSyncService.class);
        // Configuration happens only when a service was created; the start event below is fired
        // either way.
        if (objService != null) {
            objService.setFromPush(true);
            objService.setPushDataString(pushData);
            objService.setModuleType("quiz");
            objService.setContext(activityContext);
            objService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(objService);
    }

    /**
     * Starts a second sync for topic-block activity with a data string built from the context.
     * addWorkerSubscriber is called again here, but workerSucceed and workerFailed act only on the
     * quiz list worker's events.
     */
    private void startTopicBlockActivity(Context context) {
        String dataStringtopicBlockAcv = ApplicationUtil.createDataString(context);

        SyncEventManager.getInstance().addWorkerSubscriber(this);
        INetworkService objService = SyncManager.getInstance().createService(
                AssignGetTopicBlockActivitySyncService.class);
        if (objService != null) {
            // Appends this service's own name to its total service name list and stores the list
            // back; the quiz sync above does not do this.
            CopyOnWriteArrayList<String> arrayList = objService.getTotalServiceNameList();
            arrayList.add(objService.getServiceName());
            objService.setTotalServiceNameList(arrayList);
            objService.setDataString(dataStringtopicBlockAcv);
            objService.setModuleType("topicblockactivity");
            objService.setContext(context);
            objService.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(objService);
    }

    /**
     * Status read in startSync before the sync. The default 1 applies when no stored status is
     * found, so an unknown quiz is treated like one whose status was 1.
     */
    int quizHiddenvalue = 1;
    /**
     * Status read from the database after the sync, in getNotificationMessageFunction.
     */
    int quizHiddenValueAfter = 1;
    /**
     * End time after the sync, compared with the current Unix time to detect a quiz that has
     * already closed.
     */
    Long quizEnddateAfter;
    /**
     * Holds the latest getQuizHidden result; index 0 is parsed as the status flag and index 1 as
     * the end time.
     */
    ArrayList<String> statusArrayList;

    /**
     * Picks the notification text by notification type: "add" gives the added text with activity
     * and course names, "update" compares the status recorded before the sync with the current
     * database row, and any other type returns the empty string.
     */
    public String getNotificationMessageFunction(final SNSDataDTO objDTO) {
        String message = "";
        if (objDTO.getNotification_type().equalsIgnoreCase("add")) {
            //quiz add noti
            message = String.format(activityContext.getString(ResourceIds.string.quiz_added_noti),
                    objDTO.getActivity_name(), objDTO.getCourse_name());
        } else if (objDTO.getNotification_type().equalsIgnoreCase("update")) {
            try {
                //for quiz
                statusArrayList = quizEntity.getQuizHidden(objDTO.getActivity_id());
                if (statusArrayList != null) {
                    quizHiddenValueAfter = Integer.parseInt(statusArrayList.get(0));
                    quizEnddateAfter = Long.parseLong(statusArrayList.get(1));
                    // Example: before 0, after 1 gives the unhide text; before 1, after 0 gives
                    // the hidden text; before 1, after 1 with an end time earlier than now gives
                    // the closed text; before 1, after 1 with a later end time gives the general
                    // update text. A status change is checked before the end time.
                    if (quizHiddenvalue == 0 && quizHiddenValueAfter == 1) {
                        //unhide event
                        message = String.format(activityContext.getString(ResourceIds.string.quiz_unhide_noti),
                                objDTO.getActivity_name());
                    } else if (quizHiddenvalue == 1 && quizHiddenValueAfter == 0) {
                        //hide event
                        message = String.format(activityContext.getString(ResourceIds.string.quiz_hidden_noti),
                                objDTO.getActivity_name());
                    } else if (quizEnddateAfter < ApplicationUtil.getCurrentUnixTime()) {
                        //quiz timing already over
                        message = String.format(activityContext.getString(ResourceIds.string.quiz_closed_noti),
                                objDTO.getActivity_name());
                    } else {
                        //others
                        message = String.format(activityContext.getString(ResourceIds.string.quiz_update_noti),
                                objDTO.getActivity_name(), objDTO.getCourse_name());
                    }
                } else {
                    //others
                    message = String.format(activityContext.getString(ResourceIds.string.quiz_update_noti),
                            objDTO.getActivity_name(), objDTO.getCourse_name());
                }

            } catch (Exception e) {
                // Any failure while reading or parsing, such as a short result list, non-numeric
                // text or a null entity, falls back to the general update text.
                message = String.format(activityContext.getString(ResourceIds.string.quiz_update_noti),
                        objDTO.getActivity_name(), objDTO.getCourse_name());
                ApplicationUtil.loggerInfo(e);
            }
        }
        return message;
    }

    /**
     * Saves the stored status before launching the syncs so that the later comparison sees both
     * the old and new values. If the read fails, the default stays in place.
     */
    @Override
    public void startSync() {
        try {
            //before sync get previous status of quiz if it is in database
            statusArrayList = quizEntity.getQuizHidden(messsageData.getActivity_id());
            if (statusArrayList != null) {
                // A null status leaves the previous value unchanged.
                if (statusArrayList.get(0) != null) {
                    quizHiddenvalue = Integer.parseInt(statusArrayList.get(0));
                }
            }
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // The push data is the course id followed by ",0,0"; for course 42 this gives "42,0,0".
        startQuizSync(messsageData.getCourse_id() + ",0,0");
        // The topic-block sync starts right away and does not wait for the quiz sync to finish.
        startTopicBlockActivity(activityContext);
    }

    /**
     * Thread entry point; all the work goes through processCommand.
     */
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
     * Does nothing when quizId is null or "0". Action "0" opens the quiz start screen unless the
     * entry is of the not-submitted type; action "1" hides the row. These action values match the
     * button keys built in parseJson.
     */
    @Override
    public void actionListener(final String activityId, String quizId, String actionType, String activityType, final WebView myWebView, final Activity context) {
        if (quizId != null && !quizId.equalsIgnoreCase("0")) {
            if (actionType != null && actionType.equalsIgnoreCase("0")) {


                // A null activityType still opens the screen.
                if (activityType == null || !activityType.equalsIgnoreCase("QuizNotSubmittedActivity")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityType", activityType);
                    bundle.putBoolean("isRecentActivity", false);
                    bundle.putString("quizid", quizId);
                    // Casts the stored context to AppCompatActivity, so activityContext must be
                    // one or a ClassCastException follows.
                    ApplicationUtil.openClass(TalbevelQuizStartActivity
                            .newInstance(TalbevelQuizStartActivity.class.getName(), bundle), (AppCompatActivity) getActivityContext());
                }


            } else if (actionType != null && actionType.equalsIgnoreCase("1")) {
                // Runs on the UI thread because WebView methods must be called there; the database
                // update runs on that thread too.
                context.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ContentValues values = new ContentValues();
                        // Marks the wall row with the clicked id as hidden in storage, then calls
                        // the page's hideRow function with the same id.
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

    /**
     * Returns the modified time that parseJson sets only when the DTO carries one.
     */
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

    /**
     * Set by parseJson to "1" for added-quiz entries and "0" for every other type.
     */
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
     * Reads display fields from a QuizListDTO. Which message format and parameters are chosen
     * depends on entity_type, so setType must be called before inputData; with a null type only
     * entityId is set before createJsonString runs.
     */
    @Override
    public void parseJson(Object json) {
        if (json != null) {
            mapActionButtonString = new LinkedHashMap<String, String>();
            arrayListMap = new ArrayList<TreeMap<String, String>>();
            QuizListDTO quizDTO = null;
            // The cast requires a QuizListDTO; any other object throws ClassCastException.
            quizDTO = (QuizListDTO) json;

            entityId = quizDTO.getQuizServerID();

            String courseId = quizDTO.getCourseID();

            if (entity_type != null) {
                bottomMessage = "";
                hideActivity = "0";
                mDate = quizDTO.getModifiedTime();
                symbol = "Q";

                // A course id of "0" is looked up from the stored quiz row; if no row is found,
                // "0" is used as is for the course lookup.
                if (courseId != null && courseId.equalsIgnoreCase("0")) {
                    ArrayList<ArrayList<String>> arrayCourseId = ApplicationUtil
                            .getInstance().uploadListFromDB("quiz",
                                    new String[]{"course_id"},
                                    "quiz_server_id='" + quizDTO.getQuizServerID() + "'",
                                    activityContext
                            );

                    if (arrayCourseId != null && !arrayCourseId.isEmpty()) {
                        courseId = arrayCourseId.get(0).get(0);
                    }
                }
                // Reads teacher and full course name from the first matching course row; index 0
                // is used as the teacher and index 1 as the course name.
                ArrayList<ArrayList<String>> arrayDataString = ApplicationUtil
                        .getInstance().uploadListFromDB(
                                "course",
                                new String[]{"teacher", "full_name"},
                                new StringBuilder("course_server_id='")
                                        .append(courseId).append("'")
                                        .toString(), activityContext);

                String teacherName = null;
                String courseName = null;

                if (arrayDataString != null && !arrayDataString.isEmpty()) {
                    ArrayList<String> data = arrayDataString.get(0);
                    teacherName = data.get(0);
                    courseName = data.get(1);
                }

                if (teacherName == null || teacherName.equalsIgnoreCase("")) {
                    teacherName = "Teacher";
                }


                // Default parameters are the teacher then the quiz name, both HTML-escaped. The
                // added, updated and fallback formats use them, while the submit, not-submitted,
                // offline-submit and reminder types replace the array.
                arrMsgParams = new String[2];
                arrMsgParams[0] = ContentQueries.escapeHtml(teacherName);
                arrMsgParams[1] = ContentQueries.escapeHtml(quizDTO.getName());
                if (entity_type.equalsIgnoreCase("QuizAdditionActivity")) {
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityQuizAdded);
                    // Only added-quiz entries set hideActivity to "1".
                    hideActivity = "1";
                } else if (entity_type.equalsIgnoreCase("QuizUpdationActivity")) {
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityQuizUpdate);
                } else if (entity_type.equalsIgnoreCase("QuizSubmitActivity")) {
                    arrMsgParams = new String[1];
                    arrMsgParams[0] = ContentQueries.escapeHtml(quizDTO.getName());
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityQuizSubmit);
                } else if (entity_type.equalsIgnoreCase("QuizNotSubmittedActivity")) {
                    arrMsgParams = new String[1];
                    arrMsgParams[0] = ContentQueries.escapeHtml(quizDTO.getName());
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityQuizNotSubmit);
                } else if (entity_type.equalsIgnoreCase("QuizOfflineSubmitActivity")) {
                    arrMsgParams = new String[1];
                    arrMsgParams[0] = ContentQueries.escapeHtml(quizDTO.getName());
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityQuizOfflineSubmit);
                } else if (entity_type.equalsIgnoreCase("EventReminderActivity")) {
                    // Reminder text takes the name, the open-date text with a trailing space and
                    // the close-date text; getDateText must return at least two entries.
                    ArrayList<String> printDateRemainder = ApplicationUtil
                            .getDateText(quizDTO.getTimeopen(), quizDTO.getTimeclose(), activityContext);
                    arrMsgParams = new String[3];
                    arrMsgParams[0] = ContentQueries.escapeHtml(quizDTO.getName());
                    arrMsgParams[1] = ContentQueries
                            .escapeHtml(printDateRemainder.get(0)) + " ";
                    arrMsgParams[2] = ContentQueries.escapeHtml(printDateRemainder.get(1));
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityQuizEventReminder);
                } else {
                    // Any other type, including deletion, uses the deletion text.
                    msgformat = activityContext.getString(ResourceIds.string.txtActivityQuizDel);
                }
                if (quizDTO.getModifiedTime() != null) {
                    mDate = quizDTO.getModifiedTime();
                    modifiedDate = quizDTO.getModifiedTime();
                }
                // Button "0" reads Retry for not submitted, Resubmit for submitted, View for other
                // types and is left out for deletion; button "1", Hide, is always added. The
                // LinkedHashMap keeps "0" before "1".
                if (entity_type.equalsIgnoreCase("QuizNotSubmittedActivity")) {
                    mapActionButtonString.put("0", activityContext.getResources()
                            .getString(ResourceIds.string.retry));
                } else if (entity_type.equalsIgnoreCase("QuizSubmitActivity")) {

                    mapActionButtonString.put("0", activityContext.getResources()
                            .getString(ResourceIds.string.resubmit));

                } else if (!entity_type.equalsIgnoreCase("QuizDeletionActivity")) {
                    mapActionButtonString.put("0", activityContext.getResources()
                            .getString(ResourceIds.string.view));
                }
                mapActionButtonString.put("1", activityContext.getResources()
                        .getString(ResourceIds.string.hide));


                // Two detail rows in fixed order, course then topic, each holding a module label
                // and an escaped message; courseName stays null when no course row was found.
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

    /**
     * Logs and returns the string from the last createJsonString call; it is whatever the field
     * held before if parseJson never got a non-null input.
     */
    @Override
    public String outputData() {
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
     * Only the quiz list worker completes the push flow: the subscription is removed and, if
     * requested, the notification is built now that the refreshed status is in the database.
     * Events from other workers, including the topic-block sync, are ignored.
     */
    @Override
    public void workerSucceed(ISyncWorkerService objWorkerService) {
        if (objWorkerService.getWorkerServiceName().equals(
                "local_melimucourse_get_quizzes_List")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            if (messsageData.isShow_notification()) {
                generateNotification(activityContext, getNotificationMessageFunction(messsageData),
                        activityContext.getString(ResourceIds.string.quiz_noti_title), null);
            }
        }
    }

    /**
     * When the quiz list sync fails, the subscription is dropped and no notification is shown.
     */
    @Override
    public void workerFailed(ISyncWorkerService objWorkerService) {
        if (objWorkerService.getWorkerServiceName().equals("local_melimucourse_get_quizzes_List")) {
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
     * Must be called before inputData, because parseJson branches on entity_type.
     */
    @Override
    public void setType(String dataType) {
        this.entity_type = dataType;
    }
}
