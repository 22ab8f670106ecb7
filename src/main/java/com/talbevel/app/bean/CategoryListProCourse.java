package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryListProCourse implements Serializable {
    @SerializedName("data")
    private java.util.ArrayList<CategoryListProCourseDto> data;

    public java.util.ArrayList<CategoryListProCourseDto> getData() {
        return data;
    }
}
