/*
 * Links a child account to the logged-in parent and then caches the returned child locally. It
 * calls the add/remove-role web function with action "add" and the child's security code.
 * createRequestParams builds both an input map and a query-string URL from the entity DTO and the
 * session token in lgnDTO. run works in two phases keyed on serverResponse: while it is null, run
 * fetches and reports the network outcome, and once a response is stored a later run parses it
 * through handleResponse. saveChildUser then writes the child into the user and user_setting
 * tables.
 */
package com.talbevel.app.sync.sendingservices;

import app.ui.list.StringHelper;

import android.content.ContentValues;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.AddKidDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParentAddChildService extends SyncBaseActivity implements Runnable {

    public AddKidDTO kidDTO;
    public HTTPResponseDTO serverResponse = null;

    public ParentAddChildService() {
        super();
        entityClassName = "ParentAddChildService";
        serviceName = "local_talbevel_app_addremove_role";
        setISUIThread(true);
        initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        // The entity DTO must be an AddKidDTO; any other type throws ClassCastException here, and
        // this field is where handleResponse later records the server status.
        kidDTO = (AddKidDTO) getEntityDTO();
        String securityCode = kidDTO.getSecurityCode();

        String token = lgnDTO.getToken();
        String timestamp = String.valueOf(ApplicationUtil.getCurrentUnixTime());
        // Device token: MD5 of timestamp, session token and salt
        String rawToken = timestamp + token + "<DEVICE_TOKEN_SALT>";
        String deviceToken = ApplicationUtil.convertPassMd5(rawToken);

        HashMap<String, String> inputs = new HashMap<>();
        inputs.put("wsfunction", "local_talbevel_app_addremove_role");
        inputs.put("wstoken", token);
        inputs.put("ws_device_token", deviceToken);
        inputs.put("ws_device_timestamp", timestamp);
        inputs.put("student_code", securityCode);
        // Only student_code varies between requests; idnumber is always "0" and action always
        // "add".
        inputs.put("idnumber", "0");
        inputs.put("action", "add");

        StringBuilder res = new StringBuilder();

        // The URL carries the same values as the inputs map, in the order function, token, device
        // token, timestamp, student code, and the last builder call's result becomes serviceURL.
        AppHelpers.appendFour(res, ApplicationConstantBase.SERVICE_URL,
                "/local/talbevel_app/service.php?wsfunction=local_talbevel_app_addremove_role&wstoken=", token,
                "&ws_device_token=");
        AppHelpers.appendFour(res, deviceToken, "&ws_device_timestamp=", timestamp, "&student_code=");
        serviceURL = StringHelper.appendTwoToBuilder(res, securityCode, "&idnumber=0&action=add");

        setInputParameters(inputs);
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    /**
     * Expects the first element of data.info; getInt and getString throw if id, name, token or
     * pictureurl is missing, and any failure is rethrown unchecked so handleResponse reports the
     * worker as failed.
     */
    public final void saveChildUser(JSONObject data) {
        try {
            // The numeric server id is stored as text (42 becomes "42") and is the match key for
            // both tables.
            String idServer = String.valueOf(data.getInt("id"));
            String name = data.getString("name");
            String kidToken = data.getString("token");
            String kidAvatar = data.getString("pictureurl");

            ContentValues values = new ContentValues();
            values.put("user_server_id", idServer);
            values.put("first_name", name);
            values.put("photo_url", kidAvatar);
            // Every child saved here gets the fixed role "member".
            values.put("role", "member");

            ContentValues values1 = new ContentValues();
            values1.put("token", kidToken);
            values1.put("user_id", idServer);

            // Rows are matched by server id: an existing row is updated in place, otherwise a new
            // row is inserted, so repeating the add for the same id updates rather than inserting
            // again.
            String where = "user_server_id" + "='" + idServer + "'";
            ArrayList<ArrayList<String>> list = applicationUtil.uploadListFromDB("user", null, where, context);

            if (list != null && list.size() > 0) {
                applicationUtil.updateDataInDB("user", values, context, where, null);
            } else {
                applicationUtil.saveDataInDB("user", null, values, context);
            }

            where = "user_id" + "='" + idServer + "'";
            list = applicationUtil.uploadListFromDB("user_setting", null, where, context);

            if (list != null && list.size() > 0) {
                applicationUtil.updateDataInDB("user_setting", values1, context, where, null);
            } else {
                applicationUtil.saveDataInDB("user_setting", null, values1, context);
            }
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public final void handleResponse() {
        try {

            // With no stored response nothing is parsed and no event is fired.
            if (serverResponse != null) {
                String serviceResponse = serverResponse.getServiceResponse();
                JSONObject jsonObject = new JSONObject(serviceResponse);
                SyncEventManager eventManager = SyncEventManager.getInstance();

                JSONObject dataObject = jsonObject.getJSONObject("data");

                int status = dataObject.getInt("status");
                // The status is recorded before branching so the caller can tell a fresh link (1)
                // from status 3, both of which count as success.
                kidDTO.setStatus(status);

                if (status == 1) {
                    JSONArray dataArray = dataObject.getJSONArray("info");
                    // Only the first entry of the info array is saved; status 3 succeeds without
                    // touching the database.
                    saveChildUser(dataArray.getJSONObject(0));
                    eventManager.fireEventWorkerSucceed(this);
                } else if (status == 3) {
                    eventManager.fireEventWorkerSucceed(this);
                } else {
                    eventManager.fireEventWorkerFailed(this);
                }
            }
        } catch (Exception e) {

            // Malformed JSON, a missing data object or a failed save all end here as a worker
            // failure carrying the exception.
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

                // First phase: the response is kept in the field so the next run takes the parsing
                // branch.
                serverResponse = getResponseFromServer();

                if (serverResponse == null) {

                    networkFailedMessage = "local_talbevel_app_addremove_role" + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {

                    networkSuccessMessage = "local_talbevel_app_addremove_role" + serviceURL;

                    // The raw body is also copied into the inherited serviceResponse field before
                    // listeners hear of success.
                    serviceResponse = serverResponse.getServiceResponse();

                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        } catch (Exception e) {

            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;

            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
