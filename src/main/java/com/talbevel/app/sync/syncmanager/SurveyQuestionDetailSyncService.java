/*
 * Fetches the question detail for one survey and hands the parsed result back through internal
 * network events rather than returning it. The survey id given to setEntityID feeds both the
 * request parameter map and the service URL, so it has to be set before createRequestParams runs.
 * run sends the request and parses the reply into surveyQuestionList. It then fires an internal
 * succeed or failed event, and a subscriber such as SurveyQuestionSyncService reads the result
 * through getServiceResponse.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import app.parser.ResponseParser;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.SurveyQuestionListArrayDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import util.HashUtil;

public class SurveyQuestionDetailSyncService extends SyncNetworkBaseActivity implements Runnable, INetworkService {

    /**
     * Holds the parsed reply that getServiceResponse returns to subscribers; run assigns it only
     * when the server returned a non-null response.
     */
    public SurveyQuestionListArrayDTO surveyQuestionList;

    public SurveyQuestionDetailSyncService() {
        // SurveyQuestionSyncService matches this exact string in its internal callbacks and in
        // startInternalNetworkHit, so renaming it would stop those handlers from running or
        // collecting this detail service.
        serviceName = "local_melimucourse_get_survey_question_detail";
    }

    @Override
    public void createRequestParams() {

        HashMap params = AppHelpers.newHashMap("wsfunction", "local_melimucourse_get_survey_question_detail");
        params.put("surveyID", entityId);

        // The helpers add the device token and timestamp to params and return the builder; the URL
        // is then appended to that returned builder, not to a new one.
        StringBuilder strB = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, params, "localdevicetoken");
        strB = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, strB, "", params, "timestamp");

        strB.append(ApplicationConstantBase.SERVICE_URL);
        strB.append("/webservice/rest/server.php?");
        strB.append("wstoken=");
        strB.append(ApplicationUtil.accessToken);
        // In this URL the function name and every value after it are wrapped in single quotes,
        // while the map sent through setInputParameters holds the bare values.
        strB.append("&moodlewsrestformat=json&wsfunction='local_melimucourse_get_survey_question_detail'");
        strB.append("&surveyID='").append(entityId).append("'");
        strB.append("&localdevicetoken='");
        AppHelpers.appendDeviceToken(lgnDTO, strB, "'&timestamp='");
        strB.append(lgnDTO.getTimeStamp()).append("'");

        // The finished string goes through HashUtil.encodeUrl with a single space as its first
        // argument before it is kept as serviceURL.
        serviceURL = HashUtil.encodeUrl(" ", strB.toString());

        setInputParameters(params);
    }

    @Override
    public LoginDTO getServiceAuthParams() {
        return lgnDTO;
    }

    @Override
    public String getServiceURL() {
        return serviceURL;
    }

    @Override
    public Object getServiceResponse() {
        return surveyQuestionList;
    }

    @Override
    public void run() {
        try {

            HTTPResponseDTO httpResponse = getResponseFromServer();

            if (httpResponse != null) {
                networkSuccessMessage = "local_melimucourse_get_survey_question_detail" + serviceURL;
                // The result is parsed against getEntityId, and the list service later checks
                // getSurveyId against the same entity id before saving anything.
                surveyQuestionList = ResponseParser.getInstance().parseSurveyQuestions(httpResponse, getEntityId());

                SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
            } else {
                networkFailedMessage = "local_melimucourse_get_survey_question_detail" + serviceURL;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            }
        } catch (final Exception e) {
            // Any exception during request or parsing becomes an internal failure, so subscribers
            // always get exactly one succeed or failed event per run.
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            networkFailedMessage = "local_melimucourse_get_survey_question_detail" + serviceURL;
        }
    }

    @Override
    public void setEntityID(String strEntityId) {
        this.entityId = strEntityId;
    }
}
