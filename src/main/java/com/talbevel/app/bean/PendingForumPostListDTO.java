package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PendingForumPostListDTO implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("returnforumserverid")
    private String returnForumServerId;
    @SerializedName("parent")
    private String parent;
    @SerializedName("subject")
    private String subject;
    @SerializedName("messagetype")
    private int messageType;
    @SerializedName("uploadedfilename")
    private String uploadedFileName;
    @SerializedName("whiteboardparams")
    private String whiteboardParams;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("discussionid")
    private String discussionId;
    @SerializedName("message")
    private String message;
    @SerializedName("localid")
    private String localID;
    @SerializedName("userid")
    private String userId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReturnForumServerId() {
        return returnForumServerId;
    }

    public void setReturnForumServerId(String returnForumServerId) {
        this.returnForumServerId = returnForumServerId;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getUploadedFileName() {
        return uploadedFileName;
    }

    public void setUploadedFileName(String uploadedFileName) {
        this.uploadedFileName = uploadedFileName;
    }

    public String getWhiteboardParams() {
        return whiteboardParams;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLocalID() {
        return localID;
    }

    public void setLocalID(String localID) {
        this.localID = localID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
