/*
 * Posts a locally stored chat-room message to the server and marks the local row as sent once the
 * server accepts it. createRequestParams() builds the request from the PendingForumPostListDTO
 * held as the entity DTO. It builds nothing if the sending-sync status list already holds this
 * entity under "addchats". run() does two jobs keyed on serverResponse. While it is null, run()
 * fetches and reports a network event. Once it is set, a later run() call goes to
 * handleChatResponse(), which writes the returned server id into chatroom_messages and reports a
 * worker event.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.PendingForumPostListDTO;
import com.talbevel.app.bean.SendingSyncStatusListDto;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

public class SendPendingChatsService extends SyncBaseActivity implements
		Runnable {
	
	/**
	 * Besides holding the reply, this field picks the phase of run(): null means the server has
	 * not been called yet, non-null means the next run() only parses.
	 */
	public HTTPResponseDTO serverResponse = null;
	private ArrayList chatList = new ArrayList();

	public SendPendingChatsService() {
		entityClassName = "SendPendingChatsService";
		serviceName = "local_melimucourse_add_chat_room_post";
		initializeLogger();
		setIsPrior(true); // This id used for handling priority

	}

	@Override
	public final void createRequestParams() {
		SendingSyncStatusListDto syncStatusDTO = SendingSyncStatusListDto
				.getSendingSyncListStatusDtoInstance();
		// status ends up true when the entity is not yet listed under "addchats"; a null status
		// list counts as not listed, so the request is built.
		boolean status = false;
		if (syncStatusDTO.getSendingSyncStatusList() != null) {
			status = !syncStatusDTO.getSendingElementInList("addchats",
					getEntityId());
		} else {
			status = true;
		}

		if (status) {
			HashMap paramMap = new HashMap();
			// The entity DTO must be a PendingForumPostListDTO, or this cast throws
			// ClassCastException.
			PendingForumPostListDTO pendingForumPostListDTO = (PendingForumPostListDTO) getEntityDTO();

			paramMap.put("wsfunction", "local_melimucourse_add_chat_room_post");
			paramMap.put("userid", pendingForumPostListDTO.getUserId());
			paramMap.put("courseid", pendingForumPostListDTO.getCourseId());
			paramMap.put("discussionid", pendingForumPostListDTO
					.getDiscussionId());
			paramMap.put("parent", pendingForumPostListDTO.getParent());
			paramMap.put("subject", pendingForumPostListDTO.getSubject());
			paramMap.put("message", pendingForumPostListDTO.getMessage());
			paramMap.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
			paramMap.put("timestamp", lgnDTO.getTimeStamp() + "");
			paramMap.put("localchatpostid", pendingForumPostListDTO.getLocalID());
			paramMap.put("wsmelimuserviceversion", "v2");

			// serviceURL repeats the parameter values as a query string, and the success and
			// failure messages in run() and handleChatResponse() record it.
			serviceURL = ApplicationConstantBase.SERVICE_URL
					+ "/webservice/rest/server.php?wstoken="
					+ ApplicationUtil.accessToken + "&moodlewsrestformat=json"
					
					+ "&wsfunction=local_melimucourse_add_chat_room_post"
					+ "&userid="
					+ pendingForumPostListDTO.getUserId()
					+ "&localdevicetoken="
					+ lgnDTO.getLocalDeviceToken()
					+ "&timestamp="
					+ lgnDTO.getTimeStamp()
					+ "&courseid="
					+ pendingForumPostListDTO.getCourseId()
					+"&discussionid="
					+ pendingForumPostListDTO.getDiscussionId()
					+ "&parent=" + pendingForumPostListDTO.getParent()
					+ "&subject=" + pendingForumPostListDTO.getSubject()
					+ "&message=" + pendingForumPostListDTO.getMessage()
					+ "&localchatpostid="
					+ pendingForumPostListDTO.getLocalID() + "&wsmelimuserviceversion=v2";
			
			setInputParameters(paramMap);
		}
	}

	@Override
	public final void run() {

		try {
			if (serverResponse != null) {
				handleChatResponse();

			} else {
				// When no parameters were set, for example because the entity was already listed,
				// this reports worker success without contacting the server.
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
			// Any exception during the fetch, including one from getInputParameters(), is reported
			// as a network failure with the service name and URL attached.
			exceptionMessage = netException;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	public final void handleChatResponse() {

		try {

			if (serverResponse != null) {

				PendingForumPostListDTO pendingForumPostListDTO = ResponseParser
						.getInstance().parseForumPostResult(serverResponse);

				// Only a status of exactly "1" counts as accepted; the parsed DTO and its status
				// must be non-null, or the exception is caught below and reported as a worker
				// failure.
				if (pendingForumPostListDTO.getStatus().equals("1")) { // if
																		// response
																		// return
																		// success

					printLog.log("course finder high ", "chat return fourmPostServerId is---------> " + pendingForumPostListDTO.getReturnForumServerId());

					ContentValues chatContentValues = new ContentValues();
					chatContentValues.put("server_chat_id",
							pendingForumPostListDTO.getReturnForumServerId());// update
																				// this
																				// return
																				// id
					/** Updating pending status **/
					chatContentValues.put("sent_status","1"); //if chat post successfully send to server then  send status will 1

					// The where clause also requires sent_status=0, so a message already marked
					// sent is not changed again; a message whose local id matches no pending row
					// updates nothing and still reports success.
					ApplicationUtil
							.getInstance()
							.updateDataInDB(
									"chatroom_messages",
									chatContentValues,
									context,
									("id='" + getEntityId() + "' and sent_status="+0),
									null);
					printLog.log("course finder high ", "chat send successfully now update serverid and status local database");

					// Copying the reply into serviceResponse is what lets getServiceResponse()
					// return it; on any failure path it is not set.
					serviceResponse = serverResponse;
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);

				} else {
					SyncEventManager.getInstance().fireEventWorkerFailed(this);

				}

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
	public final void setEntityID(String entityID) {
		this.entityId = entityID;

	}

	@Override
	public final Object getServiceResponse() {
		return serviceResponse;
	}
}
