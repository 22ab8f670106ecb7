/*
 * Submits two verification values to the server and reports whether the server accepted them.
 * createRequestParams has to run before run(). It takes the entity DTO as a string array and puts
 * its first two items into the map and serviceURL as verify1 and verify2. run() makes one request
 * and fires worker succeed, storing the response body, only when the reply parses as a JSON object
 * with a user_id key; every other outcome fires worker failed.
 */
package com.talbevel.app.sync.syncmanager;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import org.json.JSONObject;

import util.HashUtil;

public class SignUpVerificationService extends SyncBaseActivity implements
        Runnable {

    public String[] verificationParams;

    public SignUpVerificationService() {
        super();
        this.entityClassName = "SignUpVerificationService";
        this.serviceName = "local_melimucourse_verification";

    }

    @Override
    public void createRequestParams() {

        // Needs a String array of length two or more; any further elements are ignored.
        verificationParams = (String[]) getEntityDTO();

        final StringBuilder buffer = new StringBuilder();
        final HashMap<String, String> params = new HashMap<String, String>();

        params.put("wsfunction",
                "local_melimucourse_verification");
        params.put("verify1", verificationParams[0]);
        params.put("verify2", verificationParams[1]);

        buffer.append(ApplicationConstantBase.SERVICE_URL);

        buffer.append("/webservice/rest/server.php?moodlewsrestformat=json&wsfunction="
                + "local_melimucourse_verification");

        buffer.append("&verify1=");
        // Values are encoded for the URL but kept raw in the map, and no wstoken is sent.
        buffer.append(encodeParam(verificationParams[0]));
        buffer.append("&verify2=");
        buffer.append(encodeParam(verificationParams[1]));
        serviceURL = buffer.toString();
        serviceURL = HashUtil.strip(" ", serviceURL);

        setInputParameters(params);

    }

    @Override
    public Object getServiceResponse() {
        return serviceResponse;
    }

    @Override
    public void run() {
        try {
            final HTTPResponseDTO responseDTO = getResponseFromServer();
            if (responseDTO != null) {

                // A null body or JSON that is not an object throws here and ends in the catch as a
                // worker failure.
                final JSONObject jobj = new JSONObject(responseDTO
                        .getServiceResponse().toString());
                // Success needs only the key to be present, whatever its value.
                if (jobj.has("user_id")) {
                    networkSuccessMessage = "local_melimucourse_verification"
                            + serviceURL;
                    serviceResponse = responseDTO.getServiceResponse();
                    SyncEventManager.getInstance().fireEventWorkerSucceed(this);
                } else {
                    networkFailedMessage = "local_melimucourse_verification"
                            + serviceURL;
                    SyncEventManager.getInstance().fireEventWorkerFailed(this);
                }
            } else {
                networkFailedMessage = "local_melimucourse_verification"
                        + serviceURL;
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            }
        } catch (final Exception exception) {
            ApplicationUtil.loggerInfo(exception);
            exceptionMessage = exception;
            networkFailedMessage = "local_melimucourse_verification"
                    + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }

    }

    @Override
    public void setEntityID(final String entityID) {
        entityId = entityID;
    }

}
