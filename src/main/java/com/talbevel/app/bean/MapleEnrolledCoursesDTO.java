package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapleEnrolledCoursesDTO implements Serializable {
    @SerializedName("id")
    private Integer id;

    @SerializedName("role")
    private String role;

    public Integer getId() {
        return id;
    }

    public String getRole() {
        return role;
    }
}
