package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageChatBean implements Serializable, com.talbevel.app.interfaces.MessagesAdapaterEntity {
    @SerializedName("assignid")
    private String assignId;
    @SerializedName("submittedid")
    private String submittedId;
    @SerializedName("fullmessage")
    private String fullMessage;
    @SerializedName("timecreatedintimestamp")
    private String timeCreatedInTimeStamp;
    @SerializedName("messageuseridfrom")
    private String messageUserIdFrom;
    @SerializedName("messageuseridto")
    private String messageUserIdTo;
    @SerializedName("messagetimecreated")
    private String messageTimecreated;
    @SerializedName("messagefromuser")
    private android.text.SpannableStringBuilder messageFromUser;
    @SerializedName("messagereadtype")
    private String messageReadType;
    @SerializedName("askteachertype")
    private String askTeacherType;
    @SerializedName("messagetype")
    private int messageType;
    @SerializedName("activitytype")
    private String activityType;
    @SerializedName("fromadminflag")
    private boolean fromAdminFlag;
    @SerializedName("id")
    private String id;
    @SerializedName("downloadedfilename")
    private String downloadedFileName;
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
    @SerializedName("notesubject")
    private String noteSubject;
    @SerializedName("messagedate")
    private String messageDate;
    @SerializedName("uploadedfilename")
    private String uploadedFileName;
    @SerializedName("replymessageserverid")
    private String replyMessageServerId;
    @SerializedName("replymessageusername")
    private String replyMessageUserName;
    @SerializedName("replymessagetype")
    private String replyMessageType;
    @SerializedName("replyfullmessage")
    private String replyFullMessage;
    @SerializedName("ismessagesync")
    private String isMessageSync;
    @SerializedName("pinedmessage")
    private String pinedMessage;
    @SerializedName("progress")
    private int progress;
    @SerializedName("replymessagecommentserverid")
    private String replyMessageCommentServerId;
    @SerializedName("replymessagecommentfromuserid")
    private String replyMessageCommentFromUserId;
    @SerializedName("replymessagecommentfullmessage")
    private String replyMessageCommentFullMessage;
    @SerializedName("replymessagecommentmessagetype")
    private String replyMessageCommentMessageType;
    @SerializedName("replymessagecommentusername")
    private String replyMessageCommentUserName;
    @SerializedName("modname")
    private String modName;

    public String getAssignId() {
        return assignId;
    }

    public void setAssignId(String assignId) {
        this.assignId = assignId;
    }

    public String getSubmittedId() {
        return submittedId;
    }

    public void setSubmittedId(String submittedId) {
        this.submittedId = submittedId;
    }

    public String getFullMessage() {
        return fullMessage;
    }

    public void setFullMessage(String fullMessage) {
        this.fullMessage = fullMessage;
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

    public String getMessageUserIdTo() {
        return messageUserIdTo;
    }

    public void setMessageUserIdTo(String messageUserIdTo) {
        this.messageUserIdTo = messageUserIdTo;
    }

    public String getMessageTimecreated() {
        return messageTimecreated;
    }

    public void setMessageTimecreated(String messageTimecreated) {
        this.messageTimecreated = messageTimecreated;
    }

    public android.text.SpannableStringBuilder getMessageFromUser() {
        return messageFromUser;
    }

    public void setMessageFromUser(android.text.SpannableStringBuilder messageFromUser) {
        this.messageFromUser = messageFromUser;
    }

    public String getMessageReadType() {
        return messageReadType;
    }

    public void setMessageReadType(String messageReadType) {
        this.messageReadType = messageReadType;
    }

    public String getAskTeacherType() {
        return askTeacherType;
    }

    public void setAskTeacherType(String askTeacherType) {
        this.askTeacherType = askTeacherType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public boolean isFromAdminFlag() {
        return fromAdminFlag;
    }

    public void setFromAdminFlag(boolean fromAdminFlag) {
        this.fromAdminFlag = fromAdminFlag;
    }

    public String getId() {
        return id;
    }

    public String getDownloadedFileName() {
        return downloadedFileName;
    }

    public void setDownloadedFileName(String downloadedFileName) {
        this.downloadedFileName = downloadedFileName;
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

    public void setMesageLocalId(String mesageLocalId) {
        this.mesageLocalId = mesageLocalId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getMesageServerId() {
        return mesageServerId;
    }

    public void setMesageServerId(String mesageServerId) {
        this.mesageServerId = mesageServerId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getIsTeacher() {
        return isTeacher;
    }

    public String getNoteSubject() {
        return noteSubject;
    }

    public void setNoteSubject(String noteSubject) {
        this.noteSubject = noteSubject;
    }

    /** The date of a date separator row, which the lists set as its send/receive date. */
    public String getMessageDate() {
        return messageSendReceiveDate;
    }

    public String getUploadedFileName() {
        return uploadedFileName;
    }

    public void setUploadedFileName(String uploadedFileName) {
        this.uploadedFileName = uploadedFileName;
    }

    public String getReplyMessageServerId() {
        return replyMessageServerId;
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

    public String getIsMessageSync() {
        return isMessageSync;
    }

    public void setIsMessageSync(String isMessageSync) {
        this.isMessageSync = isMessageSync;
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

    public String getReplyMessageCommentServerId() {
        return replyMessageCommentServerId;
    }

    public void setReplyMessageCommentServerId(String replyMessageCommentServerId) {
        this.replyMessageCommentServerId = replyMessageCommentServerId;
    }

    public String getReplyMessageCommentFromUserId() {
        return replyMessageCommentFromUserId;
    }

    public void setReplyMessageCommentFromUserId(String replyMessageCommentFromUserId) {
        this.replyMessageCommentFromUserId = replyMessageCommentFromUserId;
    }

    public String getReplyMessageCommentFullMessage() {
        return replyMessageCommentFullMessage;
    }

    public void setReplyMessageCommentFullMessage(String replyMessageCommentFullMessage) {
        this.replyMessageCommentFullMessage = replyMessageCommentFullMessage;
    }

    public String getReplyMessageCommentMessageType() {
        return replyMessageCommentMessageType;
    }

    public void setReplyMessageCommentMessageType(String replyMessageCommentMessageType) {
        this.replyMessageCommentMessageType = replyMessageCommentMessageType;
    }

    public String getReplyMessageCommentUserName() {
        return replyMessageCommentUserName;
    }

    public void setReplyMessageCommentUserName(String replyMessageCommentUserName) {
        this.replyMessageCommentUserName = replyMessageCommentUserName;
    }

    public String getModName() {
        return modName;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
