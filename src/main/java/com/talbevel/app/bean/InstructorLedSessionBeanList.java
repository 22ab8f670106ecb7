package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InstructorLedSessionBeanList implements Serializable {
    @SerializedName("data")
    private java.util.ArrayList<InstructorLedSessionBean> data;

    public java.util.ArrayList<InstructorLedSessionBean> getData() {
        return data;
    }
}
