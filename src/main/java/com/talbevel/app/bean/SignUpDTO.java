package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpDTO implements Serializable {
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("country")
    private String country;
    @SerializedName("language")
    private String language;
    @SerializedName("timecreated")
    private String timeCreated;
    @SerializedName("countrycodefirst")
    private String countrycodeFirst;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("agree")
    private String agree;
    @SerializedName("agreedate")
    private String agreeDate;
    @SerializedName("source")
    private String source;
    @SerializedName("medium")
    private String medium;
    @SerializedName("imei")
    private String imei;
    @SerializedName("campaign")
    private String campaign;
    @SerializedName("organization")
    private String organization;
    @SerializedName("firstaccess")
    private String firstAccess;
    @SerializedName("teacherorstudent")
    private String teacherOrStudent;
    @SerializedName("confirmed")
    private String confirmed;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getCountrycodeFirst() {
        return countrycodeFirst;
    }

    public void setCountrycodeFirst(String countrycodeFirst) {
        this.countrycodeFirst = countrycodeFirst;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public String getAgreeDate() {
        return agreeDate;
    }

    public void setAgreeDate(String agreeDate) {
        this.agreeDate = agreeDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getFirstAccess() {
        return firstAccess;
    }

    public void setFirstAccess(String firstAccess) {
        this.firstAccess = firstAccess;
    }

    public String getTeacherOrStudent() {
        return teacherOrStudent;
    }

    public void setTeacherOrStudent(String teacherOrStudent) {
        this.teacherOrStudent = teacherOrStudent;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }
}
