package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonAttendanceDTO implements Serializable {
    @SerializedName("course_server_id")
    private String course_server_id;
    @SerializedName("is_validated")
    private int is_validated;
    @SerializedName("attendance_status")
    private int attendance_status;
    @SerializedName("attendance_code")
    private String attendance_code;
    @SerializedName("group_server_id")
    private String group_server_id;
    @SerializedName("security_code")
    private String security_code;
    @SerializedName("attendance_time")
    private String attendance_time;
    @SerializedName("created_date")
    private String created_date;
    @SerializedName("is_sync")
    private int is_sync;
    @SerializedName("lat_lng")
    private String lat_lng;
    @SerializedName("student_id")
    private String student_id;
    @SerializedName("teacher_id")
    private String teacher_id;
    @SerializedName("is_remote")
    private int is_remote;
    @SerializedName("modified_time")
    private String modified_time;
    @SerializedName("participantid")
    private String participantId;
    @SerializedName("is_deleted")
    private int is_deleted;
    @SerializedName("role")
    private String role;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("usertype")
    private String userType;

    public String getCourse_server_id() {
        return course_server_id;
    }

    public void setCourse_server_id(String course_server_id) {
        this.course_server_id = course_server_id;
    }

    public int getIs_validated() {
        return is_validated;
    }

    public void setIs_validated(int is_validated) {
        this.is_validated = is_validated;
    }

    public int getAttendance_status() {
        return attendance_status;
    }

    public void setAttendance_status(int attendance_status) {
        this.attendance_status = attendance_status;
    }

    public String getAttendance_code() {
        return attendance_code;
    }

    public void setAttendance_code(String attendance_code) {
        this.attendance_code = attendance_code;
    }

    public String getGroup_server_id() {
        return group_server_id;
    }

    public void setGroup_server_id(String group_server_id) {
        this.group_server_id = group_server_id;
    }

    public String getSecurity_code() {
        return security_code;
    }

    public void setSecurity_code(String security_code) {
        this.security_code = security_code;
    }

    public String getAttendance_time() {
        return attendance_time;
    }

    public void setAttendance_time(String attendance_time) {
        this.attendance_time = attendance_time;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(int is_sync) {
        this.is_sync = is_sync;
    }

    public String getLat_lng() {
        return lat_lng;
    }

    public void setLat_lng(String lat_lng) {
        this.lat_lng = lat_lng;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getIs_remote() {
        return is_remote;
    }

    public void setIs_remote(int is_remote) {
        this.is_remote = is_remote;
    }

    public String getModified_time() {
        return modified_time;
    }

    public void setModified_time(String modified_time) {
        this.modified_time = modified_time;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
