package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignmentDetailDTO implements Serializable {
    @SerializedName("assignmenttopicserverid")
    private Long assignmentTopicServerID;
    @SerializedName("assignmentserverid")
    private Long assignmentServerID;
    @SerializedName("assignmentcourseserverid")
    private Long assignmentCourseServerID;
    @SerializedName("assignmentlocalid")
    private String assignmentLocalId;
    @SerializedName("assignmentmodname")
    private String assignmentModName;
    @SerializedName("assignmentstatus")
    private String assignmentStatus;
    @SerializedName("assignmentmodulename")
    private String assignmentModuleName;
    @SerializedName("assignmentresubmitflag")
    private int assignmentReSubmitFlag;
    @SerializedName("assignmentissubmited")
    private int assignmentIsSubmited;
    @SerializedName("assignmentgradedby")
    private String assignmentGradedBy;
    @SerializedName("assignmentsubmitedid")
    private Long assignmentSubmitedID;
    @SerializedName("assignmentusermarks")
    private String assignmentUserMarks;
    @SerializedName("assignmenthightestmarks")
    private String assignmentHightestMarks;
    @SerializedName("assignmentavgmarks")
    private String assignmentAvgMarks;
    @SerializedName("assignmentcoursefullname")
    private String assignmentCourseFullName;
    @SerializedName("assignmentisfiletype")
    private boolean assignmentIsFileType;
    @SerializedName("assignmentisonlinetype")
    private boolean assignmentIsOnlineType;
    @SerializedName("assignmentgradingstatus")
    private String assignmentGradingStatus;
    @SerializedName("assignmentisaccess")
    private boolean assignmentIsAccess;
    @SerializedName("assignmentlockmessage")
    private String assignmentLockMessage;
    @SerializedName("assignmentstarttime")
    private Long assignmentStartTime;
    @SerializedName("assignmentendtime")
    private Long assignmentEndTime;
    @SerializedName("assignmentsubmitedtime")
    private String assignmentSubmitedTime;
    @SerializedName("assignmentgrade")
    private String assignmentGrade;
    @SerializedName("assignmentsubmitedbyuserid")
    private String assignmentSubmitedByUserId;
    @SerializedName("assignmentsubmitedby")
    private String assignmentSubmitedBy;
    @SerializedName("assignmentgradedstatus")
    private String assignmentGradedStatus;
    @SerializedName("assignmentsubmitedstatus")
    private String assignmentSubmitedStatus;
    @SerializedName("assignmentname")
    private String assignmentName;
    @SerializedName("assignmentdescription")
    private String assignmentDescription;
    @SerializedName("assignmenttopicname")
    private String assignmentTopicName;
    @SerializedName("assignmentcutofftime")
    private long assignmentCutOffTime;
    @SerializedName("assignmentimagelocalpath")
    private String assignmentImageLocalPath;

    public Long getAssignmentTopicServerID() {
        return assignmentTopicServerID;
    }

    public void setAssignmentTopicServerID(Long assignmentTopicServerID) {
        this.assignmentTopicServerID = assignmentTopicServerID;
    }

    public Long getAssignmentServerID() {
        return assignmentServerID;
    }

    public void setAssignmentServerID(Long assignmentServerID) {
        this.assignmentServerID = assignmentServerID;
    }

    public Long getAssignmentCourseServerID() {
        return assignmentCourseServerID;
    }

    public void setAssignmentCourseServerID(Long assignmentCourseServerID) {
        this.assignmentCourseServerID = assignmentCourseServerID;
    }

    public String getAssignmentLocalId() {
        return assignmentLocalId;
    }

    public String getAssignmentModName() {
        return assignmentModName;
    }

    public void setAssignmentModName(String assignmentModName) {
        this.assignmentModName = assignmentModName;
    }

    public String getAssignmentStatus() {
        return assignmentStatus;
    }

    public String getAssignmentModuleName() {
        return assignmentModuleName;
    }

    public int getAssignmentReSubmitFlag() {
        return assignmentReSubmitFlag;
    }

    public int getAssignmentIsSubmited() {
        return assignmentIsSubmited;
    }

    public String getAssignmentGradedBy() {
        return assignmentGradedBy;
    }

    public Long getAssignmentSubmitedID() {
        return assignmentSubmitedID;
    }

    public void setAssignmentSubmitedID(Long assignmentSubmitedID) {
        this.assignmentSubmitedID = assignmentSubmitedID;
    }

    public String getAssignmentUserMarks() {
        return assignmentUserMarks;
    }

    public String getAssignmentHightestMarks() {
        return assignmentHightestMarks;
    }

    public String getAssignmentAvgMarks() {
        return assignmentAvgMarks;
    }

    public String getAssignmentCourseFullName() {
        return assignmentCourseFullName;
    }

    public void setAssignmentCourseFullName(String assignmentCourseFullName) {
        this.assignmentCourseFullName = assignmentCourseFullName;
    }

    public boolean isAssignmentIsFileType() {
        return assignmentIsFileType;
    }

    public void setAssignmentIsFileType(boolean assignmentIsFileType) {
        this.assignmentIsFileType = assignmentIsFileType;
    }

    public boolean isAssignmentIsOnlineType() {
        return assignmentIsOnlineType;
    }

    public void setAssignmentIsOnlineType(boolean assignmentIsOnlineType) {
        this.assignmentIsOnlineType = assignmentIsOnlineType;
    }

    public String getAssignmentGradingStatus() {
        return assignmentGradingStatus;
    }

    public boolean isAssignmentIsAccess() {
        return assignmentIsAccess;
    }

    public String getAssignmentLockMessage() {
        return assignmentLockMessage;
    }

    public Long getAssignmentStartTime() {
        return assignmentStartTime;
    }

    public void setAssignmentStartTime(Long assignmentStartTime) {
        this.assignmentStartTime = assignmentStartTime;
    }

    public Long getAssignmentEndTime() {
        return assignmentEndTime;
    }

    public void setAssignmentEndTime(Long assignmentEndTime) {
        this.assignmentEndTime = assignmentEndTime;
    }

    public String getAssignmentSubmitedTime() {
        return assignmentSubmitedTime;
    }

    public void setAssignmentSubmitedTime(String assignmentSubmitedTime) {
        this.assignmentSubmitedTime = assignmentSubmitedTime;
    }

    public String getAssignmentGrade() {
        return assignmentGrade;
    }

    public void setAssignmentGrade(String assignmentGrade) {
        this.assignmentGrade = assignmentGrade;
    }

    public String getAssignmentSubmitedByUserId() {
        return assignmentSubmitedByUserId;
    }

    public void setAssignmentSubmitedByUserId(String assignmentSubmitedByUserId) {
        this.assignmentSubmitedByUserId = assignmentSubmitedByUserId;
    }

    public String getAssignmentSubmitedBy() {
        return assignmentSubmitedBy;
    }

    public void setAssignmentSubmitedBy(String assignmentSubmitedBy) {
        this.assignmentSubmitedBy = assignmentSubmitedBy;
    }

    public String getAssignmentGradedStatus() {
        return assignmentGradedStatus;
    }

    public void setAssignmentGradedStatus(String assignmentGradedStatus) {
        this.assignmentGradedStatus = assignmentGradedStatus;
    }

    public String getAssignmentSubmitedStatus() {
        return assignmentSubmitedStatus;
    }

    public void setAssignmentSubmitedStatus(String assignmentSubmitedStatus) {
        this.assignmentSubmitedStatus = assignmentSubmitedStatus;
    }

    public String getAssignmentName() {
        return assignmentName;
    }

    public void setAssignmentName(String assignmentName) {
        this.assignmentName = assignmentName;
    }

    public String getAssignmentDescription() {
        return assignmentDescription;
    }

    public void setAssignmentDescription(String assignmentDescription) {
        this.assignmentDescription = assignmentDescription;
    }

    public String getAssignmentTopicName() {
        return assignmentTopicName;
    }

    public void setAssignmentTopicName(String assignmentTopicName) {
        this.assignmentTopicName = assignmentTopicName;
    }

    public long getAssignmentCutOffTime() {
        return assignmentCutOffTime;
    }

    public void setAssignmentCutOffTime(long assignmentCutOffTime) {
        this.assignmentCutOffTime = assignmentCutOffTime;
    }

    public String getAssignmentImageLocalPath() {
        return assignmentImageLocalPath;
    }

    public void setAssignmentImageLocalPath(String assignmentImageLocalPath) {
        this.assignmentImageLocalPath = assignmentImageLocalPath;
    }
}
