package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotesListSerializedDTO implements Serializable {
    @SerializedName("stickyid")
    private String stickyid;
    @SerializedName("timemodified")
    private String timemodified;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("topicid")
    private String topicid;
    @SerializedName("fullname")
    private String fullname;

    public String getStickyid() {
        return stickyid;
    }

    public void setStickyid(String stickyid) {
        this.stickyid = stickyid;
    }

    public String getTimemodified() {
        return timemodified;
    }

    public void setTimemodified(String timemodified) {
        this.timemodified = timemodified;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
