package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherSubmittedGradedDto implements Serializable {
    @SerializedName("timecreated")
    private String timecreated;
    @SerializedName("grade")
    private String grade;
    @SerializedName("submit_user_id")
    private String submit_user_id;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("last_name")
    private String last_name;
    @SerializedName("gradingstatus")
    private String gradingstatus;
    @SerializedName("submit_id")
    private String submit_id;
    @SerializedName("submissionstatus")
    private String submissionStatus;
    @SerializedName("modtype")
    private String modType;

    public String getTimecreated() {
        return timecreated;
    }

    public void setTimecreated(String timecreated) {
        this.timecreated = timecreated;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubmit_user_id() {
        return submit_user_id;
    }

    public void setSubmit_user_id(String submit_user_id) {
        this.submit_user_id = submit_user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getGradingstatus() {
        return gradingstatus;
    }

    public void setGradingstatus(String gradingstatus) {
        this.gradingstatus = gradingstatus;
    }

    public String getSubmit_id() {
        return submit_id;
    }

    public void setSubmit_id(String submit_id) {
        this.submit_id = submit_id;
    }

    public String getSubmissionStatus() {
        return submissionStatus;
    }

    public void setSubmissionStatus(String submissionStatus) {
        this.submissionStatus = submissionStatus;
    }

    public String getModType() {
        return modType;
    }

    public void setModType(String modType) {
        this.modType = modType;
    }
}
