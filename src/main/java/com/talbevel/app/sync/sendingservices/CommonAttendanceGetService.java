package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the common attendance records of one course (entity id) and keeps them in
 * common_attendance_detail, one row per attendance_server_id, marked as synced.
 */
public class CommonAttendanceGetService extends SyncBaseActivity implements Runnable {

    public HTTPResponseDTO response = null;

    public CommonAttendanceGetService() {
        this.entityClassName = "CommonAttendanceGetService";
        this.serviceName = ApplicationConstantBase.TALBEVEL_MELIMUATTENDANCE_GET_SERVICE;
        this.setISUIThread(true);
        this.initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        HashMap<String, String> inputParam = new HashMap<>();
        inputParam.put("wsfunction", serviceName);
        inputParam.put("wstoken", lgnDTO.getToken());
        inputParam.put("courseid", getEntityId());
        inputParam.put("timestamp", lgnDTO.getTimeStamp() + "");
        inputParam.put("localdevicetoken", lgnDTO.getLocalDeviceToken());
        serviceURL = ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wsfunction=" + serviceName
                + "&moodlewsrestformat=json";
        setInputParameters(inputParam);
    }

    public final void saveAttendance() throws Exception {
        JSONObject reply = new JSONObject(response.getServiceResponse());
        if (reply.optInt("status") != 1) {
            throw new IllegalStateException(reply.optString("message"));
        }
        JSONArray rows = reply.getJSONArray("data");
        String[] columns = {"attendance_server_id", "student_id", "group_server_id", "security_code",
                "attendance_time", "attendance_status", "is_remote"};
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ContentValues values = new ContentValues();
            for (String column : columns) {
                values.put(column, row.optString(column));
            }
            values.put("course_server_id", getEntityId());
            values.put("is_sync", "1");
            long updated = applicationUtil.updateDataInDB("common_attendance_detail", values, context,
                    "attendance_server_id = ?", new String[]{row.optString("attendance_server_id")});
            if (updated <= 0) {
                applicationUtil.saveDataInDB("common_attendance_detail", null, values, context);
            }
        }
    }

    @Override
    public final void run() {
        try {
            if (response != null) {
                saveAttendance();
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
