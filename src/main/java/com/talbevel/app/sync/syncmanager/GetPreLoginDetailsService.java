/*
 * Asks the server for the configuration shown before login, keyed by the site name taken from the
 * entity DTO, and keeps the data part of the reply in the "central_activtaed" preferences so
 * getSavedPreLoginDetails can rebuild it later without a request. createRequestParams has to run
 * before run, as it sets serviceURL and the parameter map. run parses the body with Gson, saves
 * it, stores the whole reply as serviceResponse and fires worker succeed; a null reply or any
 * thrown exception fires worker failed instead.
 */
package com.talbevel.app.sync.syncmanager;

import app.ui.list.StringHelper;

import android.content.Context;
import android.content.SharedPreferences;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.google.gson.Gson;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.PreLoginDTO;
import com.talbevel.app.bean.PreLoginDataDTO;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;

import app.parser.ResponseParser;

/**
 * Web service call that fetches the LMS configuration shown before login
 * and stores it in preferences.
 */
public class GetPreLoginDetailsService extends SyncBaseActivity implements Runnable {

    public GetPreLoginDetailsService() {
        new ArrayList<>();
        this.entityClassName = "GetCommunityListService";
        this.serviceName = "local_talbevel_app_get_lms_configuration";
        this.isUIThread = true;
        initializeLogger();
    }

    /**
     * Reads back what run() stored under "university_prelogin_data". On a parse exception the
     * stack trace is printed and the empty PreLoginDTO created first is returned; otherwise
     * fromJson's result replaces it when it is not null.
     */
    public static PreLoginDTO getSavedPreLoginDetails(Context context) {
        PreLoginDTO dto = new PreLoginDTO();
        try {
            // The file name and key must match the ones run()
            // writes, or saved data is never found.
            SharedPreferences pref = context.getSharedPreferences("central_activtaed", Context.MODE_PRIVATE);
            String object = pref.getString("university_prelogin_data", "");
            Gson gson = new Gson();
            PreLoginDTO parsed = gson.fromJson(object, PreLoginDTO.class);
            if (parsed != null) {
                dto = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dto;
    }

    @Override
    public final void createRequestParams() {

        // The entity DTO must be a PreLoginDataDTO with non-null data, or the cast or the
        // getSitename call throws; this method has no catch, so the exception reaches the caller.
        PreLoginDataDTO activityDTO = (PreLoginDataDTO) this.getEntityDTO();
        HashMap<String, String> newParams = AppHelpers.newHashMap("wsfunction", "local_talbevel_app_get_lms_configuration");
        newParams.put("base_url", activityDTO.getData().getSitename());
        this.setModuleType("prelogin");

        // Here the function name is appended to SERVICE_URL itself and the builder passed to
        // concat starts empty.
        this.serviceURL = StringHelper.concat(new StringBuilder(), ApplicationConstantBase.SERVICE_URL,
                "local_talbevel_app_get_lms_configuration");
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
                this.networkSuccessMessage = "local_talbevel_app_get_lms_configuration" + this.serviceURL;
                ResponseParser parser = ResponseParser.getInstance();
                String responseString = cachedResponse.getServiceResponse();
                parser.logger.info("prelogin detail service response is----. " + responseString);
                // A null or empty body makes Gson return null, so the getData call below throws
                // and the catch reports failure; nothing is saved in that case.
                PreLoginDataDTO preLoginDataDTO = new Gson().fromJson(responseString, PreLoginDataDTO.class);

                //Save pre-login data to preference.
                PreLoginDTO preLoginDTO = preLoginDataDTO.getData();
                SharedPreferences.Editor editor = context.getSharedPreferences("central_activtaed", Context.MODE_PRIVATE).edit();
                // If the reply has no data part, toJson writes the text null;
                // getSavedPreLoginDetails then gets null back from fromJson and returns an empty
                // PreLoginDTO.
                editor.putString("university_prelogin_data", new Gson().toJson(preLoginDTO));
                editor.apply();

                // serviceResponse keeps the whole PreLoginDataDTO wrapper, while only its data
                // part is written to preferences.
                this.serviceResponse = preLoginDataDTO;
                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventWorkerSucceed(this);
            } else {
                this.networkFailedMessage = "local_talbevel_app_get_lms_configuration" + this.serviceURL;
                SyncEventManager eventManager = SyncEventManager.getInstance();
                eventManager.fireEventWorkerFailed(this);
            }
        } catch (Exception e) {
            this.exceptionMessage = e;
            SyncEventManager eventManager = SyncEventManager.getInstance();
            eventManager.fireEventWorkerFailed(this);

            StringBuilder fileFailed = new StringBuilder();
            fileFailed.append("local_talbevel_app_get_lms_configuration" + this.serviceURL);
            this.networkFailedMessage = fileFailed.toString();
        }
    }
}
