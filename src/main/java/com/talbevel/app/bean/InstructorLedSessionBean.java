package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstructorLedSessionBean implements Serializable {
    @SerializedName("sessionserverid")
    private String sessionServerId;
    @SerializedName("sessionname")
    private String sessionName;
    @SerializedName("sessionduration")
    private String sessionDuration;
    @SerializedName("sessiondurationtype")
    private String sessionDurationType;
    @SerializedName("sessionavailableduring")
    private String sessionAvailableDuring;
    @SerializedName("sessioncourseserverid")
    private String sessionCourseServerId;
    @SerializedName("sessionstarttime")
    private String sessionStartTime;
    @SerializedName("sessionendtime")
    private String sessionEndTime;
    @SerializedName("sessionstatus")
    private String sessionStatus;

    public String getSessionServerId() {
        return sessionServerId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public String getSessionDurationType() {
        return sessionDurationType;
    }

    public String getSessionAvailableDuring() {
        return sessionAvailableDuring;
    }

    public String getSessionCourseServerId() {
        return sessionCourseServerId;
    }

    public String getSessionStartTime() {
        return sessionStartTime;
    }

    public String getSessionEndTime() {
        return sessionEndTime;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }
}
