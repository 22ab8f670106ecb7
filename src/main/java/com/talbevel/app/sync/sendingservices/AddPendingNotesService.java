/*
 * Uploads one locally created sticky note to the server and marks the local notes row as done once
 * the server accepts it. createRequestParams builds a parameter map and a request URL from the
 * NotesListDTO entity, but skips notes already present in the shared sending list under
 * "addnotes". run works in two passes. With no stored httpResponse it calls the server and fires a
 * network event. With a stored response it calls saveNoteResult, which parses the reply, updates
 * the database and fires a worker event.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.bean.SendingSyncStatusListDto;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.parser.ResponseParser;

public class AddPendingNotesService extends SyncBaseActivity implements Runnable {

	public NotesListDTO notesDto;

	public HTTPResponseDTO httpResponse = null;
	List<NotesListDTO> notesServerResponseList = new ArrayList<NotesListDTO>();

	{
		// Instance initializer. It sets the service identity, the logger and the priority flag at
		// construction, before any request is built.
		entityClassName = "AddPendingNotesService";
		serviceName = ApplicationConstantBase.ADD_STICKY_NOTES_SERVER;
		initializeLogger();
		setIsPrior(true);

	}

	@Override
	public final void createRequestParams() {
        SendingSyncStatusListDto dto = SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance();
        boolean isNewRequest = false;
        if(dto.getSendingSyncStatusList()!= null){
            // With no sending list at all, the note is treated as new. Otherwise an existing
            // "addnotes" entry for this entity id means a send is already pending, and no
            // parameters are built.
            isNewRequest =  !dto.getSendingElementInList("addnotes", getEntityId());
        }else{
            isNewRequest  = true;
        }
        if (isNewRequest) {
            // Raw HashMap. Values are a mix of DTO strings and concatenated text, and all of them
            // are passed to setInputParameters as one map.
            Map paramsTreeMap = new HashMap();
			notesDto = (NotesListDTO) getEntityDTO();
			paramsTreeMap.put("wsfunction",ApplicationConstantBase.ADD_STICKY_NOTES_SERVER);
			paramsTreeMap.put("isTeacher",notesDto.getIsTeacher());
            paramsTreeMap.put("userID", ApplicationUtil.userId);
            paramsTreeMap.put("courseID", notesDto.getCourseid());
            paramsTreeMap.put("blockID", notesDto.getBlockId());
            paramsTreeMap.put("topicID", notesDto.getTopicId());
            paramsTreeMap.put("description",notesDto.getDescription());
            paramsTreeMap.put("subject",notesDto.getSubject());
            paramsTreeMap.put("localdevicetoken",lgnDTO.getLocalDeviceToken());
            // A note without a creation timestamp falls back to the login timestamp in the
            // parameter map. The URL below uses the same fallback.
            if( notesDto.getTimeCreatedInTimeStamp() == null){
				paramsTreeMap.put("timestamp" ,lgnDTO.getTimeStamp()+"");
			}else{
				paramsTreeMap.put("timestamp", notesDto.getTimeCreatedInTimeStamp());
			}
            paramsTreeMap.put("note_type" , notesDto.getNoteType());
            // Appending "" turns the video time into its text form before it goes into the map;
            // the URL below does the same.
            paramsTreeMap.put("note_video_time", notesDto.getVideotime()+"");
            paramsTreeMap.put("video_id", notesDto.getVedioId());
			// The "v2" service version is sent twice: once in this map and again in the URL suffix
			// passed to appendDeviceToken.
			paramsTreeMap.put("wsmelimuserviceversion", "v2");
            StringBuilder sb = new StringBuilder();
            // The URL repeats the map's fields in its own order. Only description and subject go
            // through encodeParam; ids, flags and the timestamp are appended as they are.
            sb.append(ApplicationConstantBase.SERVICE_URL)
                    .append("/webservice/rest/server.php?wsfunction=")
                    .append(ApplicationConstantBase.ADD_STICKY_NOTES_SERVER)
                    .append("&wstoken=")
                    .append(ApplicationUtil.accessToken)
                    .append("&courseID=")
                    .append(notesDto.getCourseid())
                    .append("&userID=")
                    .append(ApplicationUtil.userId)
                    .append("&blockID=").append(notesDto.getBlockId())
                    .append("&topicID=").append(notesDto.getTopicId())
                    .append("&description=").append(encodeParam(notesDto.getDescription()))
                    .append("&subject=").append(encodeParam(notesDto.getSubject()))
                    .append("&timestamp=")
                    .append(notesDto.getTimeCreatedInTimeStamp() == null ? lgnDTO.getTimeStamp() + "" : notesDto.getTimeCreatedInTimeStamp())
                    .append("&localdevicetoken=");

            // The suffix passed here ends with "isTeacher=", and the append that follows writes
            // the teacher flag right after it. Keep these two steps in this order.
            AppHelpers.appendDeviceToken(lgnDTO, sb,
                    "&moodlewsrestformat=json&wsmelimuserviceversion=v2&isTeacher=");
            sb.append(notesDto.getIsTeacher())
                    .append("&note_type=").append(notesDto.getNoteType())
                    .append("&note_video_time=").append( notesDto.getVideotime() + "")
                    .append("&video_id="+notesDto.getVedioId());
            serviceURL = sb.toString();

            setInputParameters(paramsTreeMap);
        }
    }

	public final void saveNoteResult() {

		try {
			if (httpResponse != null) {
				ResponseParser parser = ResponseParser.getInstance();
				NotesListDTO meg = parser.parseNoteResult(httpResponse, "add");
				// For status "1", the notes row matched by local id and current user gets the
				// server id and flag "done", and a device-log event is recorded. Other statuses
				// change nothing locally but still report worker success.
				if (meg.getStatus().equals("1")) {
					ContentValues updateNewNoteinDB = new ContentValues();
					updateNewNoteinDB.put("server_id", meg.getServerId());
					updateNewNoteinDB.put("flag", "done");
					printLog.info("course finder high ","update notes new note is done in server successfully now update it in localDB");
					ApplicationUtil.getInstance().updateDataInDB("notes", updateNewNoteinDB, context," id='" + getEntityId() + "' AND user_id= '" + ApplicationUtil.userId+"'",null);
					ApplicationUtil.getInstance().updateDeviceLog(context,meg.getServerId(),getEntityId(),"\\core\\event\\course_notes_created");
				}
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			} else {
				// No stored response means there is nothing to save, so the worker fails.
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	@Override
	public final Object getServiceResponse() {
		return null;
	}

	@Override
	public final void run() {

		try {
			if (httpResponse != null) {
				saveNoteResult();
			} else {
				// First pass. A non-empty parameter set triggers the server call. A null reply is
				// a network failure, and a non-null one is kept in httpResponse for the saving
				// pass.
				if (getInputParameters() != null
						&& !getInputParameters().equals("")) {
					httpResponse = getResponseFromServer();
					if (httpResponse == null) {
						SyncEventManager.getInstance().fireEventNetworkFailed(
								this);
					} else {
						networkSuccessMessage = serviceName + "=="+serviceURL;
						SyncEventManager.getInstance().fireEventNetworkSucceed(
								this);
					}
				} else {
					// No parameters were built, for example because the note was already queued,
					// so nothing is sent and the worker reports success.
					networkSuccessMessage = serviceName + "=="+serviceURL;
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				}
			}
		} catch (Exception e) {
			// Exceptions from either pass are reported as network failures, with service name and
			// URL as the failure text.
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}
}
