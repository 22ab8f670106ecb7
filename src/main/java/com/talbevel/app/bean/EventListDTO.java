package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventListDTO implements Serializable {
    @SerializedName("eventid")
    private String eventID;
    @SerializedName("eventserverid")
    private String eventServerID;
    @SerializedName("eventname")
    private String eventName;
    @SerializedName("eventdescription")
    private String eventDescription;
    @SerializedName("eventcourseid")
    private String eventCourseID;
    @SerializedName("eventgroupid")
    private String eventGroupID;
    @SerializedName("eventuserid")
    private String eventUserID;
    @SerializedName("eventmodulename")
    private String eventModuleName;
    @SerializedName("eventinstance")
    private String eventInstance;
    @SerializedName("eventtype")
    private String eventType;
    @SerializedName("eventstarttime")
    private String eventStartTime;
    @SerializedName("eventtimeduration")
    private String eventTimeDuration;
    @SerializedName("eventvisible")
    private String eventVisible;
    @SerializedName("eventendtime")
    private String eventEndTime;
    @SerializedName("eventlocation")
    private String eventLocation;
    @SerializedName("eventcalenderuri")
    private String eventCalenderUri;

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getEventServerID() {
        return eventServerID;
    }

    public void setEventServerID(String eventServerID) {
        this.eventServerID = eventServerID;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getEventCourseID() {
        return eventCourseID;
    }

    public void setEventCourseID(String eventCourseID) {
        this.eventCourseID = eventCourseID;
    }

    public String getEventGroupID() {
        return eventGroupID;
    }

    public void setEventGroupID(String eventGroupID) {
        this.eventGroupID = eventGroupID;
    }

    public String getEventUserID() {
        return eventUserID;
    }

    public void setEventUserID(String eventUserID) {
        this.eventUserID = eventUserID;
    }

    public String getEventModuleName() {
        return eventModuleName;
    }

    public void setEventModuleName(String eventModuleName) {
        this.eventModuleName = eventModuleName;
    }

    public String getEventInstance() {
        return eventInstance;
    }

    public void setEventInstance(String eventInstance) {
        this.eventInstance = eventInstance;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public String getEventTimeDuration() {
        return eventTimeDuration;
    }

    public void setEventTimeDuration(String eventTimeDuration) {
        this.eventTimeDuration = eventTimeDuration;
    }

    public String getEventVisible() {
        return eventVisible;
    }

    public void setEventVisible(String eventVisible) {
        this.eventVisible = eventVisible;
    }

    public String getEventEndTime() {
        return eventEndTime;
    }

    public void setEventEndTime(String eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public String getEventCalenderUri() {
        return eventCalenderUri;
    }

    public void setEventCalenderUri(String eventCalenderUri) {
        this.eventCalenderUri = eventCalenderUri;
    }
}
