/*
 * Asks the server to send the terms-and-conditions email for the logged-in user.
 * createRequestParams() puts the login token, timestamp and device token into the parameters, and
 * run() fetches on its first call. A later run() call, once serverResponse is set, reports worker
 * success for any non-null reply without reading its content.
 */
package com.talbevel.app.sync.sendingservices;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

public class SendTermsConditionEmailService extends SyncBaseActivity implements
		Runnable {

	public HTTPResponseDTO serverResponse = null;

	public SendTermsConditionEmailService() {
		entityClassName = "SendTermsConditionEmailService";
		serviceName = ApplicationConstantBase.SEND_EMAIL_TERMSCONDITION_SERVER;
		initializeLogger();
		setIsPrior(true); // This id used for handling priority
		
	}
	
	@Override
	public final void createRequestParams() {
		// Unlike the chat and notes senders, this method checks no sync-status list first, so
		// every call sets parameters.
		HashMap<String, String> paramMap = new HashMap<>();

		paramMap.put("wsfunction", ApplicationConstantBase.SEND_EMAIL_TERMSCONDITION_SERVER);
		paramMap.put("wstoken", lgnDTO.getToken());

		paramMap.put("timestamp", lgnDTO.getTimeStamp() + "");
		paramMap.put("ws_device_token", lgnDTO.getLocalDeviceToken());

		// This URL goes to a different server script than the web-service REST path used by the
		// other senders, and it carries the login token as wstoken.
		serviceURL = ApplicationConstantBase.SERVICE_URL
				+ "/local/talbevel_app/service.php?"
				+ "wsfunction="
				+ ApplicationConstantBase.SEND_EMAIL_TERMSCONDITION_SERVER
				+ "&wstoken=" + lgnDTO.getToken() + "&timestamp="
				+ lgnDTO.getTimeStamp() + "&ws_device_token="
				+ lgnDTO.getLocalDeviceToken() + "&moodlewsrestformat=json";

		setInputParameters(paramMap);
		
	}

	@Override
	public final void run() {

		try {

			if (serverResponse != null) {
				handleEmailResponse();

			} else {
				if (getInputParameters() == null || getInputParameters().equals("")) {
					networkSuccessMessage = serviceName + "==" + serviceURL;

					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				} else if ((serverResponse = getResponseFromServer()) == null) {
					SyncEventManager.getInstance().fireEventNetworkFailed(this);

				} else {
					
					// The success branch here leaves networkSuccessMessage unset, unlike the
					// failure branch in the catch below.
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}

		} catch (Exception netException) {
			exceptionMessage = netException;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	public final void handleEmailResponse() {

		try {

			// The reply body is never parsed, so a server-side error status still counts as
			// success here.
			if (serverResponse != null) {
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
	public final void setEntityID(String entityID) {
		this.entityId = entityID;

	}

	@Override
	public final Object getServiceResponse() {
		// Always null; the server reply stays only in the public serverResponse field.
		return null;
	}
}
