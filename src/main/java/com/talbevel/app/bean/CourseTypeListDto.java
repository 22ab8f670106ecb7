package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseTypeListDto implements Serializable {
    @SerializedName("data")
    private com.talbevel.app.bean.CourseTypeDto[] data;

    public com.talbevel.app.bean.CourseTypeDto[] getData() {
        return data;
    }
}
