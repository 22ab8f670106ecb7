package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoData implements Serializable {
    @SerializedName("courseinprogress")
    private double courseInProgress;
    @SerializedName("totalcourse")
    private int totalcourse;
    @SerializedName("coursecompleted")
    private double courseCompleted;
    @SerializedName("coursenotstarted")
    private double courseNotStarted;
    @SerializedName("percentagecomplete")
    private double percentageComplete;
    @SerializedName("percentageprogress")
    private double percentageProgress;
    @SerializedName("percentagenotstarted")
    private double percentageNotStarted;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("useremail")
    private String userEmail;
    @SerializedName("certificatecount")
    private int certificateCount;
    @SerializedName("creditscore")
    private int creditScore;
    @SerializedName("badgecount")
    private int badgeCount;
    @SerializedName("livesessioncount")
    private int liveSessionCount;
    @SerializedName("gradecount")
    private double gradeCount;
    @SerializedName("badgegreetingcount")
    private int badgeGreetingCount;

    public double getCourseInProgress() {
        return courseInProgress;
    }

    public void setCourseInProgress(double courseInProgress) {
        this.courseInProgress = courseInProgress;
    }

    public int getTotalcourse() {
        return totalcourse;
    }

    public void setTotalcourse(int totalcourse) {
        this.totalcourse = totalcourse;
    }

    public double getCourseCompleted() {
        return courseCompleted;
    }

    public void setCourseCompleted(double courseCompleted) {
        this.courseCompleted = courseCompleted;
    }

    public double getCourseNotStarted() {
        return courseNotStarted;
    }

    public void setCourseNotStarted(double courseNotStarted) {
        this.courseNotStarted = courseNotStarted;
    }

    public double getPercentageComplete() {
        return percentageComplete;
    }

    public void setPercentageComplete(double percentageComplete) {
        this.percentageComplete = percentageComplete;
    }

    public double getPercentageProgress() {
        return percentageProgress;
    }

    public void setPercentageProgress(double percentageProgress) {
        this.percentageProgress = percentageProgress;
    }

    public double getPercentageNotStarted() {
        return percentageNotStarted;
    }

    public void setPercentageNotStarted(double percentageNotStarted) {
        this.percentageNotStarted = percentageNotStarted;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public int getCertificateCount() {
        return certificateCount;
    }

    public void setCertificateCount(int certificateCount) {
        this.certificateCount = certificateCount;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public int getLiveSessionCount() {
        return liveSessionCount;
    }

    public void setLiveSessionCount(int liveSessionCount) {
        this.liveSessionCount = liveSessionCount;
    }

    public double getGradeCount() {
        return gradeCount;
    }

    public void setGradeCount(double gradeCount) {
        this.gradeCount = gradeCount;
    }

    public int getBadgeGreetingCount() {
        return badgeGreetingCount;
    }

    public void setBadgeGreetingCount(int badgeGreetingCount) {
        this.badgeGreetingCount = badgeGreetingCount;
    }
}
