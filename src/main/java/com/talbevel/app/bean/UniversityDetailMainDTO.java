package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniversityDetailMainDTO implements Serializable {
    @SerializedName("userdto")
    private com.talbevel.app.bean.CentralUserDTO userDTO;
    @SerializedName("status")
    private String status;

    public com.talbevel.app.bean.CentralUserDTO getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(com.talbevel.app.bean.CentralUserDTO userDTO) {
        this.userDTO = userDTO;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
