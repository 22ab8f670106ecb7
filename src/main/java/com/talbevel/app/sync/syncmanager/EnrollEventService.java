package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.RegisterEnrollDTO;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * enrols the user in a conference event (RegisterEnrollDTO course id). Status 1 in the reply is worker
 * success; the event screen then refreshes its state.
 */
public class EnrollEventService extends SyncBaseActivity implements Runnable {

	public HTTPResponseDTO response = null;

	public EnrollEventService() {
		entityClassName = "EnrollEventService";
		serviceName = ApplicationConstantBase.CONFERENCE_SUBCRIBE_EVENT;
		initializeLogger();
	}

	@Override
	public final void createRequestParams() {
		RegisterEnrollDTO event = (RegisterEnrollDTO) getEntityDTO();
		HashMap<String, String> params = new HashMap<>();
		params.put("wsfunction", serviceName);
		params.put("wstoken", lgnDTO.getToken());
		params.put("userid", lgnDTO.getUserid());
		params.put("courseid", event.getCourseId());
		params.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
		serviceURL = ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wsfunction=" + serviceName
				+ "&moodlewsrestformat=json";
		setInputParameters(params);
	}

	@Override
	public final void run() {
		try {
			if (response != null) {
				if (new JSONObject(response.getServiceResponse()).optInt("status") == 1) {
					SyncEventManager.getInstance().fireEventWorkerSucceed(this);
				} else {
					SyncEventManager.getInstance().fireEventWorkerFailed(this);
				}
			} else if ((response = getResponseFromServer()) == null) {
				SyncEventManager.getInstance().fireEventNetworkFailed(this);
			} else {
				SyncEventManager.getInstance().fireEventNetworkSucceed(this);
			}
		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			if (response != null) {
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			} else {
				SyncEventManager.getInstance().fireEventNetworkFailed(this);
			}
		}
	}

	@Override
	public final Object getServiceResponse() {
		return response;
	}
}
