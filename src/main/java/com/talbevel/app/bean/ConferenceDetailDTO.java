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
    private LocationDTO locationDTO;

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

    public LocationDTO getLocationDTO() {
        return locationDTO;
    }

    /**
     * Where the conference takes place.
     */
    public static class LocationDTO implements Serializable {
        @SerializedName("address")
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
