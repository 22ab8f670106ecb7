package com.talbevel.app.sync.syncmanager;

import android.content.ContentValues;

import com.talbevel.app.bean.EntityIdArrDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.bean.LockingListArrayDTOSerialized;
import com.talbevel.app.sync.interfaces.IModuleLockNetworkService;
import com.talbevel.app.util.ApplicationConstantBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.parser.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the locking conditions of a module type's activities (the entity ids given) and keeps
 * them in lock_module (is_access, lock_message per lock_server_id and module_name). The parsed
 * reply is the service response that the caller checks.
 */
public class ModuleLockSyncService extends PageModuleBaseActivity implements Runnable, IModuleLockNetworkService {

    public List entityIdList = new ArrayList();
    public String entityIds = "";
    public HTTPResponseDTO response = null;

    public ModuleLockSyncService() {
        entityClassName = "ModuleLockSyncService";
        serviceName = ApplicationConstantBase.GET_MODULE_LOCKING_DETAIL;
    }

    @Override
    public void initModuleLock() {
        entityIdList = new ArrayList();
        entityIds = "";
        response = null;
        serviceResponse = null;
    }

    @Override
    public void setEntityIdList(List list) {
        entityIdList = list;
    }

    /** Joins the entity ids with commas, skipping the "-1" that stands for none. */
    @Override
    public void prepareLockRequest() {
        StringBuilder ids = new StringBuilder();
        for (Object entity : entityIdList) {
            String id = ((EntityIdArrDTO) entity).getEntityId();
            if (id != null && !id.equals("-1")) {
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
        }
        entityIds = ids.toString();
    }

    @Override
    public void buildLockParams() {
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("wsfunction", serviceName);
        params.put("wstoken", lgnDTO.getToken());
        params.put("modulename", getModuleType());
        params.put("instanceids", entityIds);
        params.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
        params.put("timestamp", lgnDTO.getTimeStamp() + "");
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wsfunction=" + serviceName
                + "&moodlewsrestformat=json";
        setInputParameters(params);
    }

    public final void saveLocks() throws Exception {
        JSONArray reply = new JSONArray(response.getServiceResponse());
        JSONArray rows = reply.length() == 0 ? new JSONArray() : reply.getJSONObject(0).optJSONArray("data");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ContentValues values = new ContentValues();
            values.put("lock_server_id", row.optString("id"));
            values.put("module_name", getModuleType());
            values.put("is_access", row.optString("is_access"));
            values.put("lock_message", row.optString("lock_message"));
            String[] key = {row.optString("id"), getModuleType()};
            if (applicationUtil.updateDataInDB("lock_module", values, context, "lock_server_id = ? AND module_name = ?", key) <= 0) {
                applicationUtil.saveDataInDB("lock_module", null, values, context);
            }
        }
    }

    @Override
    public final void run() {
        try {
            response = getResponseFromServer();
            LockingListArrayDTOSerialized locks = ResponseParser.getInstance().parseLockingList(response);
            saveLocks();
            serviceResponse = locks;
            SyncEventManager.getInstance().fireEventInternalNetworkSucceed(this);
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventInternalNetworkFailed(this);
        }
    }
}
