package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddQuizDTO implements Serializable {
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("blockid")
    private String blockId;
    @SerializedName("quizname")
    private String quizName;
    @SerializedName("quiztype")
    private String quizType;
    @SerializedName("quiz_start_date")
    private String quizStartDate;
    @SerializedName("quizduedate")
    private String quizDueDate;
    @SerializedName("quizdescription")
    private String quizDescription;
    @SerializedName("quizduration")
    private String quizDuration;
    @SerializedName("quizattemptallowed")
    private String quizAttemptAllowed;
    @SerializedName("quizexpires")
    private String quizExpires;
    @SerializedName("quizgraceperiod")
    private String quizGracePeriod;
    @SerializedName("blockuniqueid")
    private String blockUniqueId;
    @SerializedName("isquizsync")
    private String isQuizSync;
    @SerializedName("updatestring")
    private String updateString;
    @SerializedName("quizlocalid")
    private String quizLocalId;

    public String getCourseId() {
        return courseId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getBlockId() {
        return blockId;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getQuizStartDate() {
        return quizStartDate;
    }

    public void setQuizStartDate(String quizStartDate) {
        this.quizStartDate = quizStartDate;
    }

    public String getQuizDueDate() {
        return quizDueDate;
    }

    public void setQuizDueDate(String quizDueDate) {
        this.quizDueDate = quizDueDate;
    }

    public String getQuizDescription() {
        return quizDescription;
    }

    public void setQuizDescription(String quizDescription) {
        this.quizDescription = quizDescription;
    }

    public String getQuizDuration() {
        return quizDuration;
    }

    public void setQuizDuration(String quizDuration) {
        this.quizDuration = quizDuration;
    }

    public String getQuizAttemptAllowed() {
        return quizAttemptAllowed;
    }

    public void setQuizAttemptAllowed(String quizAttemptAllowed) {
        this.quizAttemptAllowed = quizAttemptAllowed;
    }

    public String getQuizExpires() {
        return quizExpires;
    }

    public void setQuizExpires(String quizExpires) {
        this.quizExpires = quizExpires;
    }

    public String getQuizGracePeriod() {
        return quizGracePeriod;
    }

    public void setQuizGracePeriod(String quizGracePeriod) {
        this.quizGracePeriod = quizGracePeriod;
    }

    public String getBlockUniqueId() {
        return blockUniqueId;
    }

    public String getIsQuizSync() {
        return isQuizSync;
    }

    public void setIsQuizSync(String isQuizSync) {
        this.isQuizSync = isQuizSync;
    }

    public String getUpdateString() {
        return updateString;
    }

    public String getQuizLocalId() {
        return quizLocalId;
    }
}
