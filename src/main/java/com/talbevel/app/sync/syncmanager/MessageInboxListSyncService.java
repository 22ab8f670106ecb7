package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the user's messages newer than the entity time, page by page (client_received /
 * totalcount), into message_inbox, one row per server_id.
 */
public class MessageInboxListSyncService extends PageModuleBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;

    public MessageInboxListSyncService() {
        entityClassName = "MessageInboxListSyncService";
        serviceName = ApplicationConstantBase.GET_USER_MESSAGES;
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("wsfunction", serviceName);
        params.put("wstoken", lgnDTO.getToken());
        params.put("userid", lgnDTO.getUserid());
        params.put("timemodified", getEntityTime() == null ? "0" : getEntityTime());
        params.put("clientreceived", clientReceived + "");
        params.put("ws_device_token", lgnDTO.getLocalDeviceToken());
        params.put("ws_device_timestamp", lgnDTO.getTimeStamp() + "");
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" + serviceName
                + "&moodlewsrestformat=json";
        setInputParameters(params);
    }

    /**
     * Saves every page until the server's total count has been received.
     */
    public final void saveMessages() throws Exception {
        while (true) {
            JSONObject reply = new JSONObject(response.getServiceResponse());
            if (reply.optInt("status") != 1) {
                throw new IllegalStateException(reply.optString("message"));
            }
            JSONArray rows = reply.getJSONArray("data");
            String[] columns = {"useridfrom", "useridto", "subject", "fullmessage", "sendername", "timecreated",
                    "message_type"};
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (String column : columns) {
                    values.put(column, row.optString(column));
                }
                values.put("server_id", row.optString("id"));
                values.put("is_sync", "Y");
                values.put("mod_name", "message");
                if (applicationUtil.updateDataInDB("message_inbox", values, context, "server_id = ?",
                        new String[]{row.optString("id")}) <= 0) {
                    applicationUtil.saveDataInDB("message_inbox", null, values, context);
                }
            }
            clientReceived += rows.length();
            pageLimit = reply.optLong("totalcount", clientReceived);
            if (rows.length() == 0 || clientReceived >= pageLimit) {
                return;
            }
            setInput();
            response = getResponseFromServer();
        }
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                saveMessages();
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            } else if ((response = getResponseFromServer()) == null) {
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            } else {
                SyncEventManager.getInstance().fireEventNetworkSucceed(this);
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            if (response != null) {
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            } else {
                SyncEventManager.getInstance().fireEventNetworkFailed(this);
            }
        }
    }

    @Override
    public final Object getServiceResponse() {
        return response;
    }
}
