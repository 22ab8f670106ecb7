package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizListDTO implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("quizserverid")
    private String quizServerID;
    @SerializedName("courseid")
    private String courseID;
    @SerializedName("modifiedtime")
    private String modifiedTime;
    @SerializedName("name")
    private String name;
    @SerializedName("timeopen")
    private String timeopen;
    @SerializedName("timeclose")
    private String timeclose;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("quiztype")
    private String quizType;
    @SerializedName("quizquestionlist")
    private java.util.ArrayList<com.talbevel.app.bean.QuizQuestionListDTO> quizQuestionList;
    @SerializedName("attempts")
    private String attempts;
    @SerializedName("topicid")
    private String topicID;
    @SerializedName("duration")
    private String duration;
    @SerializedName("intro")
    private String intro;
    @SerializedName("displayfeedback")
    private String displayfeedback;
    @SerializedName("searchkeywordinfo")
    private String searchKeywordInfo;
    @SerializedName("quizcmid")
    private String quizCmid;
    @SerializedName("quizmodurl")
    private String quizModUrl;
    @SerializedName("quizimagestring")
    private String quizImageString;
    @SerializedName("quizimgsizearr")
    private String quizImgSizeArr;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuizServerID() {
        return quizServerID;
    }

    public void setQuizServerID(String quizServerID) {
        this.quizServerID = quizServerID;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeopen() {
        return timeopen;
    }

    public String getTimeclose() {
        return timeclose;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public java.util.ArrayList<com.talbevel.app.bean.QuizQuestionListDTO> getQuizQuestionList() {
        return quizQuestionList;
    }

    public void setQuizQuestionList(java.util.ArrayList<com.talbevel.app.bean.QuizQuestionListDTO> quizQuestionList) {
        this.quizQuestionList = quizQuestionList;
    }

    public String getAttempts() {
        return attempts;
    }

    public void setAttempts(String attempts) {
        this.attempts = attempts;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getDuration() {
        return duration;
    }

    public String getIntro() {
        return intro;
    }

    public String getDisplayfeedback() {
        return displayfeedback;
    }

    public String getSearchKeywordInfo() {
        return searchKeywordInfo;
    }

    public String getQuizCmid() {
        return quizCmid;
    }

    public String getQuizModUrl() {
        return quizModUrl;
    }

    public String getQuizImageString() {
        return quizImageString;
    }

    public String getQuizImgSizeArr() {
        return quizImgSizeArr;
    }
}
