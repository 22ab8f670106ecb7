/*
 * Sends a student sign-up built from a SignUpDTO to the local_melimucourse_student_signup function
 * and passes the server's reply to callers. createRequestParams copies the DTO fields into a
 * parameter map, with fixed confirmed and firstaccess of 0 and teacherOrstudent of 2, and builds
 * serviceURL for messages. run fetches once. A JSON reply that holds a status key is stored in
 * serviceResponse and fires worker succeed, and any other outcome fires worker failed.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.SignUpDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class TalbevelSignupService extends SyncBaseActivity implements
		Runnable {

	public TalbevelSignupService() {
		entityClassName = "TalbevelSignupService";
		serviceName = "local_melimucourse_student_signup";
	}

	@Override
	public final void createRequestParams() {
		// The entity must be a SignUpDTO; any other type throws ClassCastException before any
		// parameter is set.
		SignUpDTO agbean = (SignUpDTO) getEntityDTO();
		HashMap<String, String> requestParam = new HashMap<String, String>();
		requestParam.put("wsfunction", "local_melimucourse_student_signup");
		requestParam.put("firstname", agbean.getFirstName());
		requestParam.put("lastname", agbean.getLastName());
		requestParam.put("email", agbean.getEmail());
		requestParam.put("confirmed", "0");
		requestParam.put("firstaccess", "0");
		requestParam.put("country", agbean.getCountry());
		requestParam.put("lang", agbean.getLanguage());
		requestParam.put("timecreated", agbean.getTimeCreated());
		requestParam.put("countrycode_1", agbean.getCountrycodeFirst());
		requestParam.put("mobileno_1", agbean.getMobile());
		requestParam.put("agree", agbean.getAgree());
		requestParam.put("agree_date", agbean.getAgreeDate());
		requestParam.put("source", agbean.getSource());
		requestParam.put("medium", agbean.getMedium());
		requestParam.put("imei", agbean.getImei());
		requestParam.put("campaign", agbean.getCampaign());
		requestParam.put("organization", agbean.getOrganization());
		requestParam.put("teacherOrstudent","2");

		// The URL repeats most of the map but takes firstaccess from the DTO and has no
		// organization; only the map goes to setInputParameters.
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(ApplicationConstantBase.SERVICE_URL)
				.append("/webservice/rest/server.php?moodlewsrestformat=json&wsfunction=")
				.append("local_melimucourse_student_signup").append("&firstname=")
				.append(agbean.getFirstName()).append("&lastname=")
				.append(agbean.getLastName()).append("&email=")
				.append(agbean.getEmail()).append("&confirmed=0")
				.append("&firstaccess=").append(agbean.getFirstAccess())
				.append("&country=").append(agbean.getCountry())
				.append("&lang=").append(agbean.getLanguage())
				.append("&timecreated=").append(agbean.getTimeCreated())
				.append("&countrycode_1=").append(agbean.getCountrycodeFirst())
				.append("&mobileno_1=").append(agbean.getMobile())
				.append("&agree=").append(agbean.getAgree())
				.append("&agree_date=").append(agbean.getAgreeDate())
				.append("&source=").append(agbean.getSource())
				.append("&campaign=").append(agbean.getCampaign())
				.append("&teacherOrstudent=").append("2")
				.append("&imei=").append(agbean.getImei())
				.append("&medium=").append(agbean.getMedium());
		// The leading space is kept in serviceURL and in every message built from it.
		serviceURL = " " + sBuilder.toString();
		setInputParameters(requestParam);
	}

	@Override
	public final Object getServiceResponse() {
		// The raw reply body set in run; it stays null until a reply with a status key has been
		// received.
		return serviceResponse;
	}

	@Override
	public final void run() {
		try {
			HTTPResponseDTO response=getResponseFromServer();

			if(response!=null){
				// Only the presence of status is checked, not its value, so a reply reporting an
				// error still fires worker succeed and callers must read the status from
				// getServiceResponse.
				if (new JSONObject(
						response.getServiceResponse().toString())
						.has("status")) {
					networkSuccessMessage="local_melimucourse_student_signup" + serviceURL;
					serviceResponse = response.getServiceResponse();
				
				SyncEventManager syncEventManager = SyncEventManager
						.getInstance();
				syncEventManager.fireEventWorkerSucceed(this);
				
				}else{
					networkFailedMessage="local_melimucourse_student_signup" + serviceURL;
					SyncEventManager syncEventManager = SyncEventManager
							.getInstance();
					syncEventManager.fireEventWorkerFailed(this);
				}
				
		}else{
			// No reply at all is reported as worker failed, not as a network failure.
			networkFailedMessage="local_melimucourse_student_signup" + serviceURL;
			SyncEventManager syncEventManager = SyncEventManager
					.getInstance();
			syncEventManager.fireEventWorkerFailed(this);
		}
		} catch (Exception e) {
			// A reply that is not JSON throws JSONException and ends here, logged, recorded and
			// reported as worker failed.
			ApplicationUtil.loggerInfo(e);
			exceptionMessage = e;
			networkFailedMessage="local_melimucourse_student_signup" + serviceURL;
			SyncEventManager syncEventManager = SyncEventManager
					.getInstance();
			syncEventManager.fireEventWorkerFailed(this);
		}

	}

	@Override
	public final void setEntityID(String entityId) {
		// Stores the id without any other effect; nothing else in this class reads it.
		this.entityId=entityId;
	}
}
