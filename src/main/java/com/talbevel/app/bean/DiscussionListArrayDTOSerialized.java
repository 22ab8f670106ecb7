package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscussionListArrayDTOSerialized implements Serializable {
    @SerializedName("totalcount")
    private int totalcount;
    @SerializedName("servicestatus")
    private String serviceStatus;
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverChecksum;
    @SerializedName("data")
    private java.util.ArrayList data;
    @SerializedName("maxdate")
    private String maxdate;
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getServerDataLocalChecksum() {
        return serverDataLocalChecksum;
    }

    public void setServerDataLocalChecksum(String serverDataLocalChecksum) {
        this.serverDataLocalChecksum = serverDataLocalChecksum;
    }

    public String getServerChecksum() {
        return serverChecksum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }

    public java.util.ArrayList getData() {
        return data;
    }

    public String getMaxdate() {
        return maxdate;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
