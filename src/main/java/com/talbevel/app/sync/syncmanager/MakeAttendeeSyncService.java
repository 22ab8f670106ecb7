/*
 * Asks the server for a live class's join URL and stores it on that class in the local database.
 * createRequestParams must run first: it reads the LiveClassesBean entity, keeps its server id for
 * the database update, and builds both the parameter map and serviceURL. run is called twice. The
 * first call, with no stored response, fetches one and fires network succeed or network failed. A
 * later call with the response already held runs handleResponse, which saves data.join_url and
 * fires worker succeed or worker failed.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LiveClassesBean;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MakeAttendeeSyncService extends SyncBaseActivity implements
		Runnable {
	/**
	 * Set in createRequestParams and used by handleResponse as the key for the join URL update, so
	 * it must be filled before a response is handled.
	 */
	public String liveClassServerId;

	/**
	 * Stays set after the first run, and whether it is null picks which branch run takes on the
	 * next call.
	 */
	public HTTPResponseDTO response = null;
	private ArrayList reqParam = new ArrayList();

	public MakeAttendeeSyncService() {
		entityClassName = "MakeAttendeeSyncService";
		serviceName = ApplicationConstantBase.TALBEVEL_MAKE_ATTENDEE;
		isUIThread = true;
		initializeLogger();
	}

	@Override
	public final void createRequestParams() {
		// The entity must be a LiveClassesBean; any other type throws ClassCastException here.
		LiveClassesBean regEnrollDto = (LiveClassesBean) getEntityDTO();
		liveClassServerId =regEnrollDto.getLiveClassServerId();
		HashMap<String, String> requestParam = new HashMap<String, String>();
		requestParam.put("wsfunction", ApplicationConstantBase.TALBEVEL_MAKE_ATTENDEE);
		requestParam.put("ws_device_token", lgnDTO.getLocalDeviceToken());
		requestParam.put("wstoken", lgnDTO.getToken());
		requestParam.put("id", regEnrollDto.getCmid());
		requestParam.put("modname", regEnrollDto.getCmType());


		// Repeats the map's values in query-string form with moodlewsrestformat=json; serviceURL
		// feeds the success and failure messages.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(ApplicationConstantBase.SERVICE_URL)
				.append("/local/talbevel_app/service.php?wsfunction=")
				.append(ApplicationConstantBase.TALBEVEL_MAKE_ATTENDEE).append("&wstoken=")
				.append(lgnDTO.getToken()).append("&id=")
				.append(regEnrollDto.getCmid()).append("&ws_device_token=")
				.append(lgnDTO.getLocalDeviceToken())
				.append("&modname=")
				.append(regEnrollDto.getCmType())
				.append("&moodlewsrestformat=json");
		serviceURL = sBuilder.toString();

		setInputParameters(requestParam);
	}

	/**
	 * Does nothing when response is null; malformed JSON or a missing status, data or join_url key
	 * lands in the catch and fires worker failed.
	 */
	public final void handleResponse() {
		try {
			if (response != null) {
				String serResponse = response.getServiceResponse();


				JSONObject jsonObject = new JSONObject(serResponse);
				SyncEventManager syncEventManager = SyncEventManager.getInstance();
				// Only the exact string "1" counts as success; any other status fires worker
				// failed without touching the database.
				if (jsonObject.getString("status").equals("1")) {
					JSONObject jsonObject1 = jsonObject.getJSONObject("data");
					String joinUrl= jsonObject1.getString("join_url");

					DBAdapter dbAdapter = DBAdapter.getInstance(context);

					boolean result = dbAdapter.updateLiveClassJoinUrl(liveClassServerId, joinUrl);
					// A false result from the update, for example when no row matches the class
					// id, is reported as worker failed.
					if (result) {
						syncEventManager.fireEventWorkerSucceed(MakeAttendeeSyncService.this);
					} else {
						syncEventManager.fireEventWorkerFailed(MakeAttendeeSyncService.this);
					}
				} else {
					syncEventManager.fireEventWorkerFailed(MakeAttendeeSyncService.this);
				}

			}
		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager syncEventManager = SyncEventManager.getInstance();
			syncEventManager.fireEventWorkerFailed(this);
		}
	}

	@Override
	public final void run() {
		try {
			// A response fetched by an earlier run is processed; otherwise it is fetched first
			if (response != null) {
				handleResponse();
			} else {

				// Kept in the field so the next run call takes the handleResponse branch instead
				// of fetching again.
				response = getResponseFromServer();

				if (response == null) {
					networkFailedMessage = ApplicationConstantBase.TALBEVEL_MAKE_ATTENDEE + serviceURL;
					SyncEventManager syncEventManager = SyncEventManager
							.getInstance();
					syncEventManager.fireEventNetworkFailed(this);
				} else {
					networkSuccessMessage = ApplicationConstantBase.TALBEVEL_MAKE_ATTENDEE + serviceURL;
					serviceResponse = response.getServiceResponse();
					SyncEventManager syncEventManager = SyncEventManager
							.getInstance();
					syncEventManager.fireEventNetworkSucceed(this);
				}
			}
		} catch (Exception e) {
			// A fetch exception is reported as a network failure, not a worker failure, and
			// response stays null.
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager syncEventManager = SyncEventManager.getInstance();
			syncEventManager.fireEventNetworkFailed(this);
		}
	}

	/**
	 * Always null; the fetched body is exposed through the serviceResponse field set in run
	 * instead.
	 */
	@Override
	public final Object getServiceResponse() {
		return null;
	}
}
