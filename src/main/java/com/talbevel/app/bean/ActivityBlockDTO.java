package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityBlockDTO implements Serializable {
    @SerializedName("blockactivityid")
    private String blockActivityId;
    @SerializedName("blockactivityname")
    private String blockActivityName;
    @SerializedName("blockactivitytype")
    private String blockActivityType;

    public String getBlockActivityId() {
        return blockActivityId;
    }

    public void setBlockActivityId(String blockActivityId) {
        this.blockActivityId = blockActivityId;
    }

    public String getBlockActivityName() {
        return blockActivityName;
    }

    public void setBlockActivityName(String blockActivityName) {
        this.blockActivityName = blockActivityName;
    }

    public String getBlockActivityType() {
        return blockActivityType;
    }

    public void setBlockActivityType(String blockActivityType) {
        this.blockActivityType = blockActivityType;
    }
}
