package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignmentGradeDetailResponseDTO implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    @SerializedName("data")
    private java.util.List<com.talbevel.app.bean.AssignmentGradeDetailDTO> data;
    @SerializedName("servicestatus")
    private String serviceStatus;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public java.util.List<com.talbevel.app.bean.AssignmentGradeDetailDTO> getData() {
        return data;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }
}
