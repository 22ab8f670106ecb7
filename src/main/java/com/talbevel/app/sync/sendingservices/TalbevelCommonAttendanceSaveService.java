/*
 * handleResponse parses the data string that createRequestParams takes from the base class as a
 * JSON object with a "data" array of rows, so both methods must see the same dataString. Server
 * confirmation is read from the status of the first object in the returned JSON array. run follows
 * the fetch-then-handle phases chosen by whether response is set. On network success it also
 * copies the raw response text into serviceResponse.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;
import android.util.Log;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads common attendance data. On status 1, it marks the unsynced rows in
 * common_attendance_detail that the upload sent as synced.
 */
public class TalbevelCommonAttendanceSaveService
extends SyncBaseActivity
implements Runnable {
    public HTTPResponseDTO response = null;
    /**
     * Kept between createRequestParams and handleResponse; the rows it lists decide which local
     * rows are marked as synced.
     */
    public String dataString;

    public TalbevelCommonAttendanceSaveService() {
        this.entityClassName = "TalbevelCommonAttendanceSaveService";
        this.serviceName = "local_melimuattendance_save_attendance";
        this.setISUIThread(true);
        this.initializeLogger();
    }

    @Override
    public final void createRequestParams() {
        this.dataString = this.getDataString();
        HashMap<String, String> inputParam = new HashMap<String, String>();
        inputParam.put("wsfunction", "local_melimuattendance_save_attendance");
        inputParam.put("timestamp", AppHelpers.putDeviceTokenAndNewBuilder(this.lgnDTO, inputParam, "localdevicetoken").append(this.lgnDTO.getTimeStamp()).append("").toString());
        StringBuilder urlBuilder = AppHelpers.putAndNewBuilder("data", this.dataString, inputParam);
        urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
        urlBuilder.append("/webservice/rest/server.php?wsfunction=");
        urlBuilder.append("local_melimuattendance_save_attendance");
        urlBuilder.append("&localdevicetoken=");
        AppHelpers.appendDeviceToken(this.lgnDTO, urlBuilder, "&wstoken=");
        urlBuilder.append(ApplicationUtil.accessToken);
        urlBuilder.append("&timestamp=");
        AppHelpers.appendTimeStamp(this.lgnDTO, urlBuilder, "&data=");
        urlBuilder.append(this.dataString);
        urlBuilder.append("&moodlewsrestformat=json");
        this.serviceURL = urlBuilder.toString();
        // The logged copy of the URL leaves out the access token value.
        Log.e("URL Open Attendance", ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php?wsfunction=" + "local_melimuattendance_save_attendance" + "&localdevicetoken=" + this.lgnDTO.getLocalDeviceToken() + "&wstoken=" + "&timestamp=" + this.lgnDTO.getTimeStamp() + "&data=" + this.dataString + "&moodlewsrestformat=json");
        this.setInputParameters(inputParam);
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    public final void handleResponse() {
        try {
            if (this.response != null) {
                SyncEventManager syncEventManager;
                String str = this.response.getServiceResponse();
                // The response must be a JSON array with an object at index 0. An empty array or
                // any other shape throws, which reports a worker failure and leaves every row
                // unsynced.
                JSONArray jsonArray = new JSONArray(str);
                if (jsonArray.getJSONObject(0).getInt("status") == 1) {
                    ContentValues contentValues = new ContentValues();
                    // Marks only the rows still at is_sync '0' that dataString sent (same code,
                    // date and status), so rows saved or changed after it was built stay to send.
                    contentValues.put("is_sync", "1");
                    // If dataString is not a JSON object with a "data" array, this throws before
                    // any update runs, so no row is marked.
                    JSONArray sentRows = new JSONObject(this.dataString).getJSONArray("data");
                    for (int i = 0; i < sentRows.length(); i++) {
                        JSONObject sentRow = sentRows.getJSONObject(i);
                        // The values are bound as arguments rather than joined into the SQL.
                        // optString gives "" for a missing key, so such a sent row matches only
                        // local rows holding an empty string in that column.
                        ApplicationUtil.getInstance().updateDataInDB("common_attendance_detail", contentValues, this.context, "is_sync = '0' AND attendance_code = ? AND created_date = ? AND attendance_status = ?", new String[]{sentRow.optString("attendance_code"), sentRow.optString("created_date"), sentRow.optString("attendance_status")});
                    }
                    syncEventManager = SyncEventManager.getInstance();
                    syncEventManager.fireEventWorkerSucceed(this);
                } else {
                    syncEventManager = SyncEventManager.getInstance();
                    syncEventManager.fireEventWorkerFailed(this);
                }
            }
        }
        catch (Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    @Override
    public final void run() {
        try {
            if (this.response != null) {
                this.handleResponse();
            } else {
                this.response = this.getResponseFromServer();
                if (this.response == null) {
                    this.networkFailedMessage = "local_melimuattendance_save_attendance" + this.serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    this.networkSuccessMessage = "local_melimuattendance_save_attendance" + this.serviceURL;
                    // The raw response text is exposed to the listener at the network-success
                    // stage, before handleResponse runs.
                    this.serviceResponse = this.response.getServiceResponse();
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        }
        catch (Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);
        }
    }
}
