package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BroadcastListArraySerializedDTO implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("totalcount")
    private int totalcount;
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverChecksum;
    @SerializedName("data")
    private java.util.ArrayList data;
    @SerializedName("maxdate")
    private String maxdate;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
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
}
