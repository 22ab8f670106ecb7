/*
 * Fetches the community list JSON from a fixed path on the central server, parses it, and keeps
 * the result in serviceResponse for getServiceResponse to return. The parsed list is stored before
 * the worker succeeded event fires, so a listener reading the response at that point sees it. A
 * null response or any exception fires worker failed instead.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.CommunityArrayListSerialized;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.ValueDTO;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

public class GetCommunityListService extends SyncBaseActivity implements Runnable {

    private ArrayList<ValueDTO> dtoList = new ArrayList<ValueDTO>();

    public GetCommunityListService() {
        super();
        entityClassName = "GetCommunityListService";
        serviceName = "/stubs/talbevel_get_community.json";
        isUIThread = true;
        initializeLogger();
    }

    @Override
    public Object getServiceResponse() {

        // Returns the parsed community list once run has succeeded; the return type is Object, so
        // callers must cast it.
        return serviceResponse;
    }

    @Override
    public void createRequestParams() {
        CommunityArrayListSerialized dto = (CommunityArrayListSerialized) getEntityDTO();
        String data = dataString;

        printLog.debug("communi", "data check forum list is--> " + data);

        HashMap<String, String> composedQuery = new HashMap<String, String>();
        composedQuery.put("wsfunction", "/stubs/talbevel_get_community.json");
        StringBuilder urlBuilder = new StringBuilder();
        // The URL is the central server URL plus the same fixed path used as the service name and
        // the wsfunction value.
        urlBuilder.append(ApplicationConstantBase.CENTRAL_SERVER_URL);
        urlBuilder.append("/stubs/talbevel_get_community.json");
        serviceURL = urlBuilder.toString();
        setInputParameters(composedQuery);
    }

    @Override
    public void run() {
        try {
            HTTPResponseDTO response = getResponseFromServer();
            if (response != null) {
                networkSuccessMessage = "/stubs/talbevel_get_community.json" + serviceURL;
                ResponseParser parser = ResponseParser.getInstance();
                // Parsing happens inside the try, so a parse error also leads to worker failed.
                serviceResponse = parser.parseCommunityList(response);
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            } else {
                networkFailedMessage = "/stubs/talbevel_get_community.json" + serviceURL;
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
            networkFailedMessage = "/stubs/talbevel_get_community.json" + serviceURL;
        }
    }
}
