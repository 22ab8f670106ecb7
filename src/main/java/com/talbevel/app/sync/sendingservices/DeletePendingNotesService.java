/*
 * Sends one note deletion to the server and, once the server confirms it, removes the note from
 * the local notes table. The sync manager drives it through run in two phases. A first call with
 * no response fetches from the server and reports a network event. A later call, with the response
 * stored, runs handleResponse, which parses the result and reports a worker event.
 * createRequestParams must run before the fetch, since it builds both the parameter map and the
 * service URL from the note's server id. During regular sync, deleting a note whose row is marked
 * is_teacher "1" also dispatches a notification activity.
 */
package com.talbevel.app.sync.sendingservices;

import app.action.ActivityRequest;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.activitywallactivity.TeacherNoteActivity;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.bean.NotesListSerializedDTO;
import com.talbevel.app.bean.SendingSyncStatusListDto;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.sync2.ActionDispatcher;
import app.sync2.ActivityDispatcher;
import app.parser.ResponseParser;

public class DeletePendingNotesService
extends SyncBaseActivity
implements Runnable {
    /**
     * Set by run from getResponseFromServer; once it is non-null, the next call to run goes to
     * handleResponse instead of fetching again.
     */
    public HTTPResponseDTO response = null;

    public DeletePendingNotesService() {
        this.entityClassName = "DeletePendingNotesService";
        this.serviceName = ApplicationConstantBase.DELETE_STICKY_NOTES_SERVER;
        this.initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        SendingSyncStatusListDto deleteRecordlist = SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance();
        // Skip notes whose deletion is already being sent
        boolean canSend = !(deleteRecordlist.getSendingSyncStatusList() != null && deleteRecordlist.getSendingElementInList("deletenotes", this.getEntityId()));
        // When the note is skipped, no input parameters are set, so run takes its no-parameter
        // branch and reports worker success without calling the server.
        if (canSend) {
            HashMap<String, String> inputParam = new HashMap<String, String>();
            // The entity DTO is cast to NotesListDTO; any other type throws ClassCastException out
            // of this method, which has no catch.
            NotesListDTO noteList = (NotesListDTO) this.getEntityDTO();
            inputParam.put("wsfunction", ApplicationConstantBase.DELETE_STICKY_NOTES_SERVER);
            inputParam.put("stickyID", noteList.getServerId());
            StringBuilder tokenBuilder = AppHelpers.putDeviceTokenAndNewBuilder(this.lgnDTO, inputParam, "localdevicetoken");
            StringBuilder urlBuilder = AppHelpers.putTimeStampAndNewBuilder(this.lgnDTO, tokenBuilder, "", inputParam, "timestamp");
            urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
            urlBuilder.append("/webservice/rest/server.php?wsfunction=");
            urlBuilder.append(ApplicationConstantBase.DELETE_STICKY_NOTES_SERVER);
            urlBuilder.append("&wstoken=");
            urlBuilder.append(ApplicationUtil.accessToken);
            urlBuilder.append("&stickyID=");
            urlBuilder.append(noteList.getServerId());
            urlBuilder.append("&timestamp=");
            AppHelpers.appendTimeStamp(this.lgnDTO, urlBuilder, "&localdevicetoken=");
            urlBuilder.append(this.lgnDTO.getLocalDeviceToken());
            urlBuilder.append("&moodlewsrestformat=json");
            this.serviceURL = urlBuilder.toString();
            this.setInputParameters(inputParam);
        }
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    public final void handleResponse() {
        try {
            if (this.response != null) {
                // Only a parsed status of "1" changes local data; a null parse result or status
                // throws and is caught below as a worker failure.
                if (ResponseParser.getInstance().parseNoteResult(this.response, "delete").getStatus().equals("1")) {
                    String whereClause2;
                    if (ApplicationConstantBase.isRegularSyc) {
                        NotesListSerializedDTO notesObj = new NotesListSerializedDTO();
                        // The order of these columns fixes the indexes read below: 0 course, 1
                        // topic, 2 modified time, 3 server id, 4 full name, 5 is_teacher.
                        String[] fields = new String[]{"course_id", "topic_id", "modified_time", "server_id", "fullname", "is_teacher"};
                        // The row is read here, before the delete further down, because its values
                        // are needed for the notification and are gone once the row is removed.
                        whereClause2 = "id='" + this.getEntityId() + "'" + " AND " + "user_id" + "= '" + ApplicationUtil.userId + "'";
                        ArrayList<ArrayList<String>> notesDBData = ApplicationUtil.getInstance().uploadListFromDB("notes", fields, whereClause2, this.context);
                        ArrayList<String> notesData = null;
                        if (notesDBData != null && !notesDBData.isEmpty()) {
                            notesData = notesDBData.get(0);
                        }
                        // The notification is built only when the row exists and its is_teacher
                        // value equals "1", ignoring case.
                        if (notesData != null && notesData.get(5) != null && notesData.get(5).equalsIgnoreCase("1")) {
                            notesObj.setCourseid(notesData.get(0));
                            notesObj.setTopicid(notesData.get(1));
                            notesObj.setTimemodified(notesData.get(2));
                            notesObj.setStickyid(notesData.get(3));
                            notesObj.setFullname(notesData.get(4));
                            ActivityRequest action = ActionDispatcher.getInstance().createAction(TeacherNoteActivity.class);
                            if (action != null) {
                                action.setType("TeacherNoteDeletedActivity");
                                action.inputData(notesObj, this.context);
                                action.setShowAsNotification(1);
                                action.isSeen(false);
                                action.setEventType("topic_sticky_notes_deleted");
                            }
                            ActivityDispatcher.getInstance().dispatch(action);
                        }
                    }
                    this.printLog.log("course finder high ", "update notes delete note is done in server successfully now update it in localDB");
                    // The local delete is not tied to regular sync; it runs on every confirmed
                    // deletion and is limited to this entity id and the current user.
                    whereClause2 = " where id='" + this.getEntityId() + "'" + " AND user_id" + "= '" + ApplicationUtil.userId + "'";
                    ApplicationUtil.getInstance().deleteRowInTable("notes", whereClause2, this.context);
                }
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            } else {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        }
        catch (Exception e) {
            // Keeps the exception and a message of service name plus URL for the listener, then
            // reports a worker failure rather than a network one.
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public final void run() {
        try {
            if (this.response != null) {
                this.handleResponse();
            } else if (this.getInputParameters() == null || this.getInputParameters().equals("")) {
                this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            } else {
                this.response = this.getResponseFromServer();
                // A null response stays stored as null, so a later run fetches again rather than
                // handling it.
                if (this.response == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        }
        catch (Exception e) {
            // An exception during the fetch or handling is reported as a network failure with the
            // same stored exception and message.
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
