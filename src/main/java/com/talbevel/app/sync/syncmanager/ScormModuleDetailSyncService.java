/*
 * Fetches the detail of one SCORM module from the web service and parses it into scormModules,
 * reporting through internal network events rather than worker events. createRequestParams needs
 * entityId set first through setEntityID, since both the parameter map and serviceURL use it with
 * the course id and login values. run then sends the request, and getServiceResponse returns the
 * parsed array, which stays null until a response has been parsed.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.ScormModuleListDetailDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import app.parser.ResponseParser;

public class ScormModuleDetailSyncService extends SyncNetworkBaseActivity {

	public ScormModuleListDetailDTO[] scormModules;

	public ScormModuleDetailSyncService() {
		this.serviceName = ApplicationConstantBase.SCORM_LIST_DETAIL;
	}

	@Override
	public void createRequestParams() {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("wsfunction", ApplicationConstantBase.SCORM_LIST_DETAIL);
		params.put("id", entityId);
		params.put("course", this.getCourseID());
		params.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
		params.put("timestamp", lgnDTO.getTimeStamp() + "");
		// serviceURL carries the same values as the map, with the access token as wstoken, and run
		// puts it into the success and failure messages.
		serviceURL = ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wstoken=" + ApplicationUtil.accessToken + "&moodlewsrestformat=json&wsfunction=" + ApplicationConstantBase.SCORM_LIST_DETAIL + "&id=" + entityId + "&course=" + this.getCourseID() + "&localdevicetoken=" + lgnDTO.getLocalDeviceToken()
				+ "&timestamp=" + lgnDTO.getTimeStamp();
		serviceURL = " " + serviceURL;
		this.setInputParameters(params);
	}

	@Override
	public Object getServiceResponse() {
		return this.scormModules;
	}

	@Override
	public void run() {
		try {
			final HTTPResponseDTO response = this.getResponseFromServer();
			// A null response fires an internal failure, and a parse exception reaches the catch,
			// which fires one too.
			if (response != null) {
				this.networkSuccessMessage = ApplicationConstantBase.SCORM_LIST_DETAIL + this.serviceURL;
				this.scormModules = ResponseParser.getInstance().parseScormDetails(response);
				SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
			} else {
				this.networkFailedMessage = ApplicationConstantBase.SCORM_LIST_DETAIL + this.serviceURL;
				SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
			}
		} catch (final Exception e) {
			this.exceptionMessage = e;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
			this.networkFailedMessage = ApplicationConstantBase.SCORM_LIST_DETAIL + this.serviceURL;
		}
	}

	@Override
	public void setEntityID(final String entityId) {
		this.entityId = entityId;
	}
}
