/*
 * Sends a conference contact-us message (name, email, phone number and message) to the server's
 * REST endpoint and reports the outcome through SyncEventManager. createRequestParams must run
 * first: it reads the ContactUsDto entity, fills the input parameter map and builds serviceURL
 * from the same values. run fetches the response once and hands it straight to handleResponse in
 * the same call. handleResponse turns the first JSON object's status into a worker success or
 * failure event. A missing response or any exception is reported as a network or worker failure
 * instead.
 */
package com.talbevel.app.sync.syncmanager;

import android.util.Log;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.ContactUsDto;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import org.json.JSONArray;

public class ConferenceContactUsSyncService extends SyncBaseActivity implements Runnable
{
	public ConferenceContactUsSyncService()
	{
		entityClassName = "RegisterEnrollSyncService";
		serviceName = ApplicationConstantBase.CONFERENCE_CONTACT_US_SERVICE;
		isUIThread = true;
		initializeLogger();
	}

	/**
	 * Cast from the entity DTO in createRequestParams, so an entity that is not a ContactUsDto
	 * makes that cast throw a ClassCastException.
	 */
	public ContactUsDto  contactUsDto;
	/**
	 * Stays null until run stores the server reply; once it is set, a further run goes straight to
	 * handleResponse without sending another request.
	 */
	public HTTPResponseDTO httpResponse = null;

	@Override
	public void createRequestParams()
	{
			contactUsDto = ((ContactUsDto)getEntityDTO());
			HashMap<String, String> hashmapData = new HashMap<String,String>();
			hashmapData.put("wsfunction", ApplicationConstantBase.CONFERENCE_CONTACT_US_SERVICE);
			hashmapData.put("name", contactUsDto.getUsername());
			hashmapData.put("email", contactUsDto.getEmail());
			hashmapData.put("phonenumber", contactUsDto.getPhoneNo());
			hashmapData.put("message", contactUsDto.getMessage());
			hashmapData.put("moodlewsrestformat", "json");
			// The URL is appended to the builder returned by AppHelpers.putAndNewBuilder, which is
			// also given the token key, its value and the parameter map.
			StringBuilder stringBuilder = AppHelpers.putAndNewBuilder("wstoken", ApplicationUtil.accessToken, hashmapData);
			// Values are appended as they are, so the URL carries the same fields as the map:
			// wsfunction, name, format, token, email, phone number and message.
			stringBuilder.append(ApplicationConstantBase.SERVICE_URL);
			stringBuilder.append("/webservice/rest/server.php?wsfunction=");
			stringBuilder.append(ApplicationConstantBase.CONFERENCE_CONTACT_US_SERVICE);
			stringBuilder.append("&name=");
			stringBuilder.append(contactUsDto.getUsername());
			stringBuilder.append("&moodlewsrestformat=json");
			stringBuilder.append("&wstoken=");
			stringBuilder.append(ApplicationUtil.accessToken);
			stringBuilder.append("&email=");
			stringBuilder.append(contactUsDto.getEmail());
			stringBuilder.append("&phonenumber=");
			stringBuilder.append(contactUsDto.getPhoneNo());
			stringBuilder.append("&message=");
			stringBuilder.append(contactUsDto.getMessage());
			serviceURL = stringBuilder.toString();

		   // the access token is left out of the log
		   Log.e("Conact us url", ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wsfunction=" + ApplicationConstantBase.CONFERENCE_CONTACT_US_SERVICE + "&name="+contactUsDto.getUsername()+"&moodlewsrestformat=json&email=" +contactUsDto.getEmail() +"&phonenumber=" + contactUsDto.getPhoneNo() +"&message=" + contactUsDto.getMessage());
			setInputParameters(hashmapData);

	}

	public void handleResponse()
	{
		try
		{
			if (httpResponse != null) {
				String strResponse = httpResponse.getServiceResponse();
				JSONArray jsonData = new JSONArray(strResponse);



				SyncEventManager syncEventManager = SyncEventManager.getInstance();
				 // Only the first element's status is read. For example, [{"status":"1"}] fires
				 // success, [{"status":"0"}] fires failure, and [] makes getJSONObject(0) throw,
				 // which the catch reports as a worker failure.
				 if (jsonData.getJSONObject(0).getString("status").equalsIgnoreCase("1")) {
					syncEventManager.fireEventWorkerSucceed(ConferenceContactUsSyncService.this);
				}
				else{
					syncEventManager.fireEventWorkerFailed(ConferenceContactUsSyncService.this);

				}



			}

		}
		catch (Exception ex)
		{
			// The exception and the service name joined with the URL are stored for event
			// listeners before the failure is fired.
			exceptionMessage = ex;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventWorkerFailed(this);
		}
	}


	@Override
	public void run()
	{
		try
		{


			// A second run with a stored response only handles it again; otherwise one request is
			// made and handled in this same call.
			if (httpResponse != null) {
				handleResponse();
			}
			else {
					httpResponse = getResponseFromServer();
					// A null response means the request produced no result, so it is reported as a
					// network failure rather than a worker failure.
					if (httpResponse == null) {
						networkFailedMessage = ApplicationConstantBase.CONFERENCE_CONTACT_US_SERVICE +serviceURL;
						SyncEventManager.getInstance().fireEventNetworkFailed(this);
					} else  {
						networkSuccessMessage = ApplicationConstantBase.CONFERENCE_CONTACT_US_SERVICE+serviceURL;
						serviceResponse = httpResponse.getServiceResponse();
						handleResponse();
					}

			}

		}
		catch (Exception e)
		{
			exceptionMessage = e;
			networkFailedMessage = serviceName + serviceURL;
			SyncEventManager.getInstance().fireEventNetworkFailed(ConferenceContactUsSyncService.this);
		}

	}

	@Override
	public Object getServiceResponse()
	{
		// No parsed result is kept for callers.
		return null;
	}

	@Override
	public void setEntityID(String id)
	{


	}
}
