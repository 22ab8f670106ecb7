package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddKidDTO implements Serializable {
    @SerializedName("kidsinfo")
    private com.talbevel.app.bean.KidsDetailDTO[] kidsInfo;
    @SerializedName("securitycode")
    private String securityCode;
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;

    public com.talbevel.app.bean.KidsDetailDTO[] getKidsInfo() {
        return kidsInfo;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }
}
