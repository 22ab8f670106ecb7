/*
 * Fetches the details of one survey, identified by entityId, and turns them into a SurveyListDTO
 * with ResponseParser. createRequestParams has to run before run() or getServiceURL, because it
 * builds serviceURL and the parameter map. run() makes one request, stores the parsed result in
 * surveyDetail for getServiceResponse to return, and fires internal network events rather than
 * worker events. getServiceAuthParams hands out the same lgnDTO whose device token and timestamp
 * go into the request.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.SurveyListDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class SurveyDetailSyncService extends SyncNetworkBaseActivity implements
        Runnable, INetworkService {

    public SurveyListDTO surveyDetail;

    public SurveyDetailSyncService() {
        this.serviceName = ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL;
    }

    @Override
    public void createRequestParams() {

        final StringBuilder buffer = new StringBuilder();
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("wsfunction",
                ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL);
        params.put("surveyID", entityId);
        params.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
        params.put("timestamp", lgnDTO.getTimeStamp() + "");
        buffer.append(ApplicationConstantBase.SERVICE_URL);
        buffer.append("/webservice/rest/server.php?wstoken=");
        buffer.append(ApplicationUtil.accessToken);
        // In the URL the wsfunction, surveyID, localdevicetoken and timestamp values are each
        // wrapped in single quotes, while the map holds them unquoted. For example, entityId 12
        // gives &surveyID='12' in the URL but 12 in the map.
        buffer.append("&moodlewsrestformat=json&wsfunction='"
                + ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL);

        buffer.append("'&surveyID='");

        buffer.append(entityId);
        buffer.append("'&localdevicetoken='");
        buffer.append(lgnDTO.getLocalDeviceToken());
        buffer.append("'&timestamp='");
        buffer.append(lgnDTO.getTimeStamp());
        buffer.append("'");
        serviceURL = buffer.toString();
        serviceURL = HashUtil.strip(" ", serviceURL);

        setInputParameters(params);

    }

    @Override
    public LoginDTO getServiceAuthParams() {
        return lgnDTO;
    }

    @Override
    public Object getServiceResponse() {
        // Null until a run parses a response; a failed run leaves the previous value in place.
        return surveyDetail;
    }

    @Override
    public String getServiceURL() {
        return serviceURL;
    }

    @Override
    public void run() {
        HTTPResponseDTO responseDTO = null;
        try {
            responseDTO = getResponseFromServer();
            if (responseDTO != null) {
                networkSuccessMessage = ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL
                        + serviceURL;
                surveyDetail = ResponseParser.getInstance().parseSurvey(responseDTO, context);

                SyncEventManager.getInstance()
                        .fireEventInternalNetworkSucceed(this);
            } else {
                networkFailedMessage = ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL
                        + serviceURL;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(
                        this);
            }
        } catch (final Exception exception) {
            // A parse error lands here too, so surveyDetail stays unchanged and an internal
            // network failure is fired.
            exceptionMessage = exception;
            SyncEventManager.getInstance()
                    .fireEventInternalNetworkFailed(this);
            networkFailedMessage = ApplicationConstantBase.GET_COURSE_SURVEY_DETAIL
                    + serviceURL;
        }
    }

    @Override
    public void setEntityID(final String entityID) {
        entityId = entityID;
    }

}
