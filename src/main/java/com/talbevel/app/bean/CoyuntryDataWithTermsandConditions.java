package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoyuntryDataWithTermsandConditions implements Serializable {
    @SerializedName("phonecode")
    private String phonecode;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("amount")
    private String amount;
    @SerializedName("shortname")
    private String shortname;
    @SerializedName("id")
    private String id;

    public String getPhonecode() {
        return phonecode;
    }

    public String getFullname() {
        return fullname;
    }

    public String getAmount() {
        return amount;
    }

    public String getShortname() {
        return shortname;
    }

    public String getId() {
        return id;
    }
}
