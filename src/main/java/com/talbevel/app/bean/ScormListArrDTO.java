package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScormListArrDTO implements Serializable {
    @SerializedName("scormlist")
    private String scormList;
    @SerializedName("status")
    private int status;

    public String getScormList() {
        return scormList;
    }

    public int getStatus() {
        return status;
    }
}
