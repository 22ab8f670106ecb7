package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyListArrayDTO implements Serializable {
    @SerializedName("surveyfilteredlist")
    private java.util.ArrayList<java.util.ArrayList<String>> surveyFilteredList;
    @SerializedName("surveyarcheivedlist")
    private java.util.ArrayList<java.util.ArrayList<String>> surveyArcheivedList;
    @SerializedName("surveyredlist")
    private ArrayList<ArrayList<String>> surveyRedList;
    @SerializedName("surveyredlistt")
    private java.util.ArrayList<java.util.ArrayList<String>> surveyRedListt;

    public java.util.ArrayList<java.util.ArrayList<String>> getSurveyFilteredList() {
        return surveyFilteredList;
    }

    public void setSurveyFilteredList(java.util.ArrayList<java.util.ArrayList<String>> surveyFilteredList) {
        this.surveyFilteredList = surveyFilteredList;
    }

    public java.util.ArrayList<java.util.ArrayList<String>> getSurveyArcheivedList() {
        return surveyArcheivedList;
    }

    public void setSurveyArcheivedList(java.util.ArrayList<java.util.ArrayList<String>> surveyArcheivedList) {
        this.surveyArcheivedList = surveyArcheivedList;
    }

    public ArrayList<ArrayList<String>> getsurveyRedList() {
        return surveyRedList;
    }

    public java.util.ArrayList<java.util.ArrayList<String>> getSurveyRedListt() {
        return surveyRedListt;
    }

    public void setsurveyRedListt(java.util.ArrayList<java.util.ArrayList<String>> surveyRedListt) {
        this.surveyRedListt = surveyRedListt;
    }
}
