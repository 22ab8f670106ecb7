package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteContentArrayDTO implements Serializable {
    @SerializedName("deletecontent")
    private java.util.ArrayList<com.talbevel.app.bean.DeleteContentDTO> deleteContent;
    @SerializedName("status")
    private String status;
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("maxdeletedtime")
    private String maxDeletedTime;
    @SerializedName("serverchecksum")
    private String serverChecksum;

    public java.util.ArrayList<com.talbevel.app.bean.DeleteContentDTO> getDeleteContent() {
        return deleteContent;
    }

    public void setDeleteContent(java.util.ArrayList<com.talbevel.app.bean.DeleteContentDTO> deleteContent) {
        this.deleteContent = deleteContent;
    }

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

    public String getMaxDeletedTime() {
        return maxDeletedTime;
    }

    public void setMaxDeletedTime(String maxDeletedTime) {
        this.maxDeletedTime = maxDeletedTime;
    }

    public String getServerChecksum() {
        return serverChecksum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }
}
