/*
 * Sends one pending assignment submission, held in a PendingAssignmentDTO, to the web service and
 * marks the queued local row as uploaded when the server accepts it. setEntityID must be called
 * before createRequestParams, because the entity id is sent as filemanagerid and also keys the row
 * update. createRequestParams fills both a parameter map and a full query URL with the same
 * values. run sends the request, calls markSubmitted on any non-null reply and then fires an
 * internal network success event; a missing reply, missing parameters or any exception go to
 * handleRequestFailure.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import app.parser.ResponseParser;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.PendingAssignmentDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SendAssignmentSubmissionService extends SyncBaseActivity implements Runnable{
	
	public HTTPResponseDTO response=null;
	private ArrayList<ArrayList<String>> mArrayList = new ArrayList<ArrayList<String>>();
	public PendingAssignmentDTO pendingAssignment;

	public SendAssignmentSubmissionService() {
		entityClassName = SendAssignmentSubmissionService.class.getSimpleName();
		serviceName =  ApplicationConstantBase.SEND_PENDING_ASSIGNMENTS;
		initializeLogger();
	}

	@Override
	public void createRequestParams() {
		HashMap<String, String> valuePairs =new HashMap<String, String>();
		pendingAssignment = (PendingAssignmentDTO) getEntityDTO();
		valuePairs.put("wsfunction", ApplicationConstantBase.SEND_PENDING_ASSIGNMENTS);
		valuePairs.put("wstoken", lgnDTO.getToken());
        valuePairs.put("assignid", pendingAssignment.getServerId());
        valuePairs.put("modname", pendingAssignment.getModName());
		valuePairs.put("onlinetext", pendingAssignment.getText());
		valuePairs.put("timestamp", lgnDTO.getTimeStamp()+"");
		valuePairs.put("ws_device_token", lgnDTO.getLocalDeviceToken());
        valuePairs.put("filemanagerid", getEntityId());
		// The URL repeats the map's values as query text and adds moodlewsrestformat=json.
		StringBuilder urlWithParam= new StringBuilder();
		urlWithParam.append(ApplicationConstantBase.SERVICE_URL);
		urlWithParam.append("/local/talbevel_app/service.php?");
		urlWithParam.append("wsfunction="+ApplicationConstantBase.SEND_PENDING_ASSIGNMENTS);
		urlWithParam.append("&wstoken="+lgnDTO.getToken());
        urlWithParam.append("&assignid="+pendingAssignment.getServerId());
        urlWithParam.append("&modname="+pendingAssignment.getModName());
		urlWithParam.append("&onlinetext="+pendingAssignment.getText());
		urlWithParam.append("&timestamp="+lgnDTO.getTimeStamp());
		urlWithParam.append("&ws_device_token="+lgnDTO.getLocalDeviceToken());
        urlWithParam.append("&filemanagerid="+entityId);
		urlWithParam.append("&moodlewsrestformat=json");
        serviceURL=urlWithParam.toString();
		setInputParameters(valuePairs);
	}
	/**
	 * Builds networkFailedMessage from a fixed function name plus serviceURL and fires an internal
	 * failure event.
	 */
	public void handleRequestFailure() {
		networkFailedMessage ="local_talbevel_app_get_user_info"+serviceURL ;
		SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
	}

	/**
	 * A reply with status "1" marks the queued assignment_submit row (the entity id) as uploaded,
	 * with the server's submit id, so the upload queue does not send it again.
	 */
	public void markSubmitted() throws Exception {
		LoginDTO result = ResponseParser.getInstance().parseAssignmentSubmit(response);
		if ("1".equals(result.getStatus())) {
			ContentValues values = new ContentValues();
			values.put("status", "1");
			values.put("submit_id", result.getId());
			// Binds entityId as the id argument. A status other than "1" leaves the row's status
			// unchanged.
			ApplicationUtil.getInstance().updateDataInDB("assignment_submit", values, context, "id = ?", new String[]{entityId});
		}
	}

	@Override
	public Object getServiceResponse() {
		return response;
	}


	@Override
	public void run() {
		try {
			// An exception from markSubmitted skips the success event and is reported as a failure
			// through the catch.
			if(getInputParameters() != null && !(getInputParameters().equals(""))){
				response = getResponseFromServer();
				if(response != null){
					markSubmitted();
					SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
				}else{
					handleRequestFailure();
				}
			}else{
				handleRequestFailure();
			}
		} catch (Exception e) {
			exceptionMessage = e;
			handleRequestFailure();
		}		
	}

	@Override
	public void setDataString(String data) {
	}

	@Override
	public void setEntityID(String entityID) {
		this.entityId = entityID;
	}
}
