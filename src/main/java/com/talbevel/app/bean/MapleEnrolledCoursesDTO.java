package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapleEnrolledCoursesDTO implements Serializable {
    @SerializedName("role")
    private String role;

    public String getRole() {
        return role;
    }
}
