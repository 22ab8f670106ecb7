package com.talbevel.app.bean.scormModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Item_ implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("identifierref")
    private String identifierref;
    @SerializedName("isvisible")
    private String isvisible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIdentifierref() {
        return identifierref;
    }

    public void setIdentifierref(String identifierref) {
        this.identifierref = identifierref;
    }

    public String getIsvisible() {
        return isvisible;
    }

    public void setIsvisible(String isvisible) {
        this.isvisible = isvisible;
    }
}
