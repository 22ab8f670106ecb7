package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeTableEventBean implements Serializable {
    @SerializedName("timetableeventname")
    private String timeTableEventName;
    @SerializedName("timetableeventdescription")
    private String timeTableEventDescription;
    @SerializedName("timetableeventfaculty")
    private String timeTableEventFaculty;
    @SerializedName("timetableeventgroup")
    private String timeTableEventGroup;
    @SerializedName("timetableeventresourcename")
    private String timeTableEventResourceName;
    @SerializedName("timetableeventresourcetype")
    private String timeTableEventResourceType;
    @SerializedName("timetableeventcoursename")
    private String timeTableEventCourseName;
    @SerializedName("timetableeventstarttime")
    private String timeTableEventStartTime;
    @SerializedName("timetableeventendtime")
    private String timeTableEventEndTime;

    public String getTimeTableEventName() {
        return timeTableEventName;
    }

    public void setTimeTableEventName(String timeTableEventName) {
        this.timeTableEventName = timeTableEventName;
    }

    public String getTimeTableEventDescription() {
        return timeTableEventDescription;
    }

    public void setTimeTableEventDescription(String timeTableEventDescription) {
        this.timeTableEventDescription = timeTableEventDescription;
    }

    public String getTimeTableEventFaculty() {
        return timeTableEventFaculty;
    }

    public void setTimeTableEventFaculty(String timeTableEventFaculty) {
        this.timeTableEventFaculty = timeTableEventFaculty;
    }

    public String getTimeTableEventGroup() {
        return timeTableEventGroup;
    }

    public void setTimeTableEventGroup(String timeTableEventGroup) {
        this.timeTableEventGroup = timeTableEventGroup;
    }

    public String getTimeTableEventResourceName() {
        return timeTableEventResourceName;
    }

    public void setTimeTableEventResourceName(String timeTableEventResourceName) {
        this.timeTableEventResourceName = timeTableEventResourceName;
    }

    public String getTimeTableEventResourceType() {
        return timeTableEventResourceType;
    }

    public void setTimeTableEventResourceType(String timeTableEventResourceType) {
        this.timeTableEventResourceType = timeTableEventResourceType;
    }

    public String getTimeTableEventCourseName() {
        return timeTableEventCourseName;
    }

    public void setTimeTableEventCourseName(String timeTableEventCourseName) {
        this.timeTableEventCourseName = timeTableEventCourseName;
    }

    public String getTimeTableEventStartTime() {
        return timeTableEventStartTime;
    }

    public void setTimeTableEventStartTime(String timeTableEventStartTime) {
        this.timeTableEventStartTime = timeTableEventStartTime;
    }

    public String getTimeTableEventEndTime() {
        return timeTableEventEndTime;
    }

    public void setTimeTableEventEndTime(String timeTableEventEndTime) {
        this.timeTableEventEndTime = timeTableEventEndTime;
    }
}
