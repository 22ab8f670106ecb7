package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnrolledStudentCourse implements Serializable {
    @SerializedName("enrollcourseid")
    private String enrollCourseId;
    @SerializedName("enrollmentdate")
    private String enrollmentDate;
    @SerializedName("enrollmentstatus")
    private String enrollmentStatus;
    @SerializedName("representativestatus")
    private String representativeStatus;

    public String getEnrollCourseId() {
        return enrollCourseId;
    }

    public void setEnrollCourseId(String enrollCourseId) {
        this.enrollCourseId = enrollCourseId;
    }

    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    public void setEnrollmentDate(String enrollmentDate) {
        this.enrollmentDate = enrollmentDate;
    }

    public String getEnrollmentStatus() {
        return enrollmentStatus;
    }

    public void setEnrollmentStatus(String enrollmentStatus) {
        this.enrollmentStatus = enrollmentStatus;
    }

    public String getRepresentativeStatus() {
        return representativeStatus;
    }

    public void setRepresentativeStatus(String representativeStatus) {
        this.representativeStatus = representativeStatus;
    }
}
