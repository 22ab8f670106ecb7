package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityModuleListDTO implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    @SerializedName("data")
    private ArrayList<ActivityModuleDTO> data;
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

    public ArrayList<ActivityModuleDTO> getData() {
        return data;
    }

    public void setData(ArrayList<ActivityModuleDTO> data) {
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
