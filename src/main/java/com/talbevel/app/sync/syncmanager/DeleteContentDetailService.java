/*
 * Asks the server which items of one course were deleted since a given time and parses the reply
 * into deletedContent for whoever receives the event. The course comes from setEntityID and the
 * cut-off time from getEntityTime, and both go into the parameter map and the URL. run() reports
 * through SyncEventManager's internal network events, and the listener reads the parsed result
 * through getServiceResponse.
 */
package com.talbevel.app.sync.syncmanager;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.DeleteContentArrayDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.interfaces.INetworkService;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import util.HashUtil;

import app.parser.ResponseParser;

public class DeleteContentDetailService extends SyncNetworkBaseActivity implements Runnable, INetworkService {
    /**
     * Holds the last parsed reply; it stays null until a run succeeds, and a failed run does not
     * clear it.
     */
    public DeleteContentArrayDTO deletedContent;

    public DeleteContentDetailService() {
        serviceName = ApplicationConstantBase.GET_DELETED_ITEM_DETAIL;
    }

    @Override
    public final void createRequestParams() {

        // Populate the HTTP Post Parameter name with value
        HashMap<String, String> param = new HashMap<>();

        param.put("wsfunction", ApplicationConstantBase.GET_DELETED_ITEM_DETAIL);
        // entityId must be set through setEntityID before this runs; otherwise null is sent as
        // courseid in both the map and the URL.
        param.put("courseid", entityId);
        param.put("lastdeletedtimestamp", getEntityTime());


        StringBuilder tokenBuilder = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, param, "localdevicetoken");

        // The timestamp builder is created from the device-token builder, and the service URL is
        // then appended onto the returned builder.
        StringBuilder serviceUrlBuilder = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, tokenBuilder, "", param, "timestamp");
        serviceUrlBuilder.append(ApplicationConstantBase.SERVICE_URL);
        serviceUrlBuilder.append("/webservice/rest/server.php?wstoken=");
        serviceUrlBuilder.append(ApplicationUtil.accessToken);
        serviceUrlBuilder.append("&moodlewsrestformat=json&wsfunction=");
        serviceUrlBuilder.append(ApplicationConstantBase.GET_DELETED_ITEM_DETAIL);
        serviceUrlBuilder.append("&courseid=");
        serviceUrlBuilder.append(entityId);
        serviceUrlBuilder.append("&localdevicetoken=");
        AppHelpers.appendDeviceToken(lgnDTO, serviceUrlBuilder, "&timestamp=");
        String space = " ";

        // The URL repeats the login timestamp and getEntityTime as lastdeletedtimestamp, matching
        // the values already placed in the map.
        serviceURL = HashUtil.combine(space,
                serviceUrlBuilder.append(lgnDTO.getTimeStamp()).append("&lastdeletedtimestamp=").append(getEntityTime())
                .append("").toString());

        setInputParameters(param);

    }


    /**
     * Returns the parsed deleted content.
     */
    @Override
    public final Object getServiceResponse() {
        return deletedContent;
    }


    @Override
    public final void run() {
        try {
            HTTPResponseDTO responseDTO = getResponseFromServer();
            if (responseDTO != null) {
                networkSuccessMessage = ApplicationConstantBase.GET_DELETED_ITEM_DETAIL + serviceURL;
                // deletedContent is parsed before the success event fires, so a listener that
                // reads getServiceResponse during the event sees the new result; a parse error
                // goes to the catch and fires the failure event instead.
                deletedContent = ResponseParser.getInstance().parseDeleteContent(responseDTO);
                SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
            } else {
                networkFailedMessage = ApplicationConstantBase.GET_DELETED_ITEM_DETAIL + serviceURL;
                SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
            networkFailedMessage = ApplicationConstantBase.GET_DELETED_ITEM_DETAIL + serviceURL;
        }
    }


    @Override
    public final void setEntityID(String entityID) {
        // Sets the course id that createRequestParams sends as courseid, so it has to be called
        // first.
        this.entityId = entityID;

    }
}
