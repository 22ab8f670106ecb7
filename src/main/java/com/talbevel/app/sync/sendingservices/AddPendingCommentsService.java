/*
 * Sends one locally written assignment comment to the server, then stores the server's id for it
 * in the local message table. createRequestParams reads a MessageChatBean from the entity DTO and
 * builds two things from it: a parameter map and a full request URL. It does this only when the
 * shared sending list does not already hold the entity. run works in two passes that depend on
 * httpResponse. When no response is stored, it calls the server and fires a network event. When a
 * response is stored, it calls saveCommentResult, which updates the database and fires a worker
 * event.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.AssignmentComment;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.MessageChatBean;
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

public class AddPendingCommentsService extends SyncBaseActivity implements Runnable {

	public MessageChatBean chatMessage;

	public HTTPResponseDTO httpResponse = null;
	List<AssignmentComment> assignmentComment = new ArrayList<>();

	{
		// Instance initializer. It runs at construction, so the service name, logger and priority
		// flag are in place before any method of the object runs.
		entityClassName = "AddPendingCommentsService";
		serviceName = ApplicationConstantBase.ADD_USER_COMMENTS_SERVER;
		initializeLogger();
		setIsPrior(true);
	}

	@Override
	public final void createRequestParams() {
		SendingSyncStatusListDto dto = SendingSyncStatusListDto.getSendingSyncListStatusDtoInstance();
		boolean isNewRequest = false;
		// A null sending list counts as nothing in flight, so the comment is new. Otherwise the
		// comment is skipped when an "addcomments" entry with this entity id is already listed,
		// which keeps one comment from being queued twice.
		if(dto.getSendingSyncStatusList()!= null){
			isNewRequest =  !dto.getSendingElementInList("addcomments", getEntityId());
		}else{
			isNewRequest  = true;
		}
		if (isNewRequest) {
			Map<String, String> paramsTreeMap = new HashMap<String, String>();
			// The entity DTO must be a MessageChatBean; any other type throws ClassCastException
			// here.
			chatMessage = (MessageChatBean) getEntityDTO();
			paramsTreeMap.put("wsfunction",ApplicationConstantBase.ADD_USER_COMMENTS_SERVER);
			paramsTreeMap.put("userid", ApplicationUtil.userId);
			paramsTreeMap.put("assignid", chatMessage.getAssignId());
			paramsTreeMap.put("submissionid",chatMessage.getSubmittedId());
			paramsTreeMap.put("content", chatMessage.getFullMessage());

			StringBuilder queryString = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO,
					paramsTreeMap, "localdevicetoken");

			StringBuilder sb = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, queryString, "",
					paramsTreeMap, "timestamp");

			// The map holds the raw message text. In the URL, only the content value goes through
			// encodeParam; the ids and the access token are appended as they are.
			sb.append(ApplicationConstantBase.SERVICE_URL).append("/webservice/rest/server.php?wsfunction=")
					.append(ApplicationConstantBase.ADD_USER_COMMENTS_SERVER).append("&wstoken=")
					.append(ApplicationUtil.accessToken)
					.append("&assignid=").append(chatMessage.getAssignId())
					.append("&userid=").append(ApplicationUtil.userId)
					.append("&submissionid=").append(chatMessage.getSubmittedId())
					.append("&content=").append(encodeParam(chatMessage.getFullMessage()))
					.append("&timestamp=");
			AppHelpers.appendTimeStamp(lgnDTO, sb,
					"&localdevicetoken=");

			sb.append(lgnDTO.getLocalDeviceToken()).append(
					"&moodlewsrestformat=json");
			serviceURL = sb.toString();


			setInputParameters(paramsTreeMap);
		}
	}

	public final void saveCommentResult() {

		try {
			if (httpResponse != null) {
				ResponseParser parser = ResponseParser.getInstance();
				AssignmentComment meg = parser.parseAssignmentComment(httpResponse, "add");
				// Only status "1" writes server_id and is_sync "Y" to the matching message_inbox
				// row (same local id, current user, mod_name "comment") and logs the device event.
				// Any other status leaves the row alone but still reports worker success below.
				if (meg.getStatus().equals("1")) {
					ContentValues updateNewNoteinDB = new ContentValues();
					updateNewNoteinDB.put("server_id", meg.getId());
					updateNewNoteinDB.put("is_sync", "Y");
					printLog.info("course finder high ","update notes new note is done in server successfully now update it in localDB");
					ApplicationUtil.getInstance().updateDataInDB("message_inbox", updateNewNoteinDB, context," id='" + getEntityId() + "' AND useridfrom= '" + ApplicationUtil.userId+"' and mod_name = 'comment'",null);
					ApplicationUtil.getInstance().updateDeviceLog(context,meg.getId(),getEntityId(),"\\core\\event\\course_notes_created");
				}
				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			} else {
				// No stored response means there is nothing to save, so the worker pass fails.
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
				saveCommentResult();
			} else {
				// First pass, with no response yet. If no input parameters are present, for
				// example because createRequestParams found the comment already queued, nothing is
				// sent and the worker reports success at once.
				if (getInputParameters() != null
						&& !getInputParameters().equals("")) {
					httpResponse = getResponseFromServer();
					if (httpResponse == null) {
						SyncEventManager.getInstance().fireEventNetworkFailed(this);
					} else {
						networkSuccessMessage = serviceName+ "==" + serviceURL;
						SyncEventManager.getInstance().fireEventNetworkSucceed(this);
					}
				} else {
					networkSuccessMessage = serviceName + "=="+ serviceURL;
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				}
			}
		} catch (Exception e) {
			// Any exception in either pass is reported as a network failure, with the service name
			// and URL kept as the failure text.
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}

	}


}
