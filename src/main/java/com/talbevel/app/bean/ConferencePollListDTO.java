package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConferencePollListDTO implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private com.talbevel.app.bean.ConferencePollListDataDTO data;

    public String getStatus() {
        return status;
    }

    public com.talbevel.app.bean.ConferencePollListDataDTO getData() {
        return data;
    }
}
