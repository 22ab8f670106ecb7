package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurveyQuestionListDTO implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("content")
    private String content;
    @SerializedName("required")
    private String required;
    @SerializedName("deleted")
    private String deleted;
    @SerializedName("type_id")
    private String type_id;
    @SerializedName("position")
    private String position;
    @SerializedName("length")
    private String length;
    @SerializedName("precise")
    private String precise;
    @SerializedName("questionimagearr")
    private String questionImageArr;
    @SerializedName("surveyimgsize")
    private String surveyImgSize;
    @SerializedName("precisezeroheaderinfo")
    private String preciseZeroHeaderInfo;
    @SerializedName("surveyquestionchoicelist")
    private java.util.ArrayList<com.talbevel.app.bean.SurveyQuestionChoiceListListDTO> surveyquestionchoiceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getPrecise() {
        return precise;
    }

    public void setPrecise(String precise) {
        this.precise = precise;
    }

    public String getQuestionImageArr() {
        return questionImageArr;
    }

    public void setQuestionImageArr(String questionImageArr) {
        this.questionImageArr = questionImageArr;
    }

    public String getSurveyImgSize() {
        return surveyImgSize;
    }

    public void setSurveyImgSize(String surveyImgSize) {
        this.surveyImgSize = surveyImgSize;
    }

    public String getPreciseZeroHeaderInfo() {
        return preciseZeroHeaderInfo;
    }

    public void setPreciseZeroHeaderInfo(String preciseZeroHeaderInfo) {
        this.preciseZeroHeaderInfo = preciseZeroHeaderInfo;
    }

    public java.util.ArrayList<com.talbevel.app.bean.SurveyQuestionChoiceListListDTO> getSurveyquestionchoiceList() {
        return surveyquestionchoiceList;
    }

    public void setSurveyquestionchoiceList(java.util.ArrayList<com.talbevel.app.bean.SurveyQuestionChoiceListListDTO> surveyquestionchoiceList) {
        this.surveyquestionchoiceList = surveyquestionchoiceList;
    }
}
