/*
 * Fetches a user's responses to one survey and reports the parsed SurveyResponseArrayDTO through
 * internal network events. The parameter map carries the survey id as surveyID and the current
 * user as userID, while the URL carries the same id as topicid, has no user value and leaves its
 * values unquoted. run requests, parses into surveyResponses and fires an internal succeed or
 * failed event for whichever subscriber handles this service name.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import app.parser.ResponseParser;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LoginDTO;
import com.talbevel.app.bean.SurveyResponseArrayDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import util.HashUtil;

public class SurveyResponceDetailSyncService extends SyncNetworkBaseActivity implements Runnable, INetworkService {

    /**
     * Set only when run gets a non-null response; getServiceResponse hands this field to
     * subscribers.
     */
    public SurveyResponseArrayDTO surveyResponses;

    public SurveyResponceDetailSyncService() {
        // Subscribers tell this service apart from other internal services by this exact name.
        serviceName = "local_melimucourse_qsurvey_view_response";
    }

    @Override
    public void createRequestParams() {

        HashMap params = AppHelpers.newHashMap("wsfunction", "local_melimucourse_qsurvey_view_response");
        params.put("surveyID", entityId);
        // The user id comes from shared ApplicationUtil state at the time createRequestParams
        // runs, not from this object.
        params.put("userID", ApplicationUtil.userId);

        StringBuilder strB = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, params, "localdevicetoken");
        strB = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, strB, "", params, "timestamp");

        strB.append(ApplicationConstantBase.SERVICE_URL);
        strB.append("/webservice/rest/server.php?");
        strB.append("wstoken=");
        strB.append(ApplicationUtil.accessToken);
        strB.append("&moodlewsrestformat=json&wsfunction=local_melimucourse_qsurvey_view_response");
        // The entity id appears in the URL under the name topicid, while the map sends it as
        // surveyID.
        strB.append("&topicid=").append(entityId);
        strB.append("&localdevicetoken=");
        AppHelpers.appendDeviceToken(lgnDTO, strB, "&timestamp=");
        strB.append(lgnDTO.getTimeStamp()).append("");

        // The assembled string goes through HashUtil.encodeUrl with a single space as its first
        // argument before it is stored as serviceURL.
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
        return surveyResponses;
    }

    @Override
    public void run() {
        try {
            HTTPResponseDTO httpResponse = getResponseFromServer();

            if (httpResponse != null) {
                networkSuccessMessage = "local_melimucourse_qsurvey_view_response" + serviceURL;
                // The parsed responses are tied to entityId so a subscriber can match them to the
                // survey that was requested.
                surveyResponses = ResponseParser.getInstance().parseSurveyResponses(httpResponse, entityId);
                SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
            } else {
                networkFailedMessage = "local_melimucourse_qsurvey_view_response" + serviceURL;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            }
        } catch (final Exception e) {
            // Any exception is turned into an internal failed event, so each run ends with exactly
            // one event for subscribers.
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            networkFailedMessage = "local_melimucourse_qsurvey_view_response" + serviceURL;
        }
    }

    /**
     * The id must be set before createRequestParams, since both the map and the URL read entityId.
     */
    @Override
    public void setEntityID(String strEntityId) {
        this.entityId = strEntityId;
    }
}
