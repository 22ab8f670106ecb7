package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceTeacherDTO implements Serializable {
    @SerializedName("attendanceid")
    private String attendanceId;
    @SerializedName("reason")
    private String reason;
    @SerializedName("attendancestatus")
    private String attendanceStatus;
    @SerializedName("username")
    private String userName;
    @SerializedName("email")
    private String email;
    @SerializedName("studentuserid")
    private String studentUserid;
    @SerializedName("attendanceopentime")
    private String attendanceOpenTime;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("syncstatus")
    private String syncStatus;
    @SerializedName("attendancedate")
    private String attendanceDate;
    @SerializedName("wifistring")
    private String wifiString;

    public String getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStudentUserid() {
        return studentUserid;
    }

    public void setStudentUserid(String studentUserid) {
        this.studentUserid = studentUserid;
    }

    public String getAttendanceOpenTime() {
        return attendanceOpenTime;
    }

    public void setAttendanceOpenTime(String attendanceOpenTime) {
        this.attendanceOpenTime = attendanceOpenTime;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public String getWifiString() {
        return wifiString;
    }
}
