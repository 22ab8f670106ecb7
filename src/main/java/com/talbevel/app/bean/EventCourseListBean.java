package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EventCourseListBean implements Serializable {
    @SerializedName("assignmentname")
    private String assignmentName;
    @SerializedName("assignmentmodulename")
    private String assignmentModuleName;
    @SerializedName("assignmentserverid")
    private String assignmentServerId;
    @SerializedName("eventtype")
    private String eventType;
    @SerializedName("topicserverid")
    private String topicServerId;
    @SerializedName("courseserverid")
    private String courseServerId;
    @SerializedName("quizname")
    private String quizName;
    @SerializedName("quizserverid")
    private String quizServerId;

    public String getAssignmentName() {
        return assignmentName;
    }

    public void setAssignmentName(String assignmentName) {
        this.assignmentName = assignmentName;
    }

    public String getAssignmentModuleName() {
        return assignmentModuleName;
    }

    public void setAssignmentModuleName(String assignmentModuleName) {
        this.assignmentModuleName = assignmentModuleName;
    }

    public String getAssignmentServerId() {
        return assignmentServerId;
    }

    public void setAssignmentServerId(String assignmentServerId) {
        this.assignmentServerId = assignmentServerId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getTopicServerId() {
        return topicServerId;
    }

    public void setTopicServerId(String topicServerId) {
        this.topicServerId = topicServerId;
    }

    public String getCourseServerId() {
        return courseServerId;
    }

    public void setCourseServerId(String courseServerId) {
        this.courseServerId = courseServerId;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public String getQuizServerId() {
        return quizServerId;
    }

    public void setQuizServerId(String quizServerId) {
        this.quizServerId = quizServerId;
    }
}
