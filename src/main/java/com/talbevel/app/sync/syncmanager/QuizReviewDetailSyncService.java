/*
 * Fetches one quiz's review details for the current user and reports the outcome through
 * SyncEventManager. createRequestParams builds both the parameter map and the full request URL
 * from the login DTO and the quiz id given to setEntityID, so the id has to be set first. run then
 * calls getResponseFromServer and parses a non-null response into quizReviewDetail, then fires the
 * internal success event. A null response or any exception fires the internal failure event
 * instead. Subscribers read the parsed result back through getServiceResponse.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.QuizReviewListArrayDTOSerialized;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstant;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class QuizReviewDetailSyncService extends SyncNetworkBaseActivity
        implements Runnable, INetworkService {
    /**
     * Parsed review result, and the value getServiceResponse hands to subscribers; it stays null
     * until run has parsed a response.
     */
    public QuizReviewListArrayDTOSerialized quizReviewDetail;

    public QuizReviewDetailSyncService() {
        // The service name is also sent as the wsfunction value, and QuizReviewSyncService matches
        // detail events on this exact name.
        serviceName = ApplicationConstant.GET_QUIZ_REVIEW_DETAIL_LIST;
    }

    @Override
    public void run() {
        try {
            HTTPResponseDTO response = getResponseFromServer();
            if (response != null) {
                // The message is set before the event fires, so listeners that read it see this
                // request's URL.
                networkSuccessMessage = ApplicationConstant.GET_QUIZ_REVIEW_DETAIL_LIST + serviceURL;
                quizReviewDetail = ResponseParser.getInstance().parseQuizReview(response);
                SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
            } else {
                networkFailedMessage = ApplicationConstant.GET_QUIZ_REVIEW_DETAIL_LIST + serviceURL;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            }
        } catch (Exception e) {
            // The exception is not rethrown; the stored exception and the failure event are the
            // only trace the caller gets.
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            networkFailedMessage = ApplicationConstant.GET_QUIZ_REVIEW_DETAIL_LIST + serviceURL;
        }
    }

    @Override
    public void setEntityID(String entityId) {
        this.entityId = entityId;
    }

    @Override
    public void createRequestParams() {
        HashMap<String, String> inputParams = new HashMap<>();
        inputParams.put("wsfunction", ApplicationConstant.GET_QUIZ_REVIEW_DETAIL_LIST);
        inputParams.put("wstoken", lgnDTO.getToken());
        inputParams.put("quizid", entityId);
        inputParams.put("userid", lgnDTO.getUserid());
        // Fixed at 0, so the request never passes a last-sync time.
        inputParams.put("synctimemodified", "0");
        // shared helpers add the device token and timestamp entries
        StringBuilder paramBuilder = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, inputParams, "ws_device_token");
        StringBuilder urlBuilder = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, paramBuilder, "", inputParams, "timestamp");

        // The URL repeats the map's values as query parameters; the timestamp and the device token
        // are appended last, and the device token is read again from lgnDTO.
        urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
        urlBuilder.append("/local/talbevel_app/service.php?wsfunction=");
        urlBuilder.append(ApplicationConstant.GET_QUIZ_REVIEW_DETAIL_LIST);
        urlBuilder.append("&wstoken=");
        urlBuilder.append(lgnDTO.getToken());
        urlBuilder.append("&quizid=");
        urlBuilder.append(entityId);
        urlBuilder.append("&userid=");
        urlBuilder.append(lgnDTO.getUserid());
        urlBuilder.append("&synctimemodified=0&timestamp=");
        AppHelpers.appendTimeStamp(lgnDTO, urlBuilder, "&ws_device_token=");
            // The completed URL goes into serviceURL, which run also puts into its success and
            // failure messages.
            serviceURL = HashUtil.removeAll(" ",
                    urlBuilder.append(lgnDTO.getLocalDeviceToken()).append("&moodlewsrestformat=json").toString());
        setInputParameters(inputParams);
    }
    @Override
    public Object getServiceResponse() {
        return quizReviewDetail;
    }
}
