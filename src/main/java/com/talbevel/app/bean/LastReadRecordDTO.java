package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastReadRecordDTO implements Serializable {
    @SerializedName("lastread")
    private long lastread;
    @SerializedName("topicid")
    private int topicid;
    @SerializedName("topicname")
    private String topicname;
    @SerializedName("coursename")
    private String coursename;
    @SerializedName("timespent")
    private int timespent;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("imgurl")
    private String imgUrl;
    @SerializedName("summary")
    private String summary;
    @SerializedName("activitycount")
    private String activityCount;

    public long getLastread() {
        return lastread;
    }

    public void setLastread(long lastread) {
        this.lastread = lastread;
    }

    public int getTopicid() {
        return topicid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public String getTopicname() {
        return topicname;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public int getTimespent() {
        return timespent;
    }

    public void setTimespent(int timespent) {
        this.timespent = timespent;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }
}
