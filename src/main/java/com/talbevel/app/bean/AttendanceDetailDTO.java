package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceDetailDTO implements Serializable {
    @SerializedName("teacheruserid")
    private String teacherUserId;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("attendanceopentime")
    private String attendanceOpenTime;
    @SerializedName("attendancedate")
    private String attendanceDate;
    @SerializedName("teacherwifistring")
    private String teacherWifiString;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("attendanceid")
    private String attendanceId;
    @SerializedName("studentwifiid")
    private String studentWifiId;
    @SerializedName("reason")
    private String reason;
    @SerializedName("attendancestatus")
    private String attendanceStatus;
    @SerializedName("dateidentifier")
    private String dateIdentifier;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("teachername")
    private String teacherName;

    public String getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(String teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getAttendanceOpenTime() {
        return attendanceOpenTime;
    }

    public void setAttendanceOpenTime(String attendanceOpenTime) {
        this.attendanceOpenTime = attendanceOpenTime;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getTeacherWifiString() {
        return teacherWifiString;
    }

    public void setTeacherWifiString(String teacherWifiString) {
        this.teacherWifiString = teacherWifiString;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(String attendanceId) {
        this.attendanceId = attendanceId;
    }

    public String getStudentWifiId() {
        return studentWifiId;
    }

    public void setStudentWifiId(String studentWifiId) {
        this.studentWifiId = studentWifiId;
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

    public String getDateIdentifier() {
        return dateIdentifier;
    }

    public void setDateIdentifier(String dateIdentifier) {
        this.dateIdentifier = dateIdentifier;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
