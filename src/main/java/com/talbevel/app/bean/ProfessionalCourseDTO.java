package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfessionalCourseDTO implements Serializable {
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("iscertified")
    private int isCertified;
    @SerializedName("course_image")
    private String course_image;
    @SerializedName("category_name")
    private String category_name;
    @SerializedName("featured_teacher_name")
    private String featured_teacher_name;
    @SerializedName("recommended_duration")
    private String recommended_duration;
    @SerializedName("course_currency")
    private String course_currency;
    @SerializedName("course_fee")
    private String course_fee;
    @SerializedName("professional_course_type")
    private String professional_course_type;
    @SerializedName("is_paid")
    private String is_paid;
    @SerializedName("is_enrolled")
    private String is_enrolled;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("organization")
    private boolean organization;
    @SerializedName("feetype")
    private String feetype;
    @SerializedName("category_id")
    private String category_id;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public String getCourse_image() {
        return course_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getFeatured_teacher_name() {
        return featured_teacher_name;
    }

    public String getRecommended_duration() {
        return recommended_duration;
    }

    public String getCourse_currency() {
        return course_currency;
    }

    public String getCourse_fee() {
        return course_fee;
    }

    public String getProfessional_course_type() {
        return professional_course_type;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public String getIs_enrolled() {
        return is_enrolled;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public boolean isOrganization() {
        return organization;
    }

    public void setOrganization(boolean organization) {
        this.organization = organization;
    }

    public String getFeetype() {
        return feetype;
    }

    public String getCategory_id() {
        return category_id;
    }
}
