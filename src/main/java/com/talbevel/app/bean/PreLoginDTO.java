package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreLoginDTO implements Serializable {
    @SerializedName("university_id")
    private String university_id;
    @SerializedName("sitename")
    private String sitename;
    @SerializedName("authmodules")
    private java.util.ArrayList<AuthModuleDTO> authModules;
    @SerializedName("splash")
    private String splash;

    public String getUniversity_id() {
        return university_id;
    }

    public void setUniversity_id(String university_id) {
        this.university_id = university_id;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public java.util.ArrayList<AuthModuleDTO> getAuthModules() {
        return authModules;
    }

    public String getSplash() {
        return splash;
    }
}
