package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfficeResponseDTO implements Serializable {
    @SerializedName("userPrincipalName")
    private String userPrincipalName;

    public String getUserPrincipalName() {
        return userPrincipalName;
    }
}
