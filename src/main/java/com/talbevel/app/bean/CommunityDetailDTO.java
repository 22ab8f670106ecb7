package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityDetailDTO implements Serializable {
    @SerializedName("is_enrolled")
    private int is_enrolled;
    @SerializedName("activities")
    private com.talbevel.app.bean.CommunityActivitiesDTO activities;
    @SerializedName("organization_name")
    private String organization_name;
    @SerializedName("course_currency")
    private String course_currency;
    @SerializedName("course_fee")
    private String course_fee;
    @SerializedName("recommended_duration")
    private String recommended_duration;
    @SerializedName("community_type")
    private String community_type;
    @SerializedName("iscertified")
    private String isCertified;
    @SerializedName("feetype")
    private String feetype;
    @SerializedName("is_paid")
    private String is_paid;
    @SerializedName("courseid")
    private int courseid;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("shortname")
    private String shortname;
    @SerializedName("summary")
    private String summary;
    @SerializedName("category_name")
    private String category_name;
    @SerializedName("category_id")
    private String category_id;
    @SerializedName("course_image")
    private String course_image;
    @SerializedName("startdate")
    private int startdate;
    @SerializedName("enddate")
    private int enddate;
    @SerializedName("interest")
    private String interest;
    @SerializedName("subscribedtext")
    private String subscribedText;

    public CommunityDetailDTO() {
    }

    public CommunityDetailDTO(int courseid, String fullname, String summary, String shortname, int startdate, int enddate, String interest) {
        this.courseid = courseid;
        this.fullname = fullname;
        this.summary = summary;
        this.shortname = shortname;
        this.startdate = startdate;
        this.enddate = enddate;
        this.interest = interest;
    }

    public int getIs_enrolled() {
        return is_enrolled;
    }

    public void setIs_enrolled(int is_enrolled) {
        this.is_enrolled = is_enrolled;
    }

    public com.talbevel.app.bean.CommunityActivitiesDTO getActivities() {
        return activities;
    }

    public void setActivities(com.talbevel.app.bean.CommunityActivitiesDTO activities) {
        this.activities = activities;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public String getCourse_currency() {
        return course_currency;
    }

    public void setCourse_currency(String course_currency) {
        this.course_currency = course_currency;
    }

    public String getCourse_fee() {
        return course_fee;
    }

    public void setCourse_fee(String course_fee) {
        this.course_fee = course_fee;
    }

    public String getRecommended_duration() {
        return recommended_duration;
    }

    public void setRecommended_duration(String recommended_duration) {
        this.recommended_duration = recommended_duration;
    }

    public String getCommunity_type() {
        return community_type;
    }

    public void setCommunity_type(String community_type) {
        this.community_type = community_type;
    }

    public String getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(String isCertified) {
        this.isCertified = isCertified;
    }

    public String getFeetype() {
        return feetype;
    }

    public void setFeetype(String feetype) {
        this.feetype = feetype;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(String is_paid) {
        this.is_paid = is_paid;
    }

    public int getCourseid() {
        return courseid;
    }

    public String getFullname() {
        return fullname;
    }

    public String getShortname() {
        return shortname;
    }

    public String getSummary() {
        return summary;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCourse_image() {
        return course_image;
    }

    public int getStartdate() {
        return startdate;
    }

    public int getEnddate() {
        return enddate;
    }

    public String getInterest() {
        return interest;
    }

    public String getSubscribedText() {
        return subscribedText;
    }
}
