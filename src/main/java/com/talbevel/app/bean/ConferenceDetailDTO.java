package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConferenceDetailDTO implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("confrencename")
    private String confrencename;
    @SerializedName("confrencedescription")
    private String confrencedescription;
    @SerializedName("banner")
    private String banner;
    @SerializedName("confrencestartdate")
    private String confrencestartdate;
    @SerializedName("confrencenddate")
    private String confrencenddate;
    @SerializedName("locationdto")
    private String locationDTO;

    public String getId() {
        return id;
    }

    public String getConfrencename() {
        return confrencename;
    }

    public String getConfrencedescription() {
        return confrencedescription;
    }

    public String getBanner() {
        return banner;
    }

    public String getConfrencestartdate() {
        return confrencestartdate;
    }

    public String getConfrencenddate() {
        return confrencenddate;
    }

    public String getLocationDTO() {
        return locationDTO;
    }
}
