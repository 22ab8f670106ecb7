package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignModuleListDetailDTO implements Serializable {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
