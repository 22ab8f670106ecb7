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
    private java.util.ArrayList<PreSplashDTO> splash;
    /** 1 when the onboarding (splash images) is shown after the terms are accepted. */
    @SerializedName("enablesplashscreen")
    private int enableSplashScreen;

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

    public java.util.ArrayList<PreSplashDTO> getSplash() {
        return splash;
    }

    public int getEnableSplashScreen() {
        return enableSplashScreen;
    }
}
