/*
 * Sends the device id from getDataString to the device-subscription web service, under either the
 * parent account or the current user, and stores the result in the global
 * GCM_DEVICE_REGISTERED_FLAG. createRequestParams picks the account, restores the server URL and
 * login token from shared preferences when SERVICE_URL is empty, and then builds the parameter map
 * and URL. run makes two passes over the shared response field. The first fetches from the server
 * and fires a network event. A later run parses the status through ResponseParser, fires a worker
 * event and sets the flag.
 */
package com.talbevel.app.sync.syncmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

import app.parser.ResponseParser;

/**
 * Registers the device id obtained from GCM with the server.
 */
public class RegisterGcmSynService extends SyncBaseActivity implements
		Runnable {

	/**
	 * Null until a fetch returns a reply, and its state is what picks run's pass.
	 */
	public HTTPResponseDTO response = null;

	public RegisterGcmSynService() {
		entityClassName = RegisterGcmSynService.class.getSimpleName();
		serviceName = ApplicationConstantBase.SUBSCRIBE_DEVICE_GCM;
		initializeLogger();
	}

	@Override
	public final void createRequestParams() {
		Map<String, String> paramMap = new HashMap<String, String>();
		String deviceID = getDataString();
		// The parent account is used only when the difference key is 3, the parent user name is
		// non-empty and the parent id is not "1". For example, key 3, a name and id "42" send
		// userID "42"; the same with id "1" falls back to userId.
		if(ApplicationUtil.checkApplicationDifferenceKey(context) == 3 &&
				!ApplicationUtil.userNameParent.isEmpty() && !"1".equals(ApplicationUtil.userIdParent)){
			// The ""+ concatenation turns the id into a string, and a null id becomes "null".
			paramMap.put("userID",""+ApplicationUtil.userIdParent);
		}else{
			paramMap.put("userID",""+ApplicationUtil.userId);	
		}
		paramMap.put("wsfunction", ApplicationConstantBase.SUBSCRIBE_DEVICE_GCM);
		paramMap.put("deviceID", deviceID);
		StringBuilder strbURL = new StringBuilder();
		strbURL.append(lgnDTO.getLocalDeviceToken());
		paramMap.put("localdevicetoken",strbURL.toString());
		paramMap.put("timestamp", ""+ lgnDTO.getTimeStamp());
		// This restores the server URL and login token from preferences. SERVICE_URL is replaced
		// only when the stored "server_url" is non-empty, so an empty one leaves the URL with no
		// base. It runs before the URL is built so the non-parent branch picks up the restored
		// accessToken.
		if(ApplicationConstantBase.SERVICE_URL.isEmpty()){
			SharedPreferences prefs = context.getSharedPreferences(
					"central_activtaed", Context.MODE_PRIVATE);
			MLog.warn("We have the shared preference here on resume"+prefs);
			String restoredText = prefs.getString("server_url", "");
			SharedPreferences loginPref = context.getSharedPreferences(ApplicationConstantBase.LOGIN_SHARED_PREF, Context.MODE_PRIVATE);
			// Only the user's token is restored here; the parent branch below uses
			// accessTokenParent as it stands.
			ApplicationUtil.accessToken = loginPref.getString(ApplicationConstantBase.LOGIN_TOKEN, "");
			MLog.warn("What we got server url resume"+restoredText);
			MLog.warn("What we got server url is empty resume"+restoredText.isEmpty());
			if(!restoredText.isEmpty()){
				ApplicationConstantBase.SERVICE_URL= restoredText;
			}
		}
		// This must match the test at the top of the method, or the map and the URL would name
		// different users.
		if(ApplicationUtil.checkApplicationDifferenceKey(context) == 3 &&
				!ApplicationUtil.userNameParent.isEmpty() && !"1".equals(ApplicationUtil.userIdParent)){
			strbURL = new StringBuilder();
			strbURL.append(ApplicationConstantBase.SERVICE_URL);
			strbURL.append("/webservice/rest/server.php?wsfunction=");
			strbURL.append(ApplicationConstantBase.SUBSCRIBE_DEVICE_GCM);
			strbURL.append("&deviceID=");
			strbURL.append(deviceID);
			strbURL.append("&userID=");
			strbURL.append(ApplicationUtil.userIdParent);
			strbURL.append("&timestamp=");
			strbURL.append(lgnDTO.getTimeStamp());
			strbURL.append("&wstoken=");
			// The parent branch signs with the parent's token as well as the parent's id.
			strbURL.append(ApplicationUtil.accessTokenParent);
			strbURL.append("&moodlewsrestformat=json");
			strbURL.append("&localdevicetoken=");
			strbURL.append(lgnDTO.getLocalDeviceToken());
		}else{
			strbURL = new StringBuilder();
			strbURL.append(ApplicationConstantBase.SERVICE_URL);
			strbURL.append("/webservice/rest/server.php?wsfunction=");
			strbURL.append(ApplicationConstantBase.SUBSCRIBE_DEVICE_GCM);
			strbURL.append("&deviceID=");
			strbURL.append(deviceID);
			strbURL.append("&userID=");
			strbURL.append(ApplicationUtil.userId);
			strbURL.append("&timestamp=");
			strbURL.append(lgnDTO.getTimeStamp());
			strbURL.append("&wstoken=");
			strbURL.append(ApplicationUtil.accessToken);
			strbURL.append("&moodlewsrestformat=json");
			strbURL.append("&localdevicetoken=");
			strbURL.append(lgnDTO.getLocalDeviceToken());
		}

		serviceURL = strbURL.toString();
		// Logs only the endpoint; the full URL carries the tokens
		MLog.warn("Url device save =" + ApplicationConstantBase.SERVICE_URL
				+ "/webservice/rest/server.php?wsfunction=" + ApplicationConstantBase.SUBSCRIBE_DEVICE_GCM);

		this.setInputParameters(paramMap);
	}

	@Override
	public final void run() {
		try {
			if (response != null) {
				handleGcmRegistrationResponse();
			} else {
				// With no input parameters, or parameters equal to the empty string, the fetch is
				// skipped and worker success is reported at once.
				if (this.getInputParameters() == null || this.getInputParameters().equals("")) {
					this.networkSuccessMessage = this.serviceName+ "==" + this.serviceURL;
					SyncEventManager.getInstance()
							.fireEventWorkerSucceed(this);
				} else {
					response = this.getResponseFromServer();
					// These events set no success or failure message, unlike the catch below.
					if (response == null) {
						SyncEventManager.getInstance().fireEventNetworkFailed(
								this);
					} else {
						SyncEventManager.getInstance().fireEventNetworkSucceed(
								this);
					}
				}
			}
		} catch (Exception e) {
			this.exceptionMessage = e;
			networkFailedMessage = (serviceName + serviceURL);
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	/**
	 * Only a parsed status of exactly "1" counts as registered. A null status, any other value, a
	 * null response or an exception clears the flag and fires worker failed. On success the flag
	 * is set before the event; on failure the event fires first, so listeners still see the old
	 * flag value.
	 */
	public final void handleGcmRegistrationResponse() {

		try {

			if (response != null) {

				String status = ResponseParser.getInstance()
						.parseGcmStatus(response);

				if (status != null && status.equals("1")) {
					ApplicationConstantBase.GCM_DEVICE_REGISTERED_FLAG = true;
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);

				} else {
					SyncEventManager.getInstance().fireEventWorkerFailed(this);
					ApplicationConstantBase.GCM_DEVICE_REGISTERED_FLAG = false;
				}
			} else {
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
				ApplicationConstantBase.GCM_DEVICE_REGISTERED_FLAG = false;
			}

		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = (serviceName + serviceURL);
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
			ApplicationConstantBase.GCM_DEVICE_REGISTERED_FLAG = false;
		}
	}

	@Override
	public final void setEntityID(String entityID) {
		// The id is stored in the inherited entityId field.
		this.entityId = entityID;
	}

	@Override
	public final Object getServiceResponse() {
		return null;
	}
}
