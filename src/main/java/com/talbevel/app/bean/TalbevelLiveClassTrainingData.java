package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TalbevelLiveClassTrainingData implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("trainingcourseid")
    private String trainingCourseId;
    @SerializedName("trainingname")
    private String trainingname;

    public String getId() {
        return id;
    }

    public String getTrainingCourseId() {
        return trainingCourseId;
    }

    public String getTrainingname() {
        return trainingname;
    }
}
