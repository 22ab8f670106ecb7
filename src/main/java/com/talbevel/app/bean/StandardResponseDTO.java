package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StandardResponseDTO implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("error")
    private String error;
    @SerializedName("data")
    private List<EntityIdArrDTOCourseSerialized> data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<EntityIdArrDTOCourseSerialized> getData() {
        return data;
    }
}
