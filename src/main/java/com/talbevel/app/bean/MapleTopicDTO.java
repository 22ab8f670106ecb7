package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapleTopicDTO implements Serializable {
    @SerializedName("cmavail")
    private boolean cmavail;
    @SerializedName("activitiescountlist")
    private java.util.List<java.util.HashMap<String,String>> activitiesCountList;
    @SerializedName("name")
    private String name;
    @SerializedName("topicid")
    private int topicid;
    @SerializedName("summary")
    private String summary;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("activitycount")
    private String activityCount;
    @SerializedName("coursename")
    private String courseName;
    @SerializedName("cmavailmessage")
    private String cmavailmessage;
    @SerializedName("progress")
    private String progress;
    @SerializedName("bookmarked")
    private String bookMarked;
    @SerializedName("order")
    private int order;
    @SerializedName("availablity")
    private String availablity;
    @SerializedName("action")
    private String action;
    @SerializedName("topic_availablity")
    private boolean topic_availablity;

    public boolean isCmavail() {
        return cmavail;
    }

    public void setCmavail(boolean cmavail) {
        this.cmavail = cmavail;
    }

    public java.util.List<java.util.HashMap<String,String>> getActivitiesCountList() {
        return activitiesCountList;
    }

    public void setActivitiesCountList(java.util.List<java.util.HashMap<String,String>> activitiesCountList) {
        this.activitiesCountList = activitiesCountList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTopicid() {
        return topicid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }

    public String getCmavailmessage() {
        return cmavailmessage;
    }

    public void setCmavailmessage(String cmavailmessage) {
        this.cmavailmessage = cmavailmessage;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getBookMarked() {
        return bookMarked;
    }

    public void setBookMarked(String bookMarked) {
        this.bookMarked = bookMarked;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getAction() {
        return action;
    }

    public String getAvailablity() {
        return availablity;
    }

    public void setAvailablity(String availablity) {
        this.availablity = availablity;
    }

    public boolean isTopic_availablity() {
        return topic_availablity;
    }

    public void setTopic_availablity(boolean topic_availablity) {
        this.topic_availablity = topic_availablity;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
