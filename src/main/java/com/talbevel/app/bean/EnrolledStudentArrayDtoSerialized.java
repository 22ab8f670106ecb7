package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnrolledStudentArrayDtoSerialized implements Serializable {
    @SerializedName("studentId")
    private String studentId;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("lastname")
    private String lastname;
    @SerializedName("email")
    private String email;
    @SerializedName("username")
    private String username;
    @SerializedName("enrolledcourselist")
    private java.util.ArrayList<com.talbevel.app.bean.EnrolledStudentCourse> enrolledCourseList;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public java.util.ArrayList<com.talbevel.app.bean.EnrolledStudentCourse> getEnrolledCourseList() {
        return enrolledCourseList;
    }

    public void setEnrolledCourseList(java.util.ArrayList<com.talbevel.app.bean.EnrolledStudentCourse> enrolledCourseList) {
        this.enrolledCourseList = enrolledCourseList;
    }
}
