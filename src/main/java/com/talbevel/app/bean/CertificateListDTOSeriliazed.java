package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificateListDTOSeriliazed implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName(value = "coursefullname", alternate = {"course_full_name"})
    private String courseFullName;
    @SerializedName(value = "courseshortname", alternate = {"course_short_name"})
    private String courseShortName;
    @SerializedName(value = "activityname", alternate = {"activity_name"})
    private String activityName;
    @SerializedName(value = "activitytype", alternate = {"activity_type"})
    private String activityType;
    @SerializedName(value = "certificatecode", alternate = {"certificate_code"})
    private String certificateCode;
    @SerializedName(value = "certificateissueddate", alternate = {"certificate_issued_date"})
    private String certificateIssuedDate;
    @SerializedName("score")
    private String score;
    @SerializedName(value = "certificateurl", alternate = {"certificate_url"})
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
