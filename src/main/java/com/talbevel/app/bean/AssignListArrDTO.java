package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignListArrDTO implements Serializable {
    @SerializedName("detailresponsereceived")
    private String detailResponseReceived;
    @SerializedName("entityid")
    private String entityid;
    @SerializedName("assignmentmoduletype")
    private String assignmentmoduletype;
    @SerializedName("timemodified")
    private String timemodified;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("topicid")
    private String topicid;
    @SerializedName("topicname")
    private String topicname;
    @SerializedName("visible")
    private String visible;
    @SerializedName("sequence")
    private String sequence;

    public String getDetailResponseReceived() {
        return detailResponseReceived;
    }

    public void setDetailResponseReceived(String detailResponseReceived) {
        this.detailResponseReceived = detailResponseReceived;
    }

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getAssignmentmoduletype() {
        return assignmentmoduletype;
    }

    public void setAssignmentmoduletype(String assignmentmoduletype) {
        this.assignmentmoduletype = assignmentmoduletype;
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

    public String getTopicname() {
        return topicname;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }
}
