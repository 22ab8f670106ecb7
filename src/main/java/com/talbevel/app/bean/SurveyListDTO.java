package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurveyListDTO implements Serializable {
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverChecksum;
    @SerializedName("questionnaireserverid")
    private String questionnaireServerID;
    @SerializedName("courseid")
    private String courseID;
    @SerializedName("name")
    private String name;
    @SerializedName("intro")
    private String intro;
    @SerializedName("opendate")
    private String opendate;
    @SerializedName("closedate")
    private String closedate;
    @SerializedName("cmid")
    private String cmid;
    @SerializedName("surveytype")
    private String surveyType;
    @SerializedName("searchkeywordinfo")
    private String searchKeywordInfo;
    @SerializedName("questionimagearr")
    private String questionImageArr;
    @SerializedName("surveysizearray")
    private String surveySizeArray;
    @SerializedName("status")
    private String status;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("timemodified")
    private String timemodified;
    @SerializedName("responsetype")
    private String responsetype;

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

    public String getQuestionnaireServerID() {
        return questionnaireServerID;
    }

    public void setQuestionnaireServerID(String questionnaireServerID) {
        this.questionnaireServerID = questionnaireServerID;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getOpendate() {
        return opendate;
    }

    public void setOpendate(String opendate) {
        this.opendate = opendate;
    }

    public String getClosedate() {
        return closedate;
    }

    public void setClosedate(String closedate) {
        this.closedate = closedate;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }

    public String getSearchKeywordInfo() {
        return searchKeywordInfo;
    }

    public void setSearchKeywordInfo(String searchKeywordInfo) {
        this.searchKeywordInfo = searchKeywordInfo;
    }

    public String getQuestionImageArr() {
        return questionImageArr;
    }

    public void setQuestionImageArr(String questionImageArr) {
        this.questionImageArr = questionImageArr;
    }

    public String getSurveySizeArray() {
        return surveySizeArray;
    }

    public void setSurveySizeArray(String surveySizeArray) {
        this.surveySizeArray = surveySizeArray;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTimemodified() {
        return timemodified;
    }

    public void setTimemodified(String timemodified) {
        this.timemodified = timemodified;
    }

    public String getResponsetype() {
        return responsetype;
    }

    public void setResponsetype(String responsetype) {
        this.responsetype = responsetype;
    }
}
