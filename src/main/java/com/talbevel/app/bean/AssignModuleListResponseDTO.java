package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssignModuleListResponseDTO implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("servicestatus")
    private String serviceStatus;
    @SerializedName("error")
    private String error;
    @SerializedName("data")
    private List<AssignModuleListDetailDTO> data;

    public int getStatus() {
        return status;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getError() {
        return error;
    }

    public List<AssignModuleListDetailDTO> getData() {
        return data;
    }
}
