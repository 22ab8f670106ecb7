package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignmentComment implements Serializable, com.talbevel.app.interfaces.MessagesAdapaterEntity {
    @SerializedName("status")
    private String status;
    @SerializedName("id")
    private String id;
    @SerializedName("assignid")
    private String assignid;
    @SerializedName("itemid")
    private String itemid;
    @SerializedName("content")
    private String content;
    @SerializedName("timecreatedintimestamp")
    private String timeCreatedInTimeStamp;
    @SerializedName("messagelocalid")
    private String messageLocalId;
    @SerializedName("ismessagesync")
    private String isMessageSync;
    @SerializedName("sequenceid")
    private String sequenceId;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("submitid")
    private String submitId;
    @SerializedName("userid")
    private String userid;
    @SerializedName("is_sync")
    private String is_sync;
    @SerializedName("messagetype")
    private int messageType;
    @SerializedName("contentserverid")
    private String contentServerId;
    @SerializedName("uploadedfilename")
    private String uploadedFileName;
    @SerializedName("send_by")
    private String send_by;
    @SerializedName("downloadfileurl")
    private String downLoadFileUrl;
    @SerializedName("downloadedfilename")
    private String downloadedFileName;
    @SerializedName("filesize")
    private long fileSize;
    @SerializedName("comment_flag")
    private String comment_flag;
    @SerializedName("messageuseridfrom")
    private String messageUserIdFrom;
    @SerializedName("messagetimecreated")
    private String messageTimecreated;
    @SerializedName("timecreated")
    private String timecreated;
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
    @SerializedName("replymessageserverid")
    private String replyMessageServerId;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssignid() {
        return assignid;
    }

    public void setAssignid(String assignid) {
        this.assignid = assignid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeCreatedInTimeStamp() {
        return timeCreatedInTimeStamp;
    }

    public void setTimeCreatedInTimeStamp(String timeCreatedInTimeStamp) {
        this.timeCreatedInTimeStamp = timeCreatedInTimeStamp;
    }

    public String getMessageLocalId() {
        return messageLocalId;
    }

    public void setMessageLocalId(String messageLocalId) {
        this.messageLocalId = messageLocalId;
    }

    public String getIsMessageSync() {
        return isMessageSync;
    }

    public void setIsMessageSync(String isMessageSync) {
        this.isMessageSync = isMessageSync;
    }

    public String getSequenceId() {
        return sequenceId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getSubmitId() {
        return submitId;
    }

    public void setSubmitId(String submitId) {
        this.submitId = submitId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(String is_sync) {
        this.is_sync = is_sync;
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

    public String getSend_by() {
        return send_by;
    }

    public void setSend_by(String send_by) {
        this.send_by = send_by;
    }

    public String getDownLoadFileUrl() {
        return downLoadFileUrl;
    }

    public void setDownLoadFileUrl(String downLoadFileUrl) {
        this.downLoadFileUrl = downLoadFileUrl;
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

    public String getComment_flag() {
        return comment_flag;
    }

    public void setComment_flag(String comment_flag) {
        this.comment_flag = comment_flag;
    }

    public String getMessageUserIdFrom() {
        return messageUserIdFrom;
    }

    public void setMessageUserIdFrom(String messageUserIdFrom) {
        this.messageUserIdFrom = messageUserIdFrom;
    }

    public String getMessageTimecreated() {
        return messageTimecreated;
    }

    public void setMessageTimecreated(String messageTimecreated) {
        this.messageTimecreated = messageTimecreated;
    }

    public String getTimecreated() {
        return timecreated;
    }

    public void setTimecreated(String timecreated) {
        this.timecreated = timecreated;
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
        return senderName;
    }

    public String getIsTeacher() {
        return isTeacher;
    }

    public String getFullMessage() {
        return fullMessage;
    }

    public void setFullMessage(String fullMessage) {
        this.fullMessage = fullMessage;
    }

    public String getNoteSubject() {
        return noteSubject;
    }

    public void setNoteSubject(String noteSubject) {
        this.noteSubject = noteSubject;
    }

    public String getMessageDate() {
        return messageDate;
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
