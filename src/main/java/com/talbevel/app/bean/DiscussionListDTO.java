package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DiscussionListDTO implements Serializable, com.talbevel.app.interfaces.MessagesAdapaterEntity {
    @SerializedName("discusstionid")
    private String discusstionId;
    @SerializedName("modifiedtime")
    private String modifiedTime;
    @SerializedName("subject")
    private String subject;
    @SerializedName("message")
    private String message;
    @SerializedName("messagetype")
    private int messageType;
    @SerializedName("contentserverid")
    private String contentServerId;
    @SerializedName("uploadedfilename")
    private String uploadedFileName;
    @SerializedName("parentid")
    private String parentId;
    @SerializedName("forumid")
    private String forumId;
    @SerializedName("replymessageserverid")
    private String replyMessageServerId;
    @SerializedName("replyforummessageid")
    private String replyForumMessageId;
    @SerializedName("postid")
    private String postID;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("status")
    private String status;
    @SerializedName("postlocalid")
    private String postlocalId;
    @SerializedName("ismessagesync")
    private String isMessageSync;
    @SerializedName("replyforumfullmessage")
    private String replyForumFullMessage;
    @SerializedName("replyforummessagetype")
    private String replyForumMessageType;
    @SerializedName("replyforumusername")
    private String replyForumUserName;
    @SerializedName("replyforumfromuserid")
    private String replyForumFromUserId;
    @SerializedName("username")
    private String userName;
    @SerializedName("timecreatedintimestamp")
    private String timeCreatedInTimeStamp;
    @SerializedName("messageuseridfrom")
    private String messageUserIdFrom;
    @SerializedName("downloadedfilename")
    private String downloadedFileName;
    @SerializedName("filesize")
    private long fileSize;
    @SerializedName("ispinedmessage")
    private String isPinedMessage;
    @SerializedName("whiteboardparams")
    private String whiteboardParams;
    @SerializedName("messageuseridto")
    private String messageUserIdTo;
    @SerializedName("messagesendreceivedate")
    private String messageSendReceiveDate;
    @SerializedName("mesagelocalid")
    private String mesageLocalId;
    @SerializedName("mesageserverid")
    private String mesageServerId;
    @SerializedName("sendername")
    private String senderName;
    @SerializedName("isteacher")
    private String isTeacher;
    @SerializedName("fullmessage")
    private String fullMessage;
    @SerializedName("notesubject")
    private String noteSubject;
    @SerializedName("messagedate")
    private String messageDate;
    @SerializedName("messagetimecreated")
    private String messageTimecreated;
    @SerializedName("replymessageusername")
    private String replyMessageUserName;
    @SerializedName("replymessagetype")
    private String replyMessageType;
    @SerializedName("replyfullmessage")
    private String replyFullMessage;
    @SerializedName("pinedmessage")
    private String pinedMessage;
    @SerializedName("progress")
    private int progress;

    public String getDiscusstionId() {
        return discusstionId;
    }

    public void setDiscusstionId(String discusstionId) {
        this.discusstionId = discusstionId;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContentServerId() {
        return contentServerId;
    }

    public void setContentServerId(String contentServerId) {
        this.contentServerId = contentServerId;
    }

    public String getUploadedFileName() {
        return uploadedFileName;
    }

    public void setUploadedFileName(String uploadedFileName) {
        this.uploadedFileName = uploadedFileName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getReplyMessageServerId() {
        return replyMessageServerId;
    }

    public String getReplyForumMessageId() {
        return replyForumMessageId;
    }

    public void setReplyForumMessageId(String replyForumMessageId) {
        this.replyForumMessageId = replyForumMessageId;
    }

    public String getPostID() {
        return postID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPostlocalId() {
        return postlocalId;
    }

    public void setPostlocalId(String postlocalId) {
        this.postlocalId = postlocalId;
    }

    public String getIsMessageSync() {
        return isMessageSync;
    }

    public void setIsMessageSync(String isMessageSync) {
        this.isMessageSync = isMessageSync;
    }

    public String getReplyForumFullMessage() {
        return replyForumFullMessage;
    }

    public void setReplyForumFullMessage(String replyForumFullMessage) {
        this.replyForumFullMessage = replyForumFullMessage;
    }

    public String getReplyForumMessageType() {
        return replyForumMessageType;
    }

    public void setReplyForumMessageType(String replyForumMessageType) {
        this.replyForumMessageType = replyForumMessageType;
    }

    public String getReplyForumUserName() {
        return replyForumUserName;
    }

    public void setReplyForumUserName(String replyForumUserName) {
        this.replyForumUserName = replyForumUserName;
    }

    public String getReplyForumFromUserId() {
        return replyForumFromUserId;
    }

    public void setReplyForumFromUserId(String replyForumFromUserId) {
        this.replyForumFromUserId = replyForumFromUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTimeCreatedInTimeStamp() {
        return timeCreatedInTimeStamp;
    }

    public void setTimeCreatedInTimeStamp(String timeCreatedInTimeStamp) {
        this.timeCreatedInTimeStamp = timeCreatedInTimeStamp;
    }

    public String getMessageUserIdFrom() {
        return messageUserIdFrom;
    }

    public void setMessageUserIdFrom(String messageUserIdFrom) {
        this.messageUserIdFrom = messageUserIdFrom;
    }

    public String getDownloadedFileName() {
        return downloadedFileName;
    }

    public void setDownloadedFileName(String downloadedFileName) {
        this.downloadedFileName = downloadedFileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getIsPinedMessage() {
        return isPinedMessage;
    }

    public void setIsPinedMessage(String isPinedMessage) {
        this.isPinedMessage = isPinedMessage;
    }

    public String getWhiteboardParams() {
        return whiteboardParams;
    }

    public String getMessageUserIdTo() {
        return messageUserIdTo;
    }

    public void setMessageUserIdTo(String messageUserIdTo) {
        this.messageUserIdTo = messageUserIdTo;
    }

    public String getMessageSendReceiveDate() {
        return messageSendReceiveDate;
    }

    public void setMessageSendReceiveDate(String messageSendReceiveDate) {
        this.messageSendReceiveDate = messageSendReceiveDate;
    }

    public String getMesageLocalId() {
        return mesageLocalId;
    }

    public String getMesageServerId() {
        return mesageServerId;
    }

    public void setMesageServerId(String mesageServerId) {
        this.mesageServerId = mesageServerId;
    }

    public String getSenderName() {
        return userName; // a post's lists show the poster's name, which the forum code keeps as userName
    }

    public String getIsTeacher() {
        return isTeacher;
    }

    public String getFullMessage() {
        return message; // and its text as message
    }

    public void setFullMessage(String fullMessage) {
        this.message = fullMessage;
    }

    public String getNoteSubject() {
        return noteSubject;
    }

    public void setNoteSubject(String noteSubject) {
        this.noteSubject = noteSubject;
    }

    public String getMessageDate() {
        return messageSendReceiveDate; // a date separator row's date, as the discussion window sets it
    }

    public String getMessageTimecreated() {
        return modifiedTime; // the time shown, which ForumEntity sets as modifiedTime
    }

    public String getReplyMessageUserName() {
        return replyMessageUserName;
    }

    public String getReplyMessageType() {
        return replyMessageType;
    }

    public String getReplyFullMessage() {
        return replyFullMessage;
    }

    public String getPinedMessage() {
        return pinedMessage;
    }

    public void setPinedMessage(String pinedMessage) {
        this.pinedMessage = pinedMessage;
    }

    public int getProgress() {
        return progress;
    }
}
