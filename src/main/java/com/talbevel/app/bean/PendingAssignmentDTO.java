package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendingAssignmentDTO implements Serializable {
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("modname")
    private String modName;
    @SerializedName("type")
    private String type;
    @SerializedName("avialabletime")
    private String avialableTime;
    @SerializedName("text")
    private String text;
    @SerializedName("assignmentsubmitid")
    private String assignmentSubmitId;
    @SerializedName("files")
    private String files;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getModName() {
        return modName;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvialableTime() {
        return avialableTime;
    }

    public void setAvialableTime(String avialableTime) {
        this.avialableTime = avialableTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAssignmentSubmitId() {
        return assignmentSubmitId;
    }

    public void setAssignmentSubmitId(String assignmentSubmitId) {
        this.assignmentSubmitId = assignmentSubmitId;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }
}
