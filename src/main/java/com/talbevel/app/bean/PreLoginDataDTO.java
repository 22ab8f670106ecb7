package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreLoginDataDTO implements Serializable {
    @SerializedName("data")
    private com.talbevel.app.bean.PreLoginDTO data;
    @SerializedName("status")
    private int status;

    public com.talbevel.app.bean.PreLoginDTO getData() {
        return data;
    }

    public void setData(com.talbevel.app.bean.PreLoginDTO data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }
}
