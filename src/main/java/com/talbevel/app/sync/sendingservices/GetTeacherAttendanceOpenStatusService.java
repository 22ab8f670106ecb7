/*
 * Asks the server which attendance sessions are open for one course and stores the open ones for
 * the student. createRequestParams takes the course id from the entity DTO and builds the
 * parameter map and URL. run fetches the response, then handleResponse turns each entry of the
 * JSON "data" array into an AttendanceDetailDTO. These are collected in attendanceList and exposed
 * as serviceResponse. Entries with status "1" go through saveAttendanceDetail, which inserts or
 * updates the attendance_detail_student row keyed by att_uid unless that row is already marked.
 * Unlike the other services here, run reports a worker failure when no input parameters are
 * present.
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTeacherAttendanceOpenStatusService
extends SyncBaseActivity
implements Runnable {
    public HTTPResponseDTO response = null;
    /**
     * Rebuilt on every handleResponse; it holds the entries of every status, not only the saved
     * ones.
     */
    public ArrayList attendanceList;

    public GetTeacherAttendanceOpenStatusService() {
        this.serviceName = "local_melimucourse_check_open_attendance_service";
        this.entityClassName = GetTeacherAttendanceOpenStatusService.class.getName();
        this.setISUIThread(true);
    }

    @Override
    public final void createRequestParams() {
        // The entity DTO must be the course id as a String.
        String courseId = (String)this.getEntityDTO();
        HashMap<String, String> inputParam = new HashMap<String, String>();
        inputParam.put("wsfunction", "local_melimucourse_check_open_attendance_service");
        inputParam.put("courseid", courseId);
        StringBuilder tokenBuilder = AppHelpers.putDeviceTokenAndNewBuilder(this.lgnDTO, inputParam, "localdevicetoken");
        StringBuilder urlBuilder = AppHelpers.putTimeStampAndNewBuilder(this.lgnDTO, tokenBuilder, "", inputParam, "timestamp");
        urlBuilder.append(ApplicationConstantBase.SERVICE_URL);
        urlBuilder.append("/webservice/rest/server.php");
        urlBuilder.append("?wstoken=");
        urlBuilder.append(ApplicationUtil.accessToken);
        urlBuilder.append("&moodlewsrestformat=json");
        urlBuilder.append("&wsfunction=local_melimucourse_check_open_attendance_service");
        urlBuilder.append("&localdevicetoken=");
        urlBuilder.append(this.lgnDTO.getLocalDeviceToken());
        urlBuilder.append("&courseid=");
        urlBuilder.append(courseId);
        urlBuilder.append("&timestamp=");
        urlBuilder.append(this.lgnDTO.getTimeStamp());
        this.serviceURL = urlBuilder.toString();
        // The logged copy of the URL leaves out the access token value.
        Log.e("URL Open Attendance", ApplicationConstantBase.SERVICE_URL + "/webservice/rest/server.php" + "?wstoken=" + "&moodlewsrestformat=json" + "&wsfunction=local_melimucourse_check_open_attendance_service" + "&localdevicetoken=" + this.lgnDTO.getLocalDeviceToken() + "&&courseid=" + courseId + "&timestamp=" + this.lgnDTO.getTimeStamp());
        this.setInputParameters(inputParam);
    }

    @Override
    public final Object getServiceResponse() {
        return null;
    }

    public final void handleResponse() {
        try {
            // A null response throws here and is reported as a worker failure by the catch.
            Log.d("TALBEVEL_LOG", "" + this.response.toString());
            // The raw response is stored first and replaced with the parsed list only when every
            // entry parses; after a failure, serviceResponse still holds the raw response.
            this.serviceResponse = this.response;
            JSONObject recentJsonResponse = new JSONObject(this.response.getServiceResponse());
            JSONArray data = recentJsonResponse.getJSONArray("data");
            this.attendanceList = new ArrayList();
            for (int i = 0; i < data.length(); ++i) {
                // getString throws when any key is missing, which fails the whole response;
                // entries saved before that point stay saved.
                String status = data.getJSONObject(i).getString("status");
                AttendanceDetailDTO attendanceDetailDTO = new AttendanceDetailDTO();
                attendanceDetailDTO.setTeacherUserId(data.getJSONObject(i).getString("teacher_user_id"));
                attendanceDetailDTO.setCourseid(data.getJSONObject(i).getString("courseid"));
                attendanceDetailDTO.setAttendanceOpenTime(data.getJSONObject(i).getString("attendance_opentime"));
                attendanceDetailDTO.setAttendanceDate(data.getJSONObject(i).getString("attendance_datetime"));
                attendanceDetailDTO.setTeacherWifiString(data.getJSONObject(i).getString("wifi_bssid_list"));
                attendanceDetailDTO.setStatus(data.getJSONObject(i).getString("status"));
                attendanceDetailDTO.setMessage(data.getJSONObject(i).getString("message"));
                attendanceDetailDTO.setAttendanceId(data.getJSONObject(i).getString("att_uid"));
                // Only entries with status "1" are written to the database, but every entry is
                // added to the list.
                if (status.equals("1")) {
                    this.saveAttendanceDetail(attendanceDetailDTO);
                }
                this.attendanceList.add(attendanceDetailDTO);
            }
            this.serviceResponse = this.attendanceList;
            SyncEventManager.getInstance().fireEventWorkerSucceed(this);
        }
        catch (Exception e) {
            this.exceptionMessage = e;
            this.networkFailedMessage = this.serviceName + this.serviceURL;
            SyncEventManager.getInstance().fireEventWorkerFailed(this);
        }
    }

    public final void saveAttendanceDetail(AttendanceDetailDTO attendanceDetailDTO) {
        ArrayList attendanceStudentList = new ArrayList();
        String selectQuery = "Select attendance_uninque_id,attendanceStatus from attendance_detail_student where attendance_uninque_id=" + quoteLiteral(attendanceDetailDTO.getAttendanceId());
        attendanceStudentList = ApplicationUtil.getInstance().selectListFromQuery(selectQuery, this.context);
        // An existing row whose attendanceStatus equals "1" counts as already marked, and nothing
        // is written for it.
        if (attendanceStudentList.size() > 0 && ((String)((ArrayList)attendanceStudentList.get(0)).get(1)).equalsIgnoreCase("1")) {
            MLog.warn("its already marked ");
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("teacher_userid", attendanceDetailDTO.getTeacherUserId());
            contentValues.put("courseid", attendanceDetailDTO.getCourseid());
            contentValues.put("attendance_datetime", attendanceDetailDTO.getAttendanceDate());
            // attendanceStatus is written as "0" on both insert and update, so an existing
            // unmarked row is reset.
            contentValues.put("attendanceStatus", "0");
            contentValues.put("attendanceOpenTime", attendanceDetailDTO.getAttendanceOpenTime());
            contentValues.put("teacher_open_wifiid", attendanceDetailDTO.getTeacherWifiString());
            contentValues.put("wifi_id", attendanceDetailDTO.getStudentWifiId());
            contentValues.put("reason", attendanceDetailDTO.getReason());
            // An existing unmarked row is updated in place. Otherwise a new row is inserted, and
            // only then is the unique id added, because the update already finds its row by that
            // id.
            if (!attendanceStudentList.isEmpty()) {
                ApplicationUtil.getInstance().updateDataInDB("attendance_detail_student", contentValues, this.context, "attendance_uninque_id=" + quoteLiteral(attendanceDetailDTO.getAttendanceId()), null);
            } else {
                contentValues.put("attendance_uninque_id", attendanceDetailDTO.getAttendanceId());
                ApplicationUtil.getInstance().saveCourseInDB("attendance_detail_student", null, contentValues, this.context);
            }
        }
    }

    private static String quoteLiteral(String value) {
        // Wraps the value in single quotes and doubles any quote inside, so O'Neil becomes
        // 'O''Neil'. A null value becomes 'null' through String.valueOf.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    @Override
    public final void run() {
        try {
            if (this.response != null) {
                this.handleResponse();
            } else if (this.getInputParameters() == null || this.getInputParameters().equals("")) {
                this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
                // Without input parameters nothing was asked, so this is reported as a worker
                // failure, unlike the services that report success here.
                SyncEventManager.getInstance().fireEventWorkerFailed(this);
            } else {
                this.response = this.getResponseFromServer();
                if (this.response == null) {
                    SyncEventManager.getInstance().fireEventNetworkFailed(this);
                } else {
                    this.networkSuccessMessage = this.serviceName + "==" + this.serviceURL;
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
