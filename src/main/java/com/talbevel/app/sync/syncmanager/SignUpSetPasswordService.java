/*
 * Sends a user id with a password and its confirmation to the server and reports the result
 * through SyncEventManager. createRequestParams must run first. It reads the entity DTO as a
 * string array holding those three values in that order, and builds both the parameter map and
 * serviceURL from it. run() fetches the response once, keeps the body only when it is a JSON
 * object with a user_id key, and fires a single worker event.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import org.json.JSONObject;

import util.HashUtil;

public class SignUpSetPasswordService extends SyncBaseActivity implements
        Runnable {

    public String[] credentials;

    public SignUpSetPasswordService() {
        super();
        this.entityClassName = "SignUpSetPasswordService";
        this.serviceName = "local_melimucourse_Update8verification";

    }

    @Override
    public void createRequestParams() {

        // The DTO must be a String array of at least three elements, or the cast or the indexing
        // throws before any request is built.
        credentials = (String[]) getEntityDTO();

        final StringBuilder buffer = new StringBuilder();
        final HashMap<String, String> params = new HashMap<String, String>();

        params.put("wsfunction",
                "local_melimucourse_Update8verification");
        params.put("user_id", credentials[0]);
        params.put("password", credentials[1]);
        params.put("confirm_password", credentials[2]);

        buffer.append(ApplicationConstantBase.SERVICE_URL);

        buffer.append("/webservice/rest/server.php?moodlewsrestformat=json&wsfunction="
                + "local_melimucourse_Update8verification");

        buffer.append("&user_id=");
        // URL values go through encodeParam while the map keeps the raw strings, and this URL
        // carries no wstoken.
        buffer.append(encodeParam(credentials[0]));
        buffer.append("&password=");
        buffer.append(encodeParam(credentials[1]));
        buffer.append("&confirm_password=");
        buffer.append(encodeParam(credentials[2]));
        serviceURL = buffer.toString();
        serviceURL = HashUtil.strip(" ", serviceURL);

        setInputParameters(params);

    }

    @Override
    public Object getServiceResponse() {
        // Holds the response body only after a run that succeeded; otherwise it keeps whatever
        // serviceResponse held before.
        return serviceResponse;
    }

    @Override
    public void run() {
        try {
            final HTTPResponseDTO responseDTO = getResponseFromServer();
            if (responseDTO != null) {

                MLog.debug("response of verify screen === " + responseDTO.getServiceResponse());

                // A body that is not a JSON object makes this constructor throw, and the catch
                // below turns that into a worker failure.
                final JSONObject jobj = new JSONObject(responseDTO
                        .getServiceResponse().toString());
                // Only the presence of user_id counts as success; its value is not checked.
                if (jobj.has("user_id")) {
                    networkSuccessMessage = "local_melimucourse_Update8verification"
                            + serviceURL;
                    serviceResponse = responseDTO.getServiceResponse();
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    networkFailedMessage = "local_melimucourse_Update8verification"
                            + serviceURL;
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            } else {
                networkFailedMessage = "local_melimucourse_Update8verification"
                        + serviceURL;
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        } catch (final Exception exception) {
            ApplicationUtil.loggerInfo(exception);
            exceptionMessage = exception;
            networkFailedMessage = "local_melimucourse_Update8verification"
                    + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }

    }

    @Override
    public void setEntityID(final String entityID) {
        entityId = entityID;
    }

}
