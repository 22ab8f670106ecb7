/*
 * Fetches all assignment marks for the logged-in user and saves them through
 * DBAdapter.saveAssignmentMarks. run works in two passes around the response field. While response
 * is null it fetches and fires a network event; once response is set, a later call parses, saves
 * and fires a worker event. createRequestParams signs the parameter map with an MD5 of the current
 * Unix time, the login token and a fixed suffix.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.AssignmentMarkListDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

import app.parser.ResponseParser;

public class AssignmentMarksSyncService extends SyncBaseActivity implements Runnable {
	public HTTPResponseDTO response = null;

	public AssignmentMarksSyncService() {

		entityClassName = "AssignmentMarksSyncService";
		serviceName = ApplicationConstantBase.GET_ALL_ASSIGNMENT_MARKS_DETAIL;
		initializeLogger();
	}

	@Override
	public final void createRequestParams() {

		// Get current time-stamp and hash it together with the token.
		String time = String.valueOf(ApplicationUtil.getCurrentUnixTime());
		String token = lgnDTO.getToken();
		String pass_new = time+token+"SALT_PLACEHOLDER";
		// The hashed value goes into the parameter map as ws_device_token. ws_device_timestamp is
		// taken from the login data, not from this time string.
		String stringToHash = ApplicationUtil.convertPassMd5(pass_new);

		// Input Parameters
		Map<String, String> paramDetails = new HashMap<String, String>();
		paramDetails.put("wsfunction", ApplicationConstantBase.GET_ALL_ASSIGNMENT_MARKS_DETAIL);
		paramDetails.put("timestamp", lgnDTO.getTimeStamp() + "");
		paramDetails.put("ws_device_token", stringToHash);
		paramDetails.put("wstoken", token);
		paramDetails.put("ws_device_timestamp", lgnDTO.getTimeStamp() + "");

		// Network Connection Details
		StringBuilder sbServiceURL = new StringBuilder();
		sbServiceURL.append(ApplicationConstantBase.SERVICE_URL);
		sbServiceURL.append("/local/talbevel_app/service.php");
		sbServiceURL.append("?wsfunction=");
		sbServiceURL.append(ApplicationConstantBase.GET_ALL_ASSIGNMENT_MARKS_DETAIL);
		sbServiceURL.append("&wstoken=");
		sbServiceURL.append(token);
		sbServiceURL.append("&ws_device_token=");
		sbServiceURL.append(lgnDTO.getLocalDeviceToken());
		sbServiceURL.append("&timestamp=");
		sbServiceURL.append(lgnDTO.getTimeStamp());
		sbServiceURL.append("&ws_device_timestamp=");
		sbServiceURL.append(lgnDTO.getTimeStamp());
		sbServiceURL.append("&moodlewsrestformat=");
		sbServiceURL.append("json");
		serviceURL = sbServiceURL.toString();
		setInputParameters(paramDetails);
	}

	public final void saveAssignmentMarks()  {
		try {
			AssignmentMarkListDTO assignmentMarkList = ResponseParser.getInstance().parseAssignmentMarks(response);
			// Only a trimmed status of "success" passes. A null or empty data list then still
			// fires worker succeed, with nothing saved.
			if (assignmentMarkList.getDataStatus().trim().equals("success")) {
				SyncEventManager syncEventManager = null;
				syncEventManager = SyncEventManager.getInstance();
				if((null!=assignmentMarkList.getData() && !assignmentMarkList.getData().isEmpty())){
					printLog.log("course content sync ","get assignment marks service result is blank no data available");
					DBAdapter dbInstance = DBAdapter.getInstance(context);
					assignmentMarkList.getServerChecksum();
					// The marks are saved together with the login's user id and the
					// ApplicationConstantBase.isRegularSyc flag.
					dbInstance.saveAssignmentMarks(assignmentMarkList, lgnDTO.getUserid(), context,ApplicationConstantBase.isRegularSyc);
				}
				syncEventManager.fireEventWorkerSucceed(this);
			} else {
				// Any other status fires worker failed. A null status throws instead and reaches
				// the catch, which fires the same event.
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
			// response is non-null only after an earlier call stored a reply, so this branch never
			// makes a network request.
			if (null != response) {
				saveAssignmentMarks();
			} else {
				response = getResponseFromServer();
				SyncEventManager syncEventManager = SyncEventManager.getInstance();
				if (null == response) {
					// response stays null here, so the next call of run tries the fetch again.
					syncEventManager.fireEventNetworkFailed(this);
				} else {
					syncEventManager.fireEventNetworkSucceed(this);
				}
			}
		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	@Override
	public final void setEntityID(String entityID) {
	}
}
