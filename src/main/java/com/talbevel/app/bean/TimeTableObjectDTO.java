package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeTableObjectDTO implements Serializable {
    @SerializedName("resoursename")
    private String resoursename;

    public String getResoursename() {
        return resoursename;
    }
}
