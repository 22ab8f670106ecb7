package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignmentGradeDetailDTO implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverchecksum;
    @SerializedName("id")
    private String id;
    @SerializedName("submissions")
    private java.util.ArrayList submissions;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServerDataLocalChecksum() {
        return serverDataLocalChecksum;
    }

    public void setServerDataLocalChecksum(String serverDataLocalChecksum) {
        this.serverDataLocalChecksum = serverDataLocalChecksum;
    }

    public String getServerchecksum() {
        return serverchecksum;
    }

    public void setServerchecksum(String serverchecksum) {
        this.serverchecksum = serverchecksum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public java.util.ArrayList getSubmissions() {
        return submissions;
    }
}
