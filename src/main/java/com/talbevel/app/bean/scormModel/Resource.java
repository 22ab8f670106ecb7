package com.talbevel.app.bean.scormModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Resource implements Serializable {
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("href")
    private String href;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
