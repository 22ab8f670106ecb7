package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SNSDTO implements Serializable {
    @SerializedName("cmid")
    private int cmid;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("notificationtype")
    private String notificationType;
    @SerializedName("shownotification")
    private boolean showNotification;
    @SerializedName("notification")
    private String notification;
    @SerializedName("subject")
    private String subject;
    @SerializedName("activityname")
    private String activityName;
    @SerializedName("userfromid")
    private String userfromid;
    @SerializedName("usertoid")
    private String usertoid;
    @SerializedName("date")
    private int date;
    @SerializedName("name")
    private String name;
    @SerializedName(value = "modname", alternate = {"activity_type"}) // a push of the older form names its type so
    private String modname;
    @SerializedName("userfromfullname")
    private String userfromfullname;
    @SerializedName("raise_complain_id")
    private String raise_complain_id;
    @SerializedName("id")
    private int id;
    @SerializedName("read_status")
    private String readStatus;
    @SerializedName("notificationstatus")
    private String notificationStatus;
    @SerializedName("syncrequired")
    private boolean syncRequired;
    @SerializedName("modulename")
    private String modulename;
    @SerializedName("component")
    private String component;
    @SerializedName("savedmessageid")
    private String savedmessageid;
    @SerializedName("issyncrequired")
    private boolean isSyncRequired;

    public int getCmid() {
        return cmid;
    }

    public void setCmid(int cmid) {
        this.cmid = cmid;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public String getNotification() {
        return notification;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getUserfromid() {
        return userfromid;
    }

    public void setUserfromid(String userfromid) {
        this.userfromid = userfromid;
    }

    public String getUsertoid() {
        return usertoid;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModname() {
        return modname;
    }

    public void setModname(String modname) {
        this.modname = modname;
    }

    public String getUserfromfullname() {
        return userfromfullname;
    }

    public void setUserfromfullname(String userfromfullname) {
        this.userfromfullname = userfromfullname;
    }

    public String getRaise_complain_id() {
        return raise_complain_id;
    }

    public void setRaise_complain_id(String raise_complain_id) {
        this.raise_complain_id = raise_complain_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public boolean getSyncRequired() {
        return syncRequired;
    }

    public void setSyncRequired(boolean syncRequired) {
        this.syncRequired = syncRequired;
    }

    public String getModulename() {
        return modulename;
    }

    public String getComponent() {
        return component;
    }

    public String getSavedmessageid() {
        return savedmessageid;
    }

    public boolean isSyncRequired() {
        return isSyncRequired;
    }
}
