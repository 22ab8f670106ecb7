/*
 * Builds a request for the conference list stub, fetches it through the base class, and passes the
 * parsed reply to listeners through SyncEventManager. createRequestParams sets serviceURL and the
 * input parameters, so it has to run before run, whose status messages quote serviceURL. run then
 * either parses the reply into serviceResponse and fires worker succeed, or fires worker failed
 * when the reply is null or any step throws.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * Web service call that fetches the conference list from the server.
 */
public class GetConferenceListService extends SyncBaseActivity implements Runnable {

    public GetConferenceListService() {
        new ArrayList<>();
        this.entityClassName = "GetCommunityListService";
        this.serviceName = "/stubs/get_conference_list.json";
        this.isUIThread = true;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        printLog.log("communi", "data check forum list is--> " + dataString);

        HashMap<String, String> newParams = new HashMap<String, String>();

        // The builder returned by putAndNewBuilder, given the same newParams map, is the first
        // argument to StringHelper.concat, followed by SERVICE_URL and the stub path; newParams
        // goes to setInputParameters only after this.
        this.serviceURL = StringHelper.concat(AppHelpers.putAndNewBuilder("wsfunction", "/stubs/get_conference_list.json", newParams),
                ApplicationConstantBase.SERVICE_URL, "/stubs/get_conference_list.json");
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
                this.networkSuccessMessage = "/stubs/get_conference_list.json" + this.serviceURL;

                ResponseParser parser = ResponseParser.getInstance();
                // serviceResponse is assigned before the succeed event fires, so listeners calling
                // getServiceResponse while handling it see the parsed list.
                this.serviceResponse = parser.parseConferenceList(cachedResponse);

                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventWorkerSucceed(this);
            } else {
                this.networkFailedMessage = "/stubs/get_conference_list.json" + this.serviceURL;
                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventWorkerFailed(this);
            }
        } catch (Exception e) {

            this.exceptionMessage = e;
            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventWorkerFailed(this);

            StringBuilder fileFailed = new StringBuilder();
            fileFailed.append("/stubs/get_conference_list.json" + this.serviceURL);
            this.networkFailedMessage = fileFailed.toString();
        }
    }
}
