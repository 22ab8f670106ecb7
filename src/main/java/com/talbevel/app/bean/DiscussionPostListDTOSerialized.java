package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscussionPostListDTOSerialized implements Serializable {
    @SerializedName("postid")
    private String postid;
    @SerializedName("discussionid")
    private String discussionid;
    @SerializedName("timemodified")
    private String timemodified;
    @SerializedName("username")
    private String username;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("message")
    private String message;
    @SerializedName("forumid")
    private String forumid;
    @SerializedName("parent")
    private String parent;
    @SerializedName("userid")
    private String userid;
    @SerializedName("subject")
    private String subject;
    @SerializedName("syncstatus")
    private String syncStatus;
    @SerializedName("localparentid")
    private String localParentid;
    @SerializedName("privatereplyto")
    private String privateReplyTo;
    @SerializedName("timelocked")
    private String timeLocked;
    @SerializedName("fileattachmentdto")
    private java.util.List<com.talbevel.app.bean.FileAttachmentDTO> fileAttachmentDTO;
    @SerializedName("userName")
    private String userName;
    @SerializedName("parentpostmsg")
    private String parentPostMsg;
    @SerializedName("parentpostid")
    private String parentPostId;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("filesize")
    private String filesize;
    @SerializedName("filepath")
    private String filepath;
    @SerializedName("filelocalpath")
    private String fileLocalPath;
    @SerializedName("messagestring")
    private String messageString;
    @SerializedName("dblocalid") // the post's row id, as the post query names it
    private String postLocalID;
    @SerializedName("isdeleted")
    private String isDeleted;

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getDiscussionid() {
        return discussionid;
    }

    public String getTimemodified() {
        return timemodified;
    }

    public String getUsername() {
        return username;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getMessage() {
        return message;
    }

    public String getForumid() {
        return forumid;
    }

    public String getParent() {
        return parent;
    }

    public String getUserid() {
        return userid;
    }

    public String getSubject() {
        return subject;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getLocalParentid() {
        return localParentid;
    }

    public String getPrivateReplyTo() {
        return privateReplyTo;
    }

    public String getTimeLocked() {
        return timeLocked;
    }

    public java.util.List<com.talbevel.app.bean.FileAttachmentDTO> getFileAttachmentDTO() {
        return fileAttachmentDTO;
    }

    public void setFileAttachmentDTO(java.util.List<com.talbevel.app.bean.FileAttachmentDTO> fileAttachmentDTO) {
        this.fileAttachmentDTO = fileAttachmentDTO;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getParentPostMsg() {
        return parentPostMsg;
    }

    public void setParentPostMsg(String parentPostMsg) {
        this.parentPostMsg = parentPostMsg;
    }

    public String getParentPostId() {
        return parentPostId;
    }

    public void setParentPostId(String parentPostId) {
        this.parentPostId = parentPostId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public String getMessageString() {
        return messageString;
    }

    public String getPostLocalID() {
        return postLocalID;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDiscussionid(String discussionid) {
        this.discussionid = discussionid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setLocalParentid(String localParentid) {
        this.localParentid = localParentid;
    }

    public void setForumid(String forumid) {
        this.forumid = forumid;
    }

    public void setTimemodified(String timemodified) {
        this.timemodified = timemodified;
    }
}
