package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardListDTOSeriliazed implements Serializable {
    @SerializedName("description")
    private String description;
    @SerializedName("name")
    private String name;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }
}
