/*
 * Builds one student's registration-and-enrollment request, sends it and reports the outcome as
 * SyncEventManager events. createRequestParams reads the entity DTO and writes the same fields
 * into a parameter map and into a full query-string URL that also carries the web-service token
 * and the local device token. run works in two passes on the shared response field. While response
 * is null, run fetches from the server and fires a network event. Once it is set, a later run
 * hands it to handleEnrollResponse, which fires a worker event, so createRequestParams must come
 * before the first run.
 */
package com.talbevel.app.sync.syncmanager;

import android.util.Log;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.RegisterEnrollDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterEnrollSyncService extends SyncBaseActivity implements Runnable {

	/**
	 * Stays null until a fetch returns a reply, and its null or set state is what picks run's
	 * pass.
	 */
	public HTTPResponseDTO response = null;
	public RegisterEnrollSyncService() {
		new ArrayList<>();
		entityClassName = RegisterEnrollSyncService.class.getSimpleName();
		serviceName = ApplicationConstantBase.RESGISTER_ENROLL_STUDENT_SERVICE;
		initializeLogger();
	}

	@Override
	public final void createRequestParams() {
		// The entity DTO must be a RegisterEnrollDTO, or the cast throws ClassCastException.
		RegisterEnrollDTO registerEnrollDTO = (RegisterEnrollDTO) getEntityDTO();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("wsfunction", ApplicationConstantBase.RESGISTER_ENROLL_STUDENT_SERVICE);
		paramMap.put("firstName", registerEnrollDTO.getFirstName());
		paramMap.put("lastName", registerEnrollDTO.getLastName());
		paramMap.put("email", registerEnrollDTO.getEmail());
		paramMap.put("mobile", registerEnrollDTO.getMobile());
		paramMap.put("countryCode", registerEnrollDTO.getCountry());
		paramMap.put("courseId", registerEnrollDTO.getCourseId());
		paramMap.put("enrollmentStatus", registerEnrollDTO.getCourseEnrollmentStatus());
		paramMap.put("enrollmentDate", registerEnrollDTO.getCourseEnrollmentDate());
		// This builder only turns the device token into the map's string value; a null token
		// becomes the text "null".
		StringBuilder strbURL = new StringBuilder();
		strbURL.append(lgnDTO.getLocalDeviceToken());
		paramMap.put("localdevicetoken",strbURL.toString());
		// A fresh builder is needed so the token text above does not end up at the front of the
		// URL.
		strbURL = new StringBuilder();
		strbURL.append(ApplicationConstantBase.SERVICE_URL);
		strbURL.append("/webservice/rest/server.php?wsfunction=");
		strbURL.append(ApplicationConstantBase.RESGISTER_ENROLL_STUDENT_SERVICE);
		strbURL.append("&wstoken=");
		strbURL.append(ApplicationUtil.accessToken);
		strbURL.append("&firstName=");
		strbURL.append(encodeParam(registerEnrollDTO.getFirstName()));
		strbURL.append("&lastName=");
		strbURL.append(encodeParam(registerEnrollDTO.getLastName()));
		strbURL.append("&email=");
		strbURL.append(encodeParam(registerEnrollDTO.getEmail()));
		strbURL.append("&mobile=");
		strbURL.append(encodeParam(registerEnrollDTO.getMobile()));
		strbURL.append("&countryCode=");
		strbURL.append(registerEnrollDTO.getCountry());
		strbURL.append("&courseId=");
		strbURL.append(registerEnrollDTO.getCourseId());
		strbURL.append("&enrollmentStatus=");
		strbURL.append(registerEnrollDTO.getCourseEnrollmentStatus());
		strbURL.append("&enrollmentDate=");
		strbURL.append(encodeParam(registerEnrollDTO.getCourseEnrollmentDate()));
		strbURL.append("&localdevicetoken=");
		strbURL.append(lgnDTO.getLocalDeviceToken());
		strbURL.append("&moodlewsrestformat=json");
		
		// serviceURL is also appended to the success and failure messages set in run.
		serviceURL = strbURL.toString();
		// Logs only the endpoint; the full URL carries the tokens and personal data
		Log.e("URL FOR INVITE", ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wsfunction="
				+ ApplicationConstantBase.RESGISTER_ENROLL_STUDENT_SERVICE);
		this.setInputParameters(paramMap);
	}

	@Override
	public final void run() {
		try {
			if (response != null) {
				handleEnrollResponse();
			} else {
				// A null reply means the server gave no response, and the next run will fetch
				// again.
				response = this.getResponseFromServer();
				if (response == null) {
					// The message is the service name and URL joined with no separator.
					networkFailedMessage = (ApplicationConstantBase.RESGISTER_ENROLL_STUDENT_SERVICE + serviceURL);
					SyncEventManager.getInstance().fireEventNetworkFailed(this);
				} else {
					networkSuccessMessage = (ApplicationConstantBase.RESGISTER_ENROLL_STUDENT_SERVICE + serviceURL);
					// The body is copied to serviceResponse before the event so listeners can read
					// it.
					serviceResponse = response.getServiceResponse();
					SyncEventManager.getInstance().fireEventNetworkSucceed(this);
				}
			}

		} catch (Exception e) {
			// Any exception, including one thrown during the fetch, is reported as a network
			// failure; response is then still null, so another run retries the fetch.
			exceptionMessage = e;
			networkFailedMessage = (serviceName + serviceURL);
			SyncEventManager.getInstance().fireEventNetworkFailed(this);
		}
	}

	public final void handleEnrollResponse() {
		try {
			// With no response nothing fires; run only calls this once response is set.
			if (response != null ) {
				String serviceResponse = response.getServiceResponse();
                // A body that is not a JSON object, or that has no "status" key, makes org.json
                // throw JSONException and lands in the catch, which fires worker failed.
                JSONObject enrollStudentResult = new JSONObject(serviceResponse);
				SyncEventManager eventManager = SyncEventManager.getInstance();
				if (enrollStudentResult.getString("status") !=null) {
					eventManager.fireEventWorkerSucceed(this);
				} else {
                    eventManager.fireEventWorkerFailed(this);
				}
			}
		} catch (Exception e) {
			exceptionMessage = e;
			networkFailedMessage = (serviceName + serviceURL);
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}

	/**
	 * The entity id is ignored, and this service keeps no id.
	 */
	@Override
	public final void setEntityID(String entityID) {
	}

	@Override
	public final Object getServiceResponse() {
		// Callers get null here; the reply body is only kept in the serviceResponse field set by
		// run.
		return null;
	}


}
