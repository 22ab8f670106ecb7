package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One credit row, read from user_credit (AchievementEntity.fetchCreditListDb): the names are its columns. */
public class CreditListDTOSeriliazed implements Serializable {
    @SerializedName(value = "activity_type", alternate = {"activitytype"})
    private String activityType;
    @SerializedName(value = "activity_name", alternate = {"activityname"})
    private String activityName;
    @SerializedName(value = "course_full_name", alternate = {"coursefullname"})
    private String courseFullName;
    @SerializedName("cmid")
    private int cmid;
    @SerializedName("credit_name")
    private String creditName;
    @SerializedName("credit_score")
    private String creditScore;
    @SerializedName("pattern")
    private String pattern;
    @SerializedName("earnedat")
    private String earnDate;
    @SerializedName("credit_modified_time")
    private String creditModifiedTime;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCourseFullName() {
        return courseFullName;
    }

    public int getCmid() {
        return cmid;
    }

    public String getCreditName() {
        return creditName;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public String getPattern() {
        return pattern;
    }

    public String getEarnDate() {
        return earnDate;
    }

    public String getCreditModifiedTime() {
        return creditModifiedTime;
    }
}
