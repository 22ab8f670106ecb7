package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapleResourceListDTO implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    @SerializedName("data")
    private List<MapleResourceDTO> data;
    @SerializedName("statusstring")
    private String statusString;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<MapleResourceDTO> getData() {
        return data;
    }

    public void setData(List<MapleResourceDTO> data) {
        this.data = data;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }
}
