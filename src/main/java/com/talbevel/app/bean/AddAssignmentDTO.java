package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddAssignmentDTO implements Serializable {
    @SerializedName("assignmentname")
    private String assignmentName;
    @SerializedName("description")
    private String description;
    @SerializedName("submissionsfromdate")
    private String submissionsfromDate;
    @SerializedName("duedate")
    private String dueDate;
    @SerializedName("cutoffdate")
    private String cutoffDate;
    @SerializedName("maxgradepoint")
    private String maxGradePoint;
    @SerializedName("maxattempt")
    private String maxAttempt;
    @SerializedName("wordlimit")
    private String wordLimit;
    @SerializedName("maximumfiles")
    private String maximumFiles;
    @SerializedName("submissiontype")
    private String submissionType;
    @SerializedName("feedbacktype")
    private String feedbackType;
    @SerializedName("updatestring")
    private String updateString;
    @SerializedName("assignmentlocalid")
    private String assignmentLocalId;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("blockid")
    private String blockId;
    @SerializedName("blockuniqueid")
    private String blockUniqueId;

    public String getAssignmentName() {
        return assignmentName;
    }

    public void setAssignmentName(String assignmentName) {
        this.assignmentName = assignmentName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubmissionsfromDate() {
        return submissionsfromDate;
    }

    public void setSubmissionsfromDate(String submissionsfromDate) {
        this.submissionsfromDate = submissionsfromDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getCutoffDate() {
        return cutoffDate;
    }

    public void setCutoffDate(String cutoffDate) {
        this.cutoffDate = cutoffDate;
    }

    public String getMaxGradePoint() {
        return maxGradePoint;
    }

    public void setMaxGradePoint(String maxGradePoint) {
        this.maxGradePoint = maxGradePoint;
    }

    public String getMaxAttempt() {
        return maxAttempt;
    }

    public void setMaxAttempt(String maxAttempt) {
        this.maxAttempt = maxAttempt;
    }

    public String getWordLimit() {
        return wordLimit;
    }

    public void setWordLimit(String wordLimit) {
        this.wordLimit = wordLimit;
    }

    public String getMaximumFiles() {
        return maximumFiles;
    }

    public void setMaximumFiles(String maximumFiles) {
        this.maximumFiles = maximumFiles;
    }

    public String getSubmissionType() {
        return submissionType;
    }

    public void setSubmissionType(String submissionType) {
        this.submissionType = submissionType;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getUpdateString() {
        return updateString;
    }

    public String getAssignmentLocalId() {
        return assignmentLocalId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getBlockId() {
        return blockId;
    }

    public String getBlockUniqueId() {
        return blockUniqueId;
    }
}
