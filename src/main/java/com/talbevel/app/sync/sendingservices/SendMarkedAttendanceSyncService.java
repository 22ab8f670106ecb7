/*
 * Sends one student's attendance mark to the server and, once the server accepts it, flags the
 * matching local attendance row as synced. createRequestParams reads the AttendanceDetailDTO into
 * a field, fills the parameter map and builds serviceURL with the real access token, plus a masked
 * copy that is only logged. run works in two phases keyed on httpResponse: the first call fetches
 * the reply and reports a network event, and a later call passes it to processAttendanceResponse,
 * which updates the database and reports a worker event.
 */
package com.talbevel.app.sync.sendingservices;

import android.content.ContentValues;
import android.util.Log;

import bg.devlabs.fullscreenvideoview.AppHelpers;

import com.talbevel.app.bean.AttendanceDetailDTO;
import com.talbevel.app.bean.HTTPResponseDTO;
import com.talbevel.app.sync.syncmanager.SyncBaseActivity;
import com.talbevel.app.sync.syncmanager.SyncEventManager;
import com.talbevel.app.util.ApplicationConstantBase;
import com.talbevel.app.util.ApplicationUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SendMarkedAttendanceSyncService extends SyncBaseActivity implements Runnable {
    public HTTPResponseDTO httpResponse = null;
    public AttendanceDetailDTO attendanceDetail;

    public SendMarkedAttendanceSyncService() {
        entityClassName = "SendMarkedAttendanceSyncService";
        serviceName = "local_melimucourse_mark_attendance_service";
        initializeLogger();
        // This service is flagged for the UI thread through setISUIThread instead of the
        // setIsPrior call used by the other sending services.
        setISUIThread(true);
    }

    @Override
    public final void createRequestParams() {
        // Kept in a field because markAttendanceSynced later needs the same attendance id and wifi
        // id once the reply arrives, so createRequestParams must run before the response phase.
        attendanceDetail = (AttendanceDetailDTO) getEntityDTO();
        StringBuilder paramString;
        HashMap<String, String> param = AppHelpers.newHashMap("wsfunction", "local_melimucourse_mark_attendance_service");
        param.put("userid", lgnDTO.getUserid());
        param.put("attendance_status", attendanceDetail.getAttendanceStatus());
        param.put("courseid", attendanceDetail.getCourseid());
        param.put("wifi_bssid", attendanceDetail.getStudentWifiId());
        param.put("teacherid", attendanceDetail.getTeacherUserId());
        param.put("current_datetime", attendanceDetail.getAttendanceDate());
        param.put("current_opentime", attendanceDetail.getAttendanceOpenTime());
        param.put("att_uid", attendanceDetail.getAttendanceId());

        // paramString is reassigned from each helper, so the URL text below is appended to the
        // builder the second helper returns.
        paramString = AppHelpers.putDeviceTokenAndNewBuilder(lgnDTO, param, "localdevicetoken");
        paramString = AppHelpers.putTimeStampAndNewBuilder(lgnDTO, paramString, "", param, "timestamp");

        paramString.append(ApplicationConstantBase.SERVICE_URL)
                .append("/webservice/rest/server.php?wsfunction=local_melimucourse_mark_attendance_service&wstoken=")
                .append(ApplicationUtil.accessToken).append("&userid=")
                .append(lgnDTO.getUserid()).append("&attendance_status=")
                .append(attendanceDetail.getAttendanceStatus()).append("&courseid=")
                .append(attendanceDetail.getCourseid()).append("&wifi_bssid=")
                .append(attendanceDetail.getStudentWifiId()).append("&teacherid=")
                .append(attendanceDetail.getTeacherUserId()).append("&current_datetime=")
                .append(attendanceDetail.getAttendanceDate()).append("&current_opentime=")
                .append(attendanceDetail.getAttendanceOpenTime()).append("&localdevicetoken=");
        // Whatever this helper writes lands between the localdevicetoken key and the attendance id
        // appended next; it receives the att_uid key text as an argument.
        AppHelpers.appendDeviceToken(lgnDTO, paramString, "&att_uid=");
        paramString.append(attendanceDetail.getAttendanceId()).append("&timestamp=")
                .append(lgnDTO.getTimeStamp())
                .append("&moodlewsrestformat=json");
        // serviceURL carries the real access token; the copy built next repeats the same
        // parameters in the same order with the token replaced by asterisks.
        serviceURL = paramString.toString();

        // Same URL for logging, with the access token masked
        StringBuilder urlString = new StringBuilder();
        urlString.append(ApplicationConstantBase.SERVICE_URL)
                .append("/webservice/rest/server.php?wsfunction=local_melimucourse_mark_attendance_service&wstoken=")
                .append("***").append("&userid=")
                .append(lgnDTO.getUserid()).append("&attendance_status=")
                .append(attendanceDetail.getAttendanceStatus()).append("&courseid=")
                .append(attendanceDetail.getCourseid()).append("&wifi_bssid=")
                .append(attendanceDetail.getStudentWifiId()).append("&teacherid=")
                .append(attendanceDetail.getTeacherUserId()).append("&current_datetime=")
                .append(attendanceDetail.getAttendanceDate()).append("&current_opentime=")
                .append(attendanceDetail.getAttendanceOpenTime()).append("&localdevicetoken=");
        // Any parameter added to or removed from the request URL above has to be mirrored here, or
        // the logged URL will no longer match what is sent.
        AppHelpers.appendDeviceToken(lgnDTO, urlString, "&att_uid=");
        urlString.append(attendanceDetail.getAttendanceId()).append("&timestamp=")
                .append(lgnDTO.getTimeStamp())
                .append("&moodlewsrestformat=json");

        Log.e("URL for mark attendance", urlString.toString());
        setInputParameters(param);
    }

    /**
     * The method returns the required service response depending upon implementation of inheriting
     * classes.
     * @return Object
     */
    @Override
    public final Object getServiceResponse() {
        return null;
    }

    @Override
    public final void run() {

        try {
            // A stored reply means the request already went out, so this call only processes it.
            if (httpResponse != null) {
                processAttendanceResponse();
            } else {
                httpResponse = getResponseFromServer();
                // A null reply is the network-failure signal and leaves httpResponse null, so a
                // further run would send the request again.
                if (httpResponse == null) {
                    networkFailedMessage = serviceName + "---" + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    networkSuccessMessage = serviceName + "---" + serviceURL;
                    SyncEventManager.getInstance().fireEventNetworkSucceed(this);
                }
            }
        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + "---" + serviceURL;
            SyncEventManager.getInstance().fireEventNetworkFailed(this);

        }
    }

    public final void processAttendanceResponse() {
        try {
            if (httpResponse != null) {
                String result = httpResponse.getServiceResponse();
                JSONObject newsFeeJson = new JSONObject(result);
                SyncEventManager instance = SyncEventManager.getInstance();
                // getString throws a JSONException when the reply has no status key, which the
                // catch below reports as a worker failure.
                String status = newsFeeJson.getString("status");
                // Only the string "1" marks the local row as synced; for other status values the
                // row is left untouched but the worker still succeeds, with the raw reply stored
                // in serviceResponse.
                if (status.equals("1")) {
                    markAttendanceSynced(attendanceDetail);
                }

                this.serviceResponse = result;
                SyncEventManager.getInstance().fireEventWorkerSucceed(this);
            }

        } catch (Exception e) {
            exceptionMessage = e;
            networkFailedMessage = serviceName + serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);

        }
    }

    public final void markAttendanceSynced(AttendanceDetailDTO attendanceDTO) {
        ContentValues values = new ContentValues();
        values.put("attendanceStatus", "1");
        values.put("sync_status", "Y");
        values.put("wifi_id", attendanceDTO.getStudentWifiId());
        // The update targets the row whose attendance_uninque_id equals the DTO's attendance id,
        // setting attendanceStatus to 1, sync_status to Y and storing the wifi id that was sent.
        String condition = "attendance_uninque_id='"
                + attendanceDTO.getAttendanceId() + "'";
        ApplicationUtil.getInstance()
                .updateDataInDB("attendance_detail_student", values, context, condition,
                        null);
    }
}
