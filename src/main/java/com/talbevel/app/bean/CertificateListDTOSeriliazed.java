package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificateListDTOSeriliazed implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("coursefullname")
    private String courseFullName;
    @SerializedName("courseshortname")
    private String courseShortName;
    @SerializedName("activityname")
    private String activityName;
    @SerializedName("activitytype")
    private String activityType;
    @SerializedName("certificatecode")
    private String certificateCode;
    @SerializedName("certificateissueddate")
    private String certificateIssuedDate;
    @SerializedName("score")
    private String score;
    @SerializedName("certificateurl")
    private String certificateUrl;
    @SerializedName("cmid")
    private String cmid;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseFullName() {
        return courseFullName;
    }

    public String getCourseShortName() {
        return courseShortName;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public String getCertificateIssuedDate() {
        return certificateIssuedDate;
    }

    public String getScore() {
        return score;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public String getCmid() {
        return cmid;
    }
}
