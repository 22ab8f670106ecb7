/*
 * Asks the server to resend the verification email to the address passed as the entity DTO, which
 * must be a String. createRequestParams puts the function name and the email into the parameter
 * map. The URL it builds carries only the format, the function name and the device IMEI, not the
 * email. run fetches once and reports worker success, with the body in serviceResponse, or worker
 * failure; there is no second parsing pass as in the other services.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

public class ResendEmail extends SyncBaseActivity implements Runnable {

	public ResendEmail() {
		entityClassName = ResendEmail.class.getSimpleName();
		serviceName = VERIFICATION;
	}
	
	/**
	 * This one constant serves as serviceName, as the wsfunction parameter and as the function
	 * named in the URL.
	 */
	static final String VERIFICATION = "local_melimucourse_resendverify";


	@Override
	public final void createRequestParams() {
		String email = (String) getEntityDTO();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("wsfunction",VERIFICATION);
		paramMap.put("verification_email", email);
		StringBuilder strbURL = new StringBuilder();
		strbURL.append(ApplicationConstantBase.SERVICE_URL);
		strbURL
				.append("/webservice/rest/server.php?moodlewsrestformat=json&wsfunction=");
		strbURL.append(VERIFICATION);
		strbURL
				.append("&imei=");
		// appName holds whatever fetchDeviceIMEI returns, and it is appended unencoded.
		String appName = ApplicationUtil
				.fetchDeviceIMEI(context);
		strbURL.append(appName);
		serviceURL = " " + strbURL.toString();
		this.setInputParameters(paramMap);

	}

	@Override
	public final void run() {
		try {

			HTTPResponseDTO httpResponse = getResponseFromServer();

			if (httpResponse != null) {
				networkSuccessMessage = (VERIFICATION + serviceURL);
				serviceResponse = httpResponse.getServiceResponse();

				SyncEventManager.getInstance().fireEventWorkerSucceed(this);
			} else {
				networkFailedMessage = (VERIFICATION + serviceURL);
				SyncEventManager.getInstance().fireEventWorkerFailed(this);
			}
		} catch (Exception e) {
			// In the catch the failure event fires before networkFailedMessage is assigned, so a
			// listener reading that message during the event sees its previous value.
			ApplicationUtil.loggerInfo(e);
			this.exceptionMessage = e;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
			networkFailedMessage = (VERIFICATION + serviceURL);

		}
	}




	@Override
	public final Object getServiceResponse() {
		return null;
	}
	@Override
	public final void setEntityID(String entityID) {
		this.entityId = entityID;
	}

}
