/*
 * Fetches user info for the current access token and parses it into a LoginDTO, then repeats the
 * request once for each member token listed in that response. createRequestParams builds both the
 * parameter map and serviceURL from the accessToken field. For that reason, run sets the field to
 * each member token and rebuilds the request before every follow-up call. Members whose reply has
 * status 1 are collected into the LoginDTO, and the outcome is sent as an internal network success
 * or failure event.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.MemberAssociatedDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import util.HashUtil;

import app.parser.ResponseParser;

public class LoginDetailSyncService extends SyncNetworkBaseActivity implements Runnable, INetworkService {

	public LoginDTO loginInfo;
	/**
	 * Copied from the shared token at construction; run overwrites it with each member token, so
	 * after run it holds the last member token.
	 */
	public String accessToken = ApplicationUtil.accessToken;

	public LoginDetailSyncService() {
		this.entityClassName = "LoginDetailSyncService";
		this.serviceName = "local_talbevel_app_get_user_info";
	}

	@Override
	public void createRequestParams() {
		HashMap<String, String> requestParams = new HashMap();
		// A new timestamp is taken on each call, and ws_device_token is an MD5 built from the
		// timestamp, the token and the salt literal.
		String timestamp = String.valueOf(ApplicationUtil.getCurrentUnixTime());
		requestParams.put("wsfunction", "local_talbevel_app_get_user_info");
		String generatedHash =
				HashUtil.startBuilder(timestamp).append(accessToken).append("DEVICE_TOKEN_SALT").toString();

		generatedHash = ApplicationUtil.convertPassMd5(generatedHash);
		requestParams.put("ws_device_token", generatedHash);
		requestParams.put("wstoken", accessToken);
		requestParams.put("ws_device_timestamp", timestamp);
		// Replaced just below, since a second put with the same key overwrites the first value.
		requestParams.put("app_name", ApplicationConstant.APP_NAME);
		// key type 3 is the parent app
		if (ApplicationUtil.checkApplicationDifferenceKey(context) == 3) {
			requestParams.put("app_name", "parent");
		} else {
			requestParams.put("app_name", ApplicationConstant.APP_NAME);
		}
		// The URL always carries app_name as APP_NAME and computes its device token directly from
		// the timestamp, the access token and the salt literal.
		serviceURL = HashUtil.combine(" ",
				ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wstoken=" + accessToken
						+ "&moodlewsrestformat=json&wsfunction=local_talbevel_app_get_user_info&app_name="
						+ ApplicationConstant.APP_NAME + "&ws_device_timestamp=" + timestamp + "&ws_device_token="
						+ ApplicationUtil.convertPassMd5(timestamp + accessToken + "DEVICE_TOKEN_SALT")
		);


		this.setInputParameters(requestParams);
	}

	@Override
	public Object getServiceResponse() {
		return this.loginInfo;
	}

	@Override
	public void run() {
		try {

			HTTPResponseDTO networkResponse = this.getResponseFromServer();

			if (networkResponse != null) {
				this.networkSuccessMessage =
						"local_talbevel_app_get_user_info" + serviceURL;

				// The first response is parsed with parseSiteInfoFull; member responses use
				// parseSiteInfo instead.
				this.loginInfo = ResponseParser.getInstance().parseSiteInfoFull(networkResponse);

				if (loginInfo.getMemberTokens() != null && !loginInfo.getMemberTokens().isEmpty()) {
					ArrayList<MemberAssociatedDTO> memberList = new ArrayList<>();
					for (String token : loginInfo.getMemberTokens()) {
						accessToken = token;
						// Rebuilds the parameters and URL so that the next request is sent with
						// this member's token.
						this.createRequestParams();
						networkResponse = this.getResponseFromServer();
						if (networkResponse != null) {
							int status = 0;
							try {
								JSONObject jsoup_Connect = new JSONObject(networkResponse.getServiceResponse());
								// A missing status reads as 0, so that member is left out.
								status = jsoup_Connect.optInt("status", 0);
							} catch (JSONException e) {
								// Not valid JSON: the member is left out.
							}
							if (status == 1) {
								MemberAssociatedDTO memberAssociatedDTO = ResponseParser.getInstance().parseSiteInfo(networkResponse);
								memberAssociatedDTO.setToken(token);
								memberList.add(memberAssociatedDTO);

							}
						}
					}
					// Set whenever member tokens exist, even when no member passed, which gives an
					// empty list.
					loginInfo.setMemberList(memberList);

				}

				// Fired once, after all member requests; a failed member request does not fail the
				// whole run.
				SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);

			} else {
				this.networkFailedMessage =
						"local_talbevel_app_get_user_info" + serviceURL;
				SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
			}
		} catch (Exception ex) {
			// Any exception, including one from parsing, is reported as an internal network
			// failure for this service.
			this.exceptionMessage = ex;
			this.networkFailedMessage =
					"local_talbevel_app_get_user_info" + serviceURL;
			SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
		}
	}

	@Override
	public void setEntityID(String loggedInID) {
		entityId = loggedInID;
	}
}
