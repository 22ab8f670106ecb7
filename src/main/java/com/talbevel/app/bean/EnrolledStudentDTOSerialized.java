package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnrolledStudentDTOSerialized implements Serializable {
    @SerializedName("data")
    private java.util.ArrayList<com.talbevel.app.bean.EnrolledStudentArrayDtoSerialized> data;

    public java.util.ArrayList<com.talbevel.app.bean.EnrolledStudentArrayDtoSerialized> getData() {
        return data;
    }

    public void setData(java.util.ArrayList<com.talbevel.app.bean.EnrolledStudentArrayDtoSerialized> data) {
        this.data = data;
    }
}
