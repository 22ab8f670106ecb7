package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.ModuleParameterDTO;
import com.talbevel.app.database.DBAdapter;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches who is online in a chat room (ModuleParameterDTO: course id, room id as entity id) and
 * replaces that room's rows in participant_online.
 */
public class OnlineParticipantListSyncService extends PageModuleBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;
    public ModuleParameterDTO room;

    public OnlineParticipantListSyncService() {
        entityClassName = "OnlineParticipantListSyncService";
        serviceName = ApplicationConstantBase.GET_ONLINE_USERS;
    }

    @Override
    public final void createRequestParams() {
        room = (ModuleParameterDTO) getEntityDTO();
        HashMap<String, String> params = new HashMap<>();
        params.put("wsfunction", serviceName);
        params.put("wstoken", lgnDTO.getToken());
        params.put("courseid", room.getCourseId());
        params.put("chatroomid", room.getEntityId());
        params.put("ws_device_token", lgnDTO.getLocalDeviceToken());
        params.put("ws_device_timestamp", lgnDTO.getTimeStamp() + "");
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/local/talbevel_app/service.php?wsfunction=" + serviceName
                + "&moodlewsrestformat=json";
        setInputParameters(params);
    }

    public final void saveOnlineUsers() throws Exception {
        JSONObject reply = new JSONObject(response.getServiceResponse());
        if (reply.optInt("status") != 1) {
            throw new IllegalStateException(reply.optString("message"));
        }
        JSONArray rows = reply.getJSONArray("data");
        DBAdapter.getDatabase().delete("participant_online", "chatroom_id = ?", new String[]{room.getEntityId()});
        for (int i = 0; i < rows.length(); i++) {
            ContentValues values = new ContentValues();
            values.put("participant_id", rows.getJSONObject(i).optString("userid"));
            values.put("courseid", room.getCourseId());
            values.put("chatroom_id", room.getEntityId());
            values.put("type", "online");
            applicationUtil.saveDataInDB("participant_online", null, values, context);
        }
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                saveOnlineUsers();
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
