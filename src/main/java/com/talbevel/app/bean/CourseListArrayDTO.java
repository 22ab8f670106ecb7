package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseListArrayDTO implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("courseList")
    private java.util.ArrayList<com.talbevel.app.bean.CourseListDTO> courseList;
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverChecksum;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.ArrayList<com.talbevel.app.bean.CourseListDTO> getCourseList() {
        return courseList;
    }

    public void setCourseList(java.util.ArrayList<com.talbevel.app.bean.CourseListDTO> courseList) {
        this.courseList = courseList;
    }

    public String getServerDataLocalChecksum() {
        return serverDataLocalChecksum;
    }

    public void setServerDataLocalChecksum(String serverDataLocalChecksum) {
        this.serverDataLocalChecksum = serverDataLocalChecksum;
    }

    public String getServerChecksum() {
        return serverChecksum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }
}
