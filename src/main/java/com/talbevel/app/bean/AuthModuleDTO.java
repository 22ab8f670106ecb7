package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthModuleDTO implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("visiblename")
    private String visibleName;
    @SerializedName("starturl")
    private String startUrl;

    public String getName() {
        return name;
    }

    public String getVisibleName() {
        return visibleName;
    }

    public String getStartUrl() {
        return startUrl;
    }
}
