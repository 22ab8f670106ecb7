package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteContentDTO implements Serializable {
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("cmid")
    private String cmid;
    @SerializedName("type")
    private String type;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("participantid")
    private String participantId;
    @SerializedName("deletedrole")
    private String deletedRole;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getDeletedRole() {
        return deletedRole;
    }

    public void setDeletedRole(String deletedRole) {
        this.deletedRole = deletedRole;
    }
}
