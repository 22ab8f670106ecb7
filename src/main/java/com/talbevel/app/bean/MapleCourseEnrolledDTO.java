package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapleCourseEnrolledDTO implements Serializable {
    @SerializedName("courses")
    private java.util.List<com.talbevel.app.bean.MapleEnrolledCoursesDTO> courses;

    public java.util.List<com.talbevel.app.bean.MapleEnrolledCoursesDTO> getCourses() {
        return courses;
    }
}
