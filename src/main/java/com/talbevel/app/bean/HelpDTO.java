package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HelpDTO implements Serializable {
    @SerializedName("icon_name")
    private String icon_name;
    @SerializedName("icon_desc")
    private String icon_desc;
    @SerializedName("icon_title")
    private String icon_title;
    @SerializedName("section_title")
    private String section_title;
    @SerializedName("section_desc")
    private String section_desc;

    public HelpDTO() {
    }

    public HelpDTO(String section_title, String icon_name, String icon_title, String icon_desc, String section_desc) {
        this.section_title = section_title;
        this.icon_name = icon_name;
        this.icon_title = icon_title;
        this.icon_desc = icon_desc;
        this.section_desc = section_desc;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public String getIcon_desc() {
        return icon_desc;
    }

    public String getIcon_title() {
        return icon_title;
    }
}
