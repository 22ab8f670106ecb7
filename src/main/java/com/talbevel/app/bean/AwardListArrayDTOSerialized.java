package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardListArrayDTOSerialized implements Serializable {
    @SerializedName("data")
    private java.util.ArrayList data;
    @SerializedName("totalrecord")
    private int totalrecord;
    @SerializedName("status")
    private int status;

    public java.util.ArrayList getData() {
        return data;
    }

    public int getTotalrecord() {
        return totalrecord;
    }

    public void setTotalrecord(int totalrecord) {
        this.totalrecord = totalrecord;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
