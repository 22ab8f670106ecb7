/*
 * Requests the detail of one quiz, chosen by the entity id, and hands the parsed QuizListDTO to
 * its subscriber through internal-network events. setEntityID and createRequestParams must come
 * before run, because the request map and the URL both read entityId and the login DTO's token.
 * run parses the response with ResponseParser and fires internal-succeeded, or internal-failed on
 * a null response or any exception. getServiceResponse then returns quizDetail, which stays null
 * when the request fails.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.QuizListDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

/**
 * This Class is responsible for syncing all the Quiz Details List
 * 
 * @see {@link INetworkService}<br />
 */
public class QuizDetailSyncService extends SyncNetworkBaseActivity implements
		Runnable, INetworkService {
	/**
	 * Set by run on success and read by the subscriber through getServiceResponse.
	 */
	public QuizListDTO quizDetail;

	/**
	 * Constructor for New Quiz Detail Service and sets the name of SERVICE
	 */
	public QuizDetailSyncService() {
		super();
		serviceName = "local_talbevel_app_get_quiz_detail";
	}

	@Override
	public final void createRequestParams() {
		HashMap requestParam = AppHelpers.newHashMap("wsfunction",
				"local_talbevel_app_get_quiz_detail");
		requestParam.put("wstoken", lgnDTO.getToken());
		requestParam.put("quizID", entityId);
		StringBuilder paramBuilder = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, requestParam, "ws_device_token");
		// The helpers are given the map keys ws_device_token and timestamp; the URL below then
		// appends the same fields by hand, so the two must stay in step.
		StringBuilder sb = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, paramBuilder, "", requestParam, "timestamp");

		sb.append(ApplicationConstantBase.SERVICE_URL);
		sb.append("/local/talbevel_app/service.php?wsfunction=");
		sb.append("local_talbevel_app_get_quiz_detail");
		sb.append("&wstoken=");
		sb.append(lgnDTO.getToken());
		sb.append("&quizID=");
		sb.append(entityId);
		sb.append("&timestamp=");
		AppHelpers.appendTimeStamp(lgnDTO, sb, "&ws_device_token=");
		sb.append(lgnDTO.getLocalDeviceToken());
		sb.append("&moodlewsrestformat=json");

		serviceURL = HashUtil.appendTrimmed(" ", sb.toString());
		setInputParameters(requestParam);
	}

	@Override
	public final Object getServiceResponse() {
		return quizDetail;
	}

	@Override
	public final void run() {
		try {
			HTTPResponseDTO response = getResponseFromServer();
			if (response != null) {
				networkSuccessMessage = "local_talbevel_app_get_quiz_detail";
				ResponseParser responseParser = ResponseParser.getInstance();
				quizDetail = responseParser.parseQuizList(response);
				SyncEventManager.getInstance().fireEventInternalNetworkSucceed(
						this);
			} else {
				networkFailedMessage = "local_talbevel_app_get_quiz_detail";
				SyncEventManager.getInstance().fireEventInternalNetworkFailed(
						this);
			}
		} catch (Exception e) {
			exceptionMessage = e;
			SyncEventManager.getInstance()
					.fireEventInternalNetworkFailed(this);
			networkFailedMessage = "local_talbevel_app_get_quiz_detail";
		}
	}

	@Override
	public final void setEntityID(String entityId) {
		this.entityId = entityId;
	}
}
