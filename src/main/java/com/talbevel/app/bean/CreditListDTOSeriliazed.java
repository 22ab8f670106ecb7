package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditListDTOSeriliazed implements Serializable {
    @SerializedName("activitytype")
    private String activityType;
    @SerializedName("activityname")
    private String activityName;
    @SerializedName("coursefullname")
    private String courseFullName;

    public String getActivityType() {
        return activityType;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCourseFullName() {
        return courseFullName;
    }
}
