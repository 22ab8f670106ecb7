/*
 * Runs the student result detail call in two passes over one instance. The first run, with
 * cachedResponse still null, fetches from the server, keeps the raw reply in cachedResponse and
 * its body in serviceResponse, and fires a network event. A later run finds cachedResponse set and
 * goes through handleResponse, which reads the JSON status and fires a worker event.
 * createRequestParams must come before the first run, as it builds serviceURL from the user id and
 * access token held in ApplicationUtil.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.util.Log;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GetStudentResultDetailSyncService extends SyncBaseActivity implements Runnable {

    /**
     * Public and never cleared in this class, so once a reply is stored every later run only
     * handles it again instead of fetching.
     */
    public HTTPResponseDTO cachedResponse = null;

    public GetStudentResultDetailSyncService() {
        new ArrayList<>();
        this.entityClassName = "GetStudentResultDetailSyncService";
        this.serviceName = ApplicationConstantBase.STUDENT_RESULT_DETAIL;
        this.isUIThread = true;
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {

        HashMap<String, String> newParams = new HashMap<String, String>();

        newParams.put("wsfunction", ApplicationConstantBase.STUDENT_RESULT_DETAIL);

        // The user id goes into both the parameter map and the query string; the URL is the
        // builder's contents followed by SERVICE_URL, the REST path with the function name, the
        // token, "&userid=", the user id and the JSON format flag, so user id 7 puts "&userid=7"
        // just before that flag.
        this.serviceURL = StringHelper.concat(AppHelpers.putAndNewBuilder("user_id", ApplicationUtil.userId, newParams)
                .append(ApplicationConstantBase.SERVICE_URL)
                .append("/webservice/rest/server.php?wsfunction=")
                .append(ApplicationConstantBase.STUDENT_RESULT_DETAIL)
                .append("&wstoken=")
                .append(ApplicationUtil.accessToken)
                .append("&userid="), ApplicationUtil.userId, "&moodlewsrestformat=json");

        // The access token is masked so it does not end up in the log.
        Log.e("URL Student result", ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wsfunction=" +
                ApplicationConstantBase.STUDENT_RESULT_DETAIL + "&wstoken=***&userid=" +
                ApplicationUtil.userId + "&moodlewsrestformat=json");

        this.setInputParameters(newParams);
    }

    @Override
    public final void run() {
        try {
            if (cachedResponse != null) {
                handleResponse();
            } else {
                cachedResponse = getResponseFromServer();

                if (cachedResponse == null) {
                    StringBuilder fileFailed = new StringBuilder();
                    fileFailed.append(ApplicationConstantBase.STUDENT_RESULT_DETAIL + this.serviceURL);
                    this.networkFailedMessage = fileFailed.toString();

                    SyncEventManager eventManager = SyncEventManager.getInstance();
                    // A null reply fires network failed, not worker failed, and leaves
                    // serviceResponse unchanged.
                    eventManager.fireEventNetworkFailed(this);
                } else {
                    this.networkSuccessMessage = ApplicationConstantBase.STUDENT_RESULT_DETAIL +
                            this.serviceURL;
                    this.serviceResponse = cachedResponse.getServiceResponse();

                    SyncEventManager eventManager = SyncEventManager.getInstance();
                    eventManager.fireEventNetworkSucceed(this);
                }
            }
        } catch (Exception e) {
            this.exceptionMessage = e;

            StringBuilder fileFailed = new StringBuilder();
            fileFailed.append(this.serviceName + this.serviceURL);
            this.networkFailedMessage = fileFailed.toString();

            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventNetworkFailed(this);
        }
    }

    @Override
    public final Object getServiceResponse() {
        // Returns null in every case; the body stored in serviceResponse by run is not handed out
        // here.
        return null;
    }

    /**
     * Fires the succeed event when the body is JSON with a "status" of 1. Any other status, a
     * missing key or invalid JSON fires failed. With cachedResponse null, no event fires at all.
     */
    public final void handleResponse() {
        try {
            JSONObject response = null;
            if (cachedResponse != null) {

                String responseString = cachedResponse.getServiceResponse();

                response = new JSONObject(responseString);

                // getString throws when "status" is absent, which the catch turns into worker
                // failed; Android's org.json coerces a numeric 1 to "1", so both forms pass the
                // check.
                String status = response.getString("status");
                SyncEventManager eventManager = SyncEventManager.getInstance();
                if (status.equals("1")) {
                    eventManager.fireEventWorkerSucceed(this);
                } else {
                    eventManager.fireEventWorkerFailed(this);
                }
            }
        } catch (Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventWorkerFailed(this);
        }
    }
}
