package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisationCategoryBean implements Serializable {
    @SerializedName("categoryid")
    private String categoryId;
    @SerializedName("imagepath")
    private String imagepath;
    @SerializedName("categoryname")
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
