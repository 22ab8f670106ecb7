package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignmentMarkListDTO implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    @SerializedName("datastatus")
    private String dataStatus;
    @SerializedName("data")
    private String data;
    @SerializedName("serverchecksum")
    private String serverChecksum;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getData() {
        return data;
    }

    public String getServerChecksum() {
        return serverChecksum;
    }
}
