package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurveyResponseArrayDTO implements Serializable {
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverChecksum;
    @SerializedName("surveyquestionlist")
    private java.util.ArrayList<com.talbevel.app.bean.SurveyResponseDTO> surveyQuestionList;
    @SerializedName("surveyid")
    private String surveyId;
    @SerializedName("status")
    private String status;

    public String getServerDataLocalChecksum() {
        return serverDataLocalChecksum;
    }

    public void setServerDataLocalChecksum(String serverDataLocalChecksum) {
        this.serverDataLocalChecksum = serverDataLocalChecksum;
    }

    public String getServerChecksum() {
        return serverChecksum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }

    public java.util.ArrayList<com.talbevel.app.bean.SurveyResponseDTO> getSurveyQuestionList() {
        return surveyQuestionList;
    }

    public void setSurveyQuestionList(java.util.ArrayList<com.talbevel.app.bean.SurveyResponseDTO> surveyQuestionList) {
        this.surveyQuestionList = surveyQuestionList;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
