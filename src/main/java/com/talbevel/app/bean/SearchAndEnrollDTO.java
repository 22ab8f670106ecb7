package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchAndEnrollDTO implements Serializable {
    @SerializedName("userwalletdetail")
    private String userWalletDetail;
    @SerializedName("usercurrency")
    private String userCurrency;
    @SerializedName("studentid")
    private String studentID;
    @SerializedName("studentname")
    private String studentName;
    @SerializedName("studentfirstname")
    private String studentFirstName;
    @SerializedName("studentlastname")
    private String studentLastName;
    @SerializedName("studentemail")
    private String studentEmail;
    @SerializedName("studentmobile")
    private String studentMobile;
    @SerializedName("studentenrollmentdate")
    private String studentEnrollmentDate;
    @SerializedName("studentenrollmentstatus")
    private String studentEnrollmentStatus;
    @SerializedName("studentrepresentative")
    private String studentRepresentative;
    @SerializedName("courseid")
    private String courseID;
    @SerializedName("enrollmentstudents")
    private String enrollmentStudents;
    @SerializedName("enrollmentcourseid")
    private String enrollmentCourseId;
    @SerializedName("enrollmentdate")
    private String enrollmentDate;
    @SerializedName("enrollmentstatus")
    private String enrollmentStatus;

    public String getUserWalletDetail() {
        return userWalletDetail;
    }

    public void setUserWalletDetail(String userWalletDetail) {
        this.userWalletDetail = userWalletDetail;
    }

    public String getUserCurrency() {
        return userCurrency;
    }

    public void setUserCurrency(String userCurrency) {
        this.userCurrency = userCurrency;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentFirstName() {
        return studentFirstName;
    }

    public void setStudentFirstName(String studentFirstName) {
        this.studentFirstName = studentFirstName;
    }

    public String getStudentLastName() {
        return studentLastName;
    }

    public void setStudentLastName(String studentLastName) {
        this.studentLastName = studentLastName;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    public String getStudentMobile() {
        return studentMobile;
    }

    public void setStudentMobile(String studentMobile) {
        this.studentMobile = studentMobile;
    }

    public String getStudentEnrollmentDate() {
        return studentEnrollmentDate;
    }

    public void setStudentEnrollmentDate(String studentEnrollmentDate) {
        this.studentEnrollmentDate = studentEnrollmentDate;
    }

    public String getStudentEnrollmentStatus() {
        return studentEnrollmentStatus;
    }

    public void setStudentEnrollmentStatus(String studentEnrollmentStatus) {
        this.studentEnrollmentStatus = studentEnrollmentStatus;
    }

    public String getStudentRepresentative() {
        return studentRepresentative;
    }

    public void setStudentRepresentative(String studentRepresentative) {
        this.studentRepresentative = studentRepresentative;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getEnrollmentStudents() {
        return enrollmentStudents;
    }

    public String getEnrollmentCourseId() {
        return enrollmentCourseId;
    }

    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    public String getEnrollmentStatus() {
        return enrollmentStatus;
    }
}
