package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParticipantListArrayDTO implements Serializable {
    @SerializedName("totalcount")
    private int totalcount;
    @SerializedName("status")
    private String status;
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverChecksum;
    @SerializedName("data")
    private java.util.ArrayList<ParticipantListDTO> data;
    @SerializedName("maxenroldateofcurrentchunkdata")
    private String maxenroldateofcurrentchunkdata;

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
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

    public String getServerChecksum() {
        return serverChecksum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }

    public java.util.ArrayList<ParticipantListDTO> getData() {
        return data;
    }

    public String getMaxenroldateofcurrentchunkdata() {
        return maxenroldateofcurrentchunkdata;
    }
}
