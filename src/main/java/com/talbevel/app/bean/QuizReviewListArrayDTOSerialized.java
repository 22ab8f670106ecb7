package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizReviewListArrayDTOSerialized implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    @SerializedName("data")
    private java.util.ArrayList<QuizReviewArrDTOSeriliazed> data;
    @SerializedName("datastatus")
    private String dataStatus;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public java.util.ArrayList<QuizReviewArrDTOSeriliazed> getData() {
        return data;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }
}
