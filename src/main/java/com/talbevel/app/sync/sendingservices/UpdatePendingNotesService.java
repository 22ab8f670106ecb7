/*
 * Pushes an edited sticky note to the server and, when the server confirms, flags the local note
 * as done. createRequestParams() reads the NotesListDTO held as the entity DTO. It builds nothing
 * if the sending-sync status list already holds this entity under "updatenotes". run() fetches on
 * its first call and, once serverResponse is set, passes the reply to handleNoteUpdateResponse().
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.NotesListDTO;
import com.talbevel.app.bean.SendingSyncStatusListDto;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.uilib.R;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

public class UpdatePendingNotesService extends SyncBaseActivity implements
		Runnable {

	private ArrayList noteList = new ArrayList();
	public HTTPResponseDTO serverResponse = null;

	public UpdatePendingNotesService() {

		entityClassName = "UpdatePendingNotesService";
		serviceName = ApplicationConstantBase.UPDATE_STICKY_NOTES;
		initializeLogger();
		setIsPrior(true); // This id used for handling priority
		
	}

	@Override
	public final void createRequestParams() {

		SendingSyncStatusListDto syncStatusDTO = SendingSyncStatusListDto
		.getSendingSyncListStatusDtoInstance();
        boolean status = false;
		// A null status list counts as not listed, so the update request is built.
		if(syncStatusDTO.getSendingSyncStatusList() != null){
		  status = !syncStatusDTO.getSendingElementInList("updatenotes", getEntityId());
		}else{
			  status = true;
		}
		


        if(status){
		HashMap<String, String> paramMap = new HashMap<>();
		// The entity DTO must be a NotesListDTO, or this cast throws ClassCastException; the
		// note's server id, not its local id, goes into stickyID.
		NotesListDTO notesListDto = (NotesListDTO) getEntityDTO();
		paramMap.put("wsfunction", ApplicationConstantBase.UPDATE_STICKY_NOTES);
		paramMap.put("stickyID",notesListDto.getServerId());
		paramMap.put("description", notesListDto.getDescription());
		paramMap.put("subject", notesListDto.getSubject());
		paramMap.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
		// The timestamp is the note's own creation time, unlike the other senders, which use the
		// login timestamp.
		paramMap.put("timestamp", notesListDto.getTimeCreatedInTimeStamp() + ""); 
		
		// The wsfunction in this URL comes from a string resource, while the parameter map uses
		// the UPDATE_STICKY_NOTES constant.
		serviceURL = ApplicationConstantBase.SERVICE_URL
				+ "/webservice/rest/server.php?wsfunction="
				+ context.getString(R.string.UPDATE_STICKY_NOTES)
				+ "&wstoken="
				+ ApplicationUtil.accessToken
				+ "&stickyID=" + notesListDto.getServerId() +"&description=" + notesListDto.getDescription()
				+ "&subject=" +notesListDto.getSubject()
				+ "&timestamp=" + notesListDto.getTimeCreatedInTimeStamp()
				+ "&localdevicetoken=" + lgnDTO.getLocalDeviceToken()
				+ "&moodlewsrestformat=json";
		
		setInputParameters(paramMap);
        }
	}

	@Override
	public final void run() {

		try {
			if (serverResponse != null) {

				handleNoteUpdateResponse();

			} else {
				// With no parameters set, for example because the note is already listed as
				// sending, this reports worker success without a request.
				if (getInputParameters() == null
						|| getInputParameters().equals("")) {
					networkSuccessMessage = serviceName + "==" + serviceURL;

					SyncEventManager.getInstance()
							.fireEventWorkerSucceed(this);
				} else if ((serverResponse = getResponseFromServer()) == null) {
					SyncEventManager.getInstance().fireEventNetworkFailed(this);

				} else {
					networkSuccessMessage = serviceName + "==" + serviceURL;

					SyncEventManager.getInstance()
							.fireEventNetworkSucceed(this);
				}
			}

		} catch (Exception netException) {
			exceptionMessage = netException;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	public final void handleNoteUpdateResponse() {

		try {

			if (serverResponse != null) {
				// parseNoteResult is asked for its "update" result; a null result or status throws
				// and is caught below as a worker failure.
				if (ResponseParser.getInstance().parseNoteResult(
						serverResponse, "update").getStatus().equals("1")) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("flag", "done"); //if stick note  successfully  update  on server then  flag will done
					
					printLog.log("course finder high ", "update note is done in server successfully now update it in localDB");
					
					// Only the row matching both the local note id and the current user is flagged
					// done.
					ApplicationUtil
							.getInstance()
							.updateDataInDB(
									"notes",
									contentValues,
									context,
									(" id='" + getEntityId() + "' AND user_id= '"+ApplicationUtil.userId+"'"),
									null);
				}

				// This success fires for any non-null reply, so a status other than "1" still
				// reports success and leaves the note's flag unchanged.
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);

			} else {
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}

		} catch (Exception workerException) {
			exceptionMessage = workerException;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);

		}
	}

	@Override
	public final Object getServiceResponse() {
	
		// Always null; the reply is kept only in the public serverResponse field.
		return null;
	}
}
