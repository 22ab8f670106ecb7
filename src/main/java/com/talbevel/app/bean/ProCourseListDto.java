package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProCourseListDto implements Serializable {
    @SerializedName("data")
    private java.util.ArrayList<ProfessionalCourseDTO> data;

    public java.util.ArrayList<ProfessionalCourseDTO> getData() {
        return data;
    }
}
