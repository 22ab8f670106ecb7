/*
 * Turns a survey record into an activity-wall entry and reacts to taps and push messages for it.
 * inputData stores the context and runs parseJson, which fills the inherited display fields
 * (message format and parameters, buttons, dates, hide flag, detail rows) before calling
 * createJsonString; outputData then returns outPutString. actionListener either opens the survey
 * after a background count check or hides the row. As a Runnable, run drives processCommand, which
 * for push messages shows a notification at once, or records the hidden flag, starts a survey sync
 * and notifies once the survey-list worker succeeds.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.bean.SNSDataDTO;
import com.talbevel.app.bean.SurveyListDTO;
import com.talbevel.app.entities.SurveyEntity;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.SurveySyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.TalbevelSurveyActivity;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

/**
 * Class for SurveyActivity Activity-wall
 */
public class SurveyActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {

    /**
     * Created for each open request; the worker thread posts to it so the navigation step runs
     * back on the thread that called openSurveyActivityWallModule.
     */
    private Handler openSurveyHandler;
    /**
     * Last result of getSurveyHidden: index 0 holds the hidden flag and index 1 the end date, both
     * as strings.
     */
    ArrayList<String> statusArrayList;
    /**
     * Hidden flag read in startSync before the sync runs. It defaults to 1 when that read fails or
     * finds nothing.
     */
    int surveyHiddenvalue = 1;
    Long surveyEnddateAfter;
    /**
     * Hidden flag read after the sync. Comparing it with surveyHiddenvalue chooses the hide or
     * unhide message.
     */
    int surveyHiddenValueAfter = 1;
    /**
     * Assigned in processCommand; getNotificationMessageFunction and startSync read it afterwards.
     */
    private SurveyEntity surveyEntity;
    /**
     * Written by the worker thread before it sends the message, and read in the handler, so the
     * handler always sees the fresh count.
     */
    private int countSurvey = 0;

    /**
     * Constructor will call initializeLogger()
     */
    public SurveyActivity() {
        // The name is assigned before initializeLogger runs.
        this.entityClassName = "SurveyActivity";
        initializeLogger();
    }

    /**
     * this method will open activity module related to this activity-wall item
     *
     * @param entityId     id of the survey
     * @param context      context of the actvity
     * @param activityType type of the activity
     */
    private void openSurveyActivityWallModule(final String entityId, final Context context, final String activityType) {
        // Handler(Callback) with no Looper argument binds to the calling thread's Looper, so the
        // caller must have one, for example the UI thread.
        this.openSurveyHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A count of 0 means no local survey exists for this id, so a dialog is shown
                // instead of opening a screen.
                if (SurveyActivity.this.countSurvey > 0) {
                    Bundle args = new Bundle();
                    args.putString("activityType", activityType);
                    args.putBoolean("isRecentActivity", true);
                    args.putString("surveyId", entityId);
                    // The bundle marks this as a recent-activity launch and carries the survey id
                    // and activity type.
                    ApplicationUtil.openClass(TalbevelSurveyActivity.newInstance(TalbevelSurveyActivity.class.getName(),
                            args), (AppCompatActivity) getActivityContext());
                } else {
                    ApplicationUtil.getInstance().showDialog(context);
                }
                return false;
            }
        });
        // The count is a database read, so it runs off the calling thread and hands back through
        // the handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SurveyEntity surveyEntity = new SurveyEntity(context);
                SurveyActivity.this.countSurvey = surveyEntity.getSurveyCount(entityId);
                SurveyActivity.this.openSurveyHandler.sendEmptyMessage(0);
            }
        });
        thread.start();
    }

    /**
     * builds the activity-wall data from the survey DTO
     */
    @Override
    public void parseJson(Object dtoObject) {

        if (dtoObject != null) {

            // Fresh containers on each call, so a reused instance never carries buttons or rows
            // over from a previous record.
            mapActionButtonString = new LinkedHashMap<String, String>();
            arrayListMap = new ArrayList<TreeMap<String, String>>();

            SurveyListDTO surveyListDTO = (SurveyListDTO) dtoObject;

            entityId = surveyListDTO.getQuestionnaireServerID();
            bottomMessage = "";
            hideActivity = "0";

            symbol = "S";

            // Looks up the teacher and course title for the survey's course. Row 0 gives column 0
            // as the teacher and column 1 as the title.
            ArrayList<ArrayList<String>> list_teacher = ApplicationUtil.getInstance()
                    .uploadListFromDB(
                            "course",
                            new String[]{"teacher",
                                    "full_name"},
                            "course_server_id='" + quoteSqlValue(surveyListDTO.getCourseId()) + "'"
                            , activityContext);
            String teacher = null;
            String courseTitle = null;
            if (list_teacher != null && !list_teacher.isEmpty()) {
                teacher = list_teacher.get(0).get(0);
                courseTitle = list_teacher.get(0).get(1);
            }
            // A null or empty teacher falls back to the literal "Teacher". The course title stays
            // null when no course row is found.
            if (teacher == null || teacher.equalsIgnoreCase("")) {
                teacher = "Teacher";
            }

            // Default parameters for the update, delete and add formats: teacher first, then
            // survey name, both HTML-escaped.
            arrMsgParams = new String[2];
            arrMsgParams[0] = ContentQueries.escapeHtml(teacher);
            arrMsgParams[1] = ContentQueries.escapeHtml(surveyListDTO.getName());

            // When entity_type is null, msgformat is left unchanged and hideActivity stays "0".
            if (entity_type != null) {
                if (entity_type.equalsIgnoreCase("SurveyUpdationActivity")) {
                    msgformat = activityContext.getString(R.string.txtActivitySurveyUpdate);
                } else if (entity_type.equalsIgnoreCase("SurveyDeletionActivity")) {
                    msgformat = activityContext.getString(R.string.txtActivitySurveyDel);

                } else if (entity_type.equalsIgnoreCase("SubmitSurveyActivity")) {
                    // The submit message takes a single parameter, the survey name.
                    arrMsgParams = new String[1];
                    arrMsgParams[0] = ContentQueries.escapeHtml(surveyListDTO.getName());
                    msgformat = activityContext.getString(R.string.txtActivitySurveySubmit);

                } else {
                    msgformat = activityContext.getString(R.string.txtActivitySurveyAdd);
                    /**
                     * Any other entity_type
                     * sets hideActivity = 1
                     * */
                    hideActivity = "1";
                }
            }
            modifiedDate = surveyListDTO.getTimemodified();
            mDate = surveyListDTO.getTimemodified();
            // For every type except deletion, key "0" ends up holding the view label, because the
            // put below runs afterwards. A deletion entry offers only the hide button under "1".
            if ("SubmitSurveyActivity".equalsIgnoreCase(entity_type))
                mapActionButtonString.put(
                        "0",
                        activityContext.getResources().getString(
                                R.string.resubmit));

            if (!"SurveyDeletionActivity".equalsIgnoreCase(entity_type)) {
                /** If entity_type is not SurveyDeletionActivity */
                mapActionButtonString.put("0",
                        activityContext.getResources().getString(
                                R.string.view));

            } else {
                modifiedDate = surveyListDTO.getTimemodified();
                mDate = surveyListDTO.getTimemodified();
            }
            mapActionButtonString.put("1",
                    activityContext.getResources().getString(R.string.hide));

            // The single detail row pairs the course title with the module label configured for
            // "course".
            TreeMap<String, String> mapTemp = new TreeMap<String, String>();
            mapTemp.put("message", ContentQueries.escapeHtml(courseTitle));
            mapTemp.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
            arrayListMap.add(mapTemp);
            // Runs last, after every display field above has been filled.
            createJsonString();

        }
    }

    /**
     * intiialize the data
     */
    @Override
    public void inputData(Object obj, Context context) {
        activityContext = context;
        parseJson(obj);
    }

    /**
     * returns the json string as output
     */
    @Override
    public String outputData() {
        // Returns whatever parseJson last produced; before any parse this is the inherited initial
        // value.
        printLog.trace("Json Object as Output -->", outPutString);
        return outPutString;
    }

    /**
     * return the id of the data
     */
    @Override
    public String getEntityId() {
        return entityId;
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
    public String hideActivity() {
        return hideActivity;
    }

    @Override
    public String getInDate() {
        // Holds the survey's modification time once parseJson has run.
        return modifiedDate;
    }


    @Override
    public boolean getSeen() {
        return super.getSeen();
    }

    @Override
    public void isSeen(boolean isSeen) {
        super.isSeen(isSeen);
    }

    @Override
    public Context getActivityContext() {
        return activityContext;
    }

    @Override
    public int getShowAsNotification() {
        return super.getShowAsNotification();
    }

    @Override
    public void setShowAsNotification(int showAsNotification) {
        super.setShowAsNotification(showAsNotification);
    }

    /**
     * @param messagData
     * @return notification message as per the json data
     */
    public String getNotificationMessageFunction(SNSDataDTO messagData) {
        String notificationMessage = "";

        // "add" formats the activity and course names. "update" chooses among four messages. Any
        // other type returns an empty string.
        if (messagData.getNotification_type().equalsIgnoreCase("add")) {
            notificationMessage = String.format(activityContext.getString(R.string.survey_added_noti), messagData.getActivity_name(), messagData.getCourse_name());
        } else if (messagData.getNotification_type().equalsIgnoreCase("update")) {
            try {
                // Called after the sync, so this read gives the post-sync state to compare with
                // surveyHiddenvalue captured in startSync.
                statusArrayList = surveyEntity.getSurveyHidden(messagData.getActivity_id());
                if (statusArrayList != null) {
                    surveyHiddenValueAfter = Integer.parseInt(statusArrayList.get(0));
                    surveyEnddateAfter = Long.parseLong(statusArrayList.get(1));
                    // Example: before 0 and after 1 gives the unhide text, and before 1 and after
                    // 0 gives the hidden text. With no flag change, an end date earlier than the
                    // current Unix time gives the closed text; otherwise the updated text is used.
                    if (surveyHiddenvalue == 0 && surveyHiddenValueAfter == 1)
                        notificationMessage = String.format(activityContext.getString(R.string.survey_unhide_noti), messagData.getActivity_name());
                    else if (surveyHiddenvalue == 1 && surveyHiddenValueAfter == 0)
                        notificationMessage = String.format(activityContext.getString(R.string.survey_hidden_noti), messagData.getActivity_name());
                    else if (surveyEnddateAfter < ApplicationUtil.getCurrentUnixTime())
                        notificationMessage = String.format(activityContext.getString(R.string.survey_closed_noti), messagData.getActivity_name());
                    else notificationMessage = String.format(activityContext.getString(R.string.survey_updated_noti), messagData.getActivity_name(), messagData.getCourse_name());
                } else {
                    notificationMessage = String.format(activityContext.getString(R.string.survey_updated_noti), messagData.getActivity_name(), messagData.getCourse_name());
                }
            } catch (Exception e) {
                // Any parse or index failure falls back to the generic updated message, so an
                // update push always gets some text.
                notificationMessage = String.format(activityContext.getString(R.string.survey_updated_noti), messagData.getActivity_name(), messagData.getCourse_name());
                ApplicationUtil.loggerInfo(e);
            }
        }
        return notificationMessage;
    }

    @Override
    public void setType(String type) {
        entity_type = type;
    }

    @Override
    public void setMesssageData(SNSDTO messsageData, Context context) {

    }

    @Override
    public void startSync() {
        try {
            // Captures the hidden flag before the sync changes the local record. The notification
            // built in workerSucceed depends on this earlier value.
            statusArrayList = surveyEntity.getSurveyHidden(messsageData.getActivity_id());
            if (statusArrayList != null && statusArrayList.get(0) != null)
                surveyHiddenvalue = Integer.parseInt(statusArrayList.get(0));
        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // The push input for the survey service is the course id followed by ",0,0", for example
        // "42,0,0".
        startSurveySync(messsageData.getCourse_id() + ",0,0");
    }

    /**
     * Entry point from run(). surveyEntity must exist before startSync or
     * getNotificationMessageFunction use it, so it is created first.
     */
    private void processCommand() {
        this.surveyEntity = new SurveyEntity(activityContext);

        if (!isForNotification) {
            // make sure the action dispatcher exists
            ActionDispatcher.getInstance();
        } else if (messsageData.isSync_required()) {
            // A sync-required push defers its notification until workerSucceed. Otherwise a
            // notification is shown directly if requested.
            startSync();
        } else if (messsageData.isShow_notification()) {
            generateNotification(activityContext,
                    getNotificationMessageFunction(messsageData), activityContext.getString(R.string.surveytxt), null);
        }
    }

    private void startSurveySync(String input) {
        // This instance subscribes before the service event is fired, so the worker callbacks can
        // reach it.
        SyncEventManager.getInstance().addWorkerSubscriber(this);

        INetworkService service = SyncManager.getInstance().createService(
                SurveySyncService.class);

        // Marks the service as push-driven and gives it the course input, then module type and
        // context, before setInput.
        if (service != null) {
            ((SurveySyncService) service).setFromPush(true);
            ((SurveySyncService) service).setPushDataString(input);
            service.setModuleType("survey");
            service.setContext(activityContext);
            service.setInput();
        }
        SyncEventManager.getInstance().fireEventStartNetworkService(service);
    }

    @Override
    public void run() {
        processCommand();
    }

    private static String quoteSqlValue(Object value) {
        // Doubles single quotes so the value can sit inside a quoted SQL literal, for example
        // O'Neil becomes O''Neil. String.valueOf turns null into "null".
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public void startWorker(ISyncWorkerService service, boolean withNployees) {
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {


        // Only the survey-list worker matters here. This instance unsubscribes so it stops
        // receiving later worker events.
        if (service.getWorkerServiceName().equals(
                "local_melimucourse_get_survey_List")) {

            SyncEventManager.getInstance().removeWorkerSubscriber(this);

        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        // On success this instance unsubscribes and then builds the notification, which now sees
        // the post-sync hidden flag.
        if (service.getWorkerServiceName().equals("local_melimucourse_get_survey_List")) {
            SyncEventManager.getInstance().removeWorkerSubscriber(this);
            if (messsageData.isShow_notification()) {
                generateNotification(
                        activityContext,
                        getNotificationMessageFunction(messsageData), activityContext.getString(R.string.surveytxt), null);
            }
        }
    }

    @Override
    public void actionListener(final String id, final String surveyId, String actionType, String activityType, WebView webView, Activity activityContext) {

        // A null or "0" survey id ignores every action. actionType "0" opens the survey, "1" hides
        // the row, and other values do nothing.
        if (surveyId != null && !surveyId.equalsIgnoreCase("0")) {

            if (actionType != null && actionType.equalsIgnoreCase("0")) {
                openSurveyActivityWallModule(surveyId, activityContext, activityType);
            } else if (actionType != null && actionType.equalsIgnoreCase("1")) {
                // hide the activity-wall row
                activityContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Persists the hidden state for the wall row, then removes it from the
                        // page through the hideRow script. This runs on the UI thread because the
                        // WebView is touched here.
                        ContentValues values = new ContentValues();
                        values.put("hide_activity", "1");
                        ApplicationUtil.getInstance().updateDataInDB("activity_wall", values, activityContext, "id='" + quoteSqlValue(id) + "'", null);
                        AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), id, "\")", webView);

                    }
                });
            }

        }

    }
}
