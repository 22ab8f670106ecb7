package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterEnrollDTO implements Serializable {
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("country")
    private String country;
    @SerializedName("courseenrollmentstatus")
    private String courseEnrollmentStatus;
    @SerializedName("courseenrollmentdate")
    private String courseEnrollmentDate;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCourseEnrollmentStatus() {
        return courseEnrollmentStatus;
    }

    public void setCourseEnrollmentStatus(String courseEnrollmentStatus) {
        this.courseEnrollmentStatus = courseEnrollmentStatus;
    }

    public String getCourseEnrollmentDate() {
        return courseEnrollmentDate;
    }

    public void setCourseEnrollmentDate(String courseEnrollmentDate) {
        this.courseEnrollmentDate = courseEnrollmentDate;
    }
}
