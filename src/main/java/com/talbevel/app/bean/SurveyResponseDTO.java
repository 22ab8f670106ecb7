package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurveyResponseDTO implements Serializable {
    @SerializedName("questionarieid")
    private String questionarieId;
    @SerializedName("surveyid")
    private String surveyId;
    @SerializedName("responsetimestamp")
    private String responseTimestamp;
    @SerializedName("surveyname")
    private String surveyname;
    @SerializedName("surveytype")
    private String surveytype;
    @SerializedName("surveycontent")
    private String surveycontent;
    @SerializedName("surveyrequired")
    private String surveyrequired;
    @SerializedName("surveydeleted")
    private String surveydeleted;
    @SerializedName("surveytype_id")
    private String surveytype_id;
    @SerializedName("surveyposition")
    private String surveyposition;
    @SerializedName("surveylength")
    private String surveylength;
    @SerializedName("surveyprecise")
    private String surveyprecise;
    @SerializedName("choiceid")
    private String choiceId;

    public String getQuestionarieId() {
        return questionarieId;
    }

    public void setQuestionarieId(String questionarieId) {
        this.questionarieId = questionarieId;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getResponseTimestamp() {
        return responseTimestamp;
    }

    public void setResponseTimestamp(String responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public String getSurveyname() {
        return surveyname;
    }

    public void setSurveyname(String surveyname) {
        this.surveyname = surveyname;
    }

    public String getSurveytype() {
        return surveytype;
    }

    public void setSurveytype(String surveytype) {
        this.surveytype = surveytype;
    }

    public String getSurveycontent() {
        return surveycontent;
    }

    public void setSurveycontent(String surveycontent) {
        this.surveycontent = surveycontent;
    }

    public String getSurveyrequired() {
        return surveyrequired;
    }

    public void setSurveyrequired(String surveyrequired) {
        this.surveyrequired = surveyrequired;
    }

    public String getSurveydeleted() {
        return surveydeleted;
    }

    public void setSurveydeleted(String surveydeleted) {
        this.surveydeleted = surveydeleted;
    }

    public String getSurveytype_id() {
        return surveytype_id;
    }

    public void setSurveytype_id(String surveytype_id) {
        this.surveytype_id = surveytype_id;
    }

    public String getSurveyposition() {
        return surveyposition;
    }

    public void setSurveyposition(String surveyposition) {
        this.surveyposition = surveyposition;
    }

    public String getSurveylength() {
        return surveylength;
    }

    public void setSurveylength(String surveylength) {
        this.surveylength = surveylength;
    }

    public String getSurveyprecise() {
        return surveyprecise;
    }

    public void setSurveyprecise(String surveyprecise) {
        this.surveyprecise = surveyprecise;
    }

    public String getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(String choiceId) {
        this.choiceId = choiceId;
    }
}
