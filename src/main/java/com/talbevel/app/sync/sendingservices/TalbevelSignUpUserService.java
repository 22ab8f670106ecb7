/*
 * Registers a new account before login by posting email, first name, last name and password to the
 * signup web function on the nologin endpoint. createRequestParams reads these from the entity DTO
 * and marks the request as prelogin. Unlike the logged-in services, it puts no session or device
 * token in the inputs. run fetches while serverResponse is null. Once a response is stored,
 * handleResponse copies the server's status, message and URL onto the DTO for the caller.
 */
package com.talbevel.app.sync.sendingservices;

import android.util.Log;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.TalbevelSignUpDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TalbevelSignUpUserService extends SyncBaseActivity implements Runnable {

    public TalbevelSignUpDTO signUpDTO;
    public HTTPResponseDTO serverResponse = null;

    public TalbevelSignUpUserService() {
        super();
        entityClassName = "TalbevelSignUpUserService";
        serviceName = ApplicationConstantBase.SERVICE_URL + "local_talbevel_app_user_signup";
        setISUIThread(true);
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {

        try {

            signUpDTO = (TalbevelSignUpDTO) getEntityDTO();

            Map<String, String> map = new HashMap<String, String>();

            map.put("wsfunction", "local_talbevel_app_user_signup");
            // Appending "" turns a null email into the text "null" rather than a null map value.
            map.put("email", signUpDTO.getEmail() + "");
            map.put("firstname", signUpDTO.getFirstName());
            map.put("lastname", signUpDTO.getLastName());
            map.put("password", signUpDTO.getPassword());

            // The prelogin module type goes with the nologin.php URL; an error while building the
            // request is only logged, and serviceURL is then left unset.
            setModuleType("prelogin");
            setInputParameters(map);

            serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/nologin.php";

        } catch (Exception e) {
            ApplicationUtil.loggerInfo(e);
        }
        // The debug line mirrors the request URL but masks the password as ***.
        Log.e("Signup Service", ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/nologin.php" + "?" +
                "wsfunction=" + "local_talbevel_app_user_signup" + "&" +
                "firstname=" + signUpDTO.getFirstName() + "&" +
                "lastname=" + signUpDTO.getLastName() + "&" +
                "email=" + signUpDTO.getEmail() + "&" +
                "password=" + "***");
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    public final void handleResponse() {
        try {

            if (serverResponse != null) {
                String serviceResponse = serverResponse.getServiceResponse();
                JSONObject jsonObject = new JSONObject(serviceResponse);
                SyncEventManager eventManager = SyncEventManager.getInstance();

                // Status is read from the top level of the response, not from inside a data object
                // as in the add-child service.
                int status = jsonObject.getInt("status");
                signUpDTO.setStatus(status);

                JSONArray dataArray = jsonObject.getJSONArray("data");
                // Message and url come from the first data entry; if either key is missing,
                // getString throws and the response counts as a worker failure even when the
                // status is a success value.
                JSONObject infoObject = (JSONObject) dataArray.get(0);
                signUpDTO.setMessage(infoObject.getString("message"));

                signUpDTO.setSignUpUrl(infoObject.getString("url"));

                // Statuses 0, 1 and 2 all fire success, so listeners must read the status stored
                // on the DTO to tell them apart; any other value fails.
                if (status == 1 || status == 0 || status == 2) {
                    eventManager.fireEventWorkerSucceed(this);
                } else {
                    eventManager.fireEventWorkerFailed(this);
                }
            }
        } catch (Exception e) {

            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;

            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public final void run() {
        try {
            if (serverResponse != null) {
                handleResponse();
            } else {
                serverResponse = getResponseFromServer();

                if (serverResponse == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        } catch (Exception e) {

            // An exception during the fetch is reported as a network failure, with the service
            // name and URL as the message.
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;

            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
