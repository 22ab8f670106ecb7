package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScormModuleListDetailDTO implements Serializable {
    @SerializedName("scormid")
    private int scormId;

    public int getScormId() {
        return scormId;
    }

    public void setScormId(int scormId) {
        this.scormId = scormId;
    }
}
