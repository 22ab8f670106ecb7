/*
 * Fetches the session detail stub and hands the parsed sessions to listeners through
 * SyncEventManager in two steps: createRequestParams sets serviceURL and the input parameter map,
 * then run fetches, parses into serviceResponse and fires worker succeed, or fires worker failed
 * on a null reply or any exception.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.SessionListDTO;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * Web service call that fetches the session list from the server.
 */
public class GetSessionListService extends SyncBaseActivity implements Runnable {

    public GetSessionListService() {
        new ArrayList<>();
        this.entityClassName = "GetCommunityListService";
        this.serviceName = "/stubs/getSessionDetail.json";
        this.isUIThread = true;
        initializeLogger();
    }


    @Override
    public final void createRequestParams() {

        // The cast throws ClassCastException when the entity DTO set on this service is another
        // type, and this method does not catch it.
        SessionListDTO activityDTO = (SessionListDTO) this.getEntityDTO();

        printLog.log("communi", "data check forum list is--> " + dataString);

        HashMap<String, String> newParams = new HashMap<String, String>();

        this.serviceURL = StringHelper.concat(AppHelpers.putAndNewBuilder("wsfunction", "/stubs/getSessionDetail.json", newParams),
                ApplicationConstantBase.SERVICE_URL, "/stubs/getSessionDetail.json");
        this.setInputParameters(newParams);
    }

    @Override
    public final Object getServiceResponse() {
        return this.serviceResponse;
    }

    @Override
    public final void run() {
        try {
            HTTPResponseDTO cachedResponse = null;

            cachedResponse = getResponseFromServer();

            if (cachedResponse != null) {
                this.networkSuccessMessage = "/stubs/getSessionDetail.json" + this.serviceURL;

                ResponseParser parser = ResponseParser.getInstance();
                // The parsed result is stored before the succeed event fires, so
                // getServiceResponse returns it to listeners handling that event.
                this.serviceResponse = parser.parseSessions(cachedResponse);

                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventWorkerSucceed(this);
            } else {
                this.networkFailedMessage = "/stubs/getSessionDetail.json" + this.serviceURL;
                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventWorkerFailed(this);
            }
        } catch (Exception e) {
            // An exception thrown by a listener inside the succeed call also lands here, so failed
            // can follow succeed; the failure message is assigned only after the failed event has
            // fired.
            this.exceptionMessage = e;
            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventWorkerFailed(this);

            StringBuilder fileFailed = new StringBuilder();
            fileFailed.append("/stubs/getSessionDetail.json" + this.serviceURL);
            this.networkFailedMessage = fileFailed.toString();
        }
    }
}
