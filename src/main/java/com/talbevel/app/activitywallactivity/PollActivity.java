/*
 * Builds the activity-wall entry for a conference poll and, in notification mode, refreshes the
 * polls of a course and raises a notification. parseJson looks up the poll's name and description
 * in the conference_poll table and fills the inherited wall fields before createJsonString.
 * actionListener opens ConferencePollFragment or hides the row. For notifications, run calls
 * processCommand, which calls startSync. That subscribes this object to SyncEventManager and
 * starts a ConferencePollSyncService for the course in messsageData; workerSucceed or workerFailed
 * then removes the subscription once the poll worker reports.
 */
package com.talbevel.app.activitywallactivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.webkit.WebView;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.ConferencePollDTO;
import com.talbevel.app.bean.ConferencePollListDTO;
import com.talbevel.app.bean.RegisterEnrollDTO;
import com.talbevel.app.bean.SNSDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.sync.interfaces.ISyncWorkerService;
import com.talbevel.app.sync.interfaces.ISyncWorkerSubscriber;
import com.talbevel.app.sync.syncmanager.ConferencePollSyncService;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.sync.syncmanager.SyncManager;
import com.talbevel.app.uilib.ResourceIds;
import com.talbevel.app.util.ApplicationUtil;
import com.talbevel.app.util.ModuleLabelSingleton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import app.sync2.ActionDispatcher;
import app.sync2.ContentQueries;

public class PollActivity extends ActivityWallBaseActivity implements Runnable, ISyncWorkerSubscriber {


    {
        entityClassName = PollActivity.class.getSimpleName();
        initializeLogger();
    }


    @Override
    public void parseJson(Object data) {
        if (data == null) {
            return;
        }


        mapActionButtonString = new LinkedHashMap<>();
        arrayListMap = new ArrayList<>();
        // Any other input type throws ClassCastException.
        ConferencePollDTO question = (ConferencePollDTO) data;

        entityId = question.getId();
        bottomMessage = "";
        hideActivity = "0";
        symbol = "POLL";
        String pollName = null;
        String pollDesc = null;
        // The poll_server_id is quoted with sqlEscapeString, and only the first matching row is
        // used.
        ArrayList<ArrayList<String>> Pollresult = ApplicationUtil.getInstance().uploadListFromDB("conference_poll", new String[]{"poll_name", "poll_description"}, "poll_server_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(question.getId())), activityContext);
        if (Pollresult != null && !Pollresult.isEmpty()) {
            ArrayList<String> userTempArray = Pollresult.get(0);
            pollName = userTempArray.get(0);
            pollDesc = userTempArray.get(1);
        }
        // Falls back to "Event Manager" when no row matched or the stored name is empty; pollDesc
        // stays null only when no row matched.
        if (pollName == null || pollName.equalsIgnoreCase("")) {
            pollName = "Event Manager";
        }

        // The message parameters are the poll name, then the question name, both HTML-escaped.
        arrMsgParams = new String[2];
        arrMsgParams[0] = ContentQueries.escapeHtml(pollName);
        arrMsgParams[1] = ContentQueries.escapeHtml(question.getName());
        if (entity_type != null) {
            // entity_type is matched against resource names here; other values keep the previous
            // msgformat.
            if (entity_type.equalsIgnoreCase("txtActivityPollAdded")) {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityPollAdded);

            } else if (entity_type.equalsIgnoreCase("txtActivityPollSubmit")) {
                msgformat = activityContext.getString(ResourceIds.string.txtActivityPollSubmit);

            }

        }

        modifiedDate = "" + ApplicationUtil.getCurrentUnixTime();
        mDate = modifiedDate;
        if (entity_type.equalsIgnoreCase("SubmitSurveyActivity")) {
            mapActionButtonString.put("0", activityContext.getResources().getString(ResourceIds.string.resubmit));

        }
        // Key "0" gets the View label for every type except SurveyDeletionActivity, which gets
        // only Hide and a fresh timestamp.
        if (!entity_type.equalsIgnoreCase("SurveyDeletionActivity")) {
            mapActionButtonString.put("0", activityContext.getResources().getString(ResourceIds.string.view));

        } else {
            modifiedDate = "" + ApplicationUtil.getCurrentUnixTime();
            mDate = modifiedDate;
        }
        mapActionButtonString.put("1", activityContext.getResources().getString(ResourceIds.string.hide));
        // TreeMap orders its keys, so "label" comes before "message" in the output.
        TreeMap<String, String> commentsMap = new TreeMap<>();
        commentsMap.put("message", ContentQueries.escapeHtml(pollDesc));
        // The label is the module name stored under "course".
        commentsMap.put("label", ModuleLabelSingleton.getModuleLabelHashMap().get("course"));
        arrayListMap.add(commentsMap);
        createJsonString();

    }

    @Override
    public void run() {
        processCommand();
    }


    @Override
    public void startSync() {
        // messsageData must be set before this runs; its course id is the only value sent.
        RegisterEnrollDTO registerEnrollDTO = new RegisterEnrollDTO();
        registerEnrollDTO.setCourseId(messsageData.getCourse_id());
        startPollSyncService(registerEnrollDTO);
    }

    private void startPollSyncService(RegisterEnrollDTO registerEnrollDTO_) {
        try {
            // Subscribing before the service starts lets the result callbacks reach this object.
            SyncEventManager.getInstance().addWorkerSubscriber(this);
            INetworkService service = SyncManager.getInstance().createService(ConferencePollSyncService.class);
            // If createService returns null, the setters are skipped but the start event is still
            // fired with null.
            if (service != null) {
                service.setEntityDTO(registerEnrollDTO_);
                // Setting Entity Id
                service.setEntityID(registerEnrollDTO_.getCourseId());
                // Setting Context
                service.setContext(activityContext);
                // Setting Service Specific Inputs
                service.setInput();
            }

            SyncEventManager.getInstance().fireEventStartNetworkService(service);
        } catch (Exception e) {

        }
    }

    @Override
    public void workerFailed(ISyncWorkerService service) {
        // Events from other workers are ignored and leave the subscription in place.
        if (service.getWorkerServiceName()
                .equals("local_melimucourse_confrence_pooling")) {
            SyncEventManager.getInstance()
                    .removeWorkerSubscriber(this);
        }
    }

    @Override
    public void workerSucceed(ISyncWorkerService service) {
        if (service.getWorkerServiceName()
                .equals("local_melimucourse_confrence_pooling")) {
            // Unsubscribing on success as well as on failure means each started sync is handled
            // once.
            SyncEventManager.getInstance()
                    .removeWorkerSubscriber(this);
            ConferencePollListDTO res = (ConferencePollListDTO) service.getWorkerReponse();
            String message = "";
            // Add and update build the same text from the activity name, the course name and the
            // lowercased session and poll labels; any other notification_type leaves the message
            // empty and still calls generateNotification.
            if (messsageData.getNotification_type().equalsIgnoreCase("add")) {
                message = String.format(activityContext.getString(ResourceIds.string.poll_notification), messsageData.getActivity_name(), messsageData.getCourse_name(), ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesession").toLowerCase(), ModuleLabelSingleton.getModuleLabelHashMap().get("conferencepoll").toLowerCase());
            } else if (messsageData.getNotification_type().equalsIgnoreCase("update")) {
                message = String.format(activityContext.getString(ResourceIds.string.poll_notification), messsageData.getActivity_name(), messsageData.getCourse_name(), ModuleLabelSingleton.getModuleLabelHashMap().get("conferencesession").toLowerCase(), ModuleLabelSingleton.getModuleLabelHashMap().get("conferencepoll").toLowerCase());
            }


            // The same text is passed for both message arguments.
            generateNotification(activityContext, message, message, null);
        }
    }

    @Override
    public void actionListener(final String entity_id, String actionPos, final String actionText, String entityClassName, WebView webView, final Activity activity) {
        // actionPos carries the poll id, so null or "0" is ignored; actionText picks the button.
        if (actionPos != null && !actionPos.equalsIgnoreCase("0")) {
            if (actionText != null && actionText.equalsIgnoreCase("0")) {
                if (actionText
                        .equalsIgnoreCase("0")) {
                    // The fragment receives the caller's entity class name, isRecentActivity set
                    // to true and actionPos as EVENT_ID.
                    Bundle bundle = new Bundle();
                    bundle.putString("activityType", entityClassName);
                    bundle.putBoolean("isRecentActivity", true);
                    bundle.putString("EVENT_ID", actionPos);
                    ApplicationUtil.openTeacherStudentNavigationFragment(activity, "ConferencePollFragment", bundle);
                }
            } else if (actionText != null && actionText.equalsIgnoreCase("1")) {

                final WebView wb = webView;
                final String entityId = entity_id;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Marks the wall row hidden in the database, then removes it from the page
                        // through hideRow.
                        ContentValues hide = new ContentValues();
                        hide.put("hide_activity", "1");
                        ApplicationUtil.getInstance().updateDataInDB("activity_wall", hide, activity, "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(entityId)), null);
                        AppHelpers.loadScript(new StringBuilder("javascript:hideRow(\""), entityId, "\")", wb);

                    }
                });


            }
        }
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
    public String getEntityId() {
        return entityId;
    }

    @Override
    public String getEventType() {
        return super.getEventType();
    }

    @Override
    public boolean getSeen() {
        return super.getSeen();
    }

    @Override
    public String hideActivity() {
        return hideActivity;
    }

    @Override
    public void isSeen(boolean seen) {
        super.isSeen(seen);
    }

    @Override
    public void setEventType(String eventType) {
        super.setEventType(eventType);
    }

    @Override
    public void setType(String type) {
        entity_type = type;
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
    public String getInDate() {
        return modifiedDate;
    }

    @Override
    public String getEntityClassName() {
        return super.getEntityClassName();
    }


    @Override
    public void setMesssageData(SNSDTO mesData, Context context) {

    }

    @Override
    public void inputData(Object inputData, final Context activityContext) {
        // The context comes first, since parseJson queries the database and reads strings through
        // it.
        this.activityContext = activityContext;
        parseJson(inputData);
    }

    private void processCommand() {
        // Outside notification mode only the dispatcher singleton is fetched; the poll sync runs
        // only for notifications.
        if (!isForNotification) {
            ActionDispatcher.getInstance();
        } else {
            startSync();
        }
    }

    /**
     * Empty: only the succeed and fail callbacks are acted on.
     */
    @Override
    public void startWorker(ISyncWorkerService service, boolean isSucceded) {

    }

}
