package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityModuleListDTO implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    @SerializedName("data")
    private java.util.ArrayList<com.talbevel.app.bean.ActivityModuleDTO> data;
    @SerializedName("totalcount")
    private int totalcount;
    @SerializedName("statusstring")
    private String statusString;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public java.util.ArrayList<com.talbevel.app.bean.ActivityModuleDTO> getData() {
        return data;
    }

    public void setData(java.util.ArrayList<com.talbevel.app.bean.ActivityModuleDTO> data) {
        this.data = data;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }
}
