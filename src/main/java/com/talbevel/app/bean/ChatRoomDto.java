package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatRoomDto implements Serializable, com.talbevel.app.interfaces.MessagesAdapaterEntity {
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("chatroomid")
    private String chatRoomId;
    @SerializedName("fullmessage")
    private String fullMessage;
    @SerializedName("uploadedfilename")
    private String uploadedFileName;
    @SerializedName("messagetype")
    private int messageType;
    @SerializedName("id")
    public String id;
    @SerializedName("chatname")
    private String chatName;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("chatreadstatus")
    private String chatReadStatus;
    @SerializedName("chattime")
    private String chatTime;
    @SerializedName("message")
    private android.text.SpannableStringBuilder message;
    @SerializedName("mesageserverid")
    private String mesageServerId;
    @SerializedName("messageuseridfrom")
    private String messageUserIdFrom;
    @SerializedName("timecreatedintimestamp")
    private String timeCreatedInTimeStamp;
    @SerializedName("ismessagesync")
    private String isMessageSync;
    @SerializedName("chatsendername")
    private String chatSenderName;
    @SerializedName("contentserverid")
    private String contentServerId;
    @SerializedName("downloadfileurl")
    private String downLoadFileUrl;
    @SerializedName("downloadedfilename")
    private String downloadedFileName;
    @SerializedName("filesize")
    private long fileSize;
    @SerializedName("ispinedmessage")
    private String isPinedMessage;
    @SerializedName("attachmentstatus")
    private String attachmentStatus;
    @SerializedName("replychatserverid")
    private String replyChatServerId;
    @SerializedName("replychatfromuserid")
    private String replyChatFromUserId;
    @SerializedName("replychatfullmessage")
    private String replyChatFullMessage;
    @SerializedName("replychatmessagetype")
    private String replyChatMessageType;
    @SerializedName("replychatusername")
    private String replyChatUserName;
    @SerializedName("messagesendreceivedate")
    private String messageSendReceiveDate;
    @SerializedName("messagetimecreated")
    private String messageTimecreated;
    @SerializedName("isteacher")
    private String isTeacher;
    @SerializedName("notesubject")
    private String noteSubject;
    @SerializedName("pinedmessage")
    private String pinedMessage;
    @SerializedName("progress")
    private int progress;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getFullMessage() {
        return fullMessage;
    }

    public void setFullMessage(String fullMessage) {
        this.fullMessage = fullMessage;
    }

    /** The message's row id in chatroom_messages, which setId holds. */
    public String getMesageLocalId() {
        return id;
    }

    public String getUploadedFileName() {
        return uploadedFileName;
    }

    public void setUploadedFileName(String uploadedFileName) {
        this.uploadedFileName = uploadedFileName;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChatReadStatus() {
        return chatReadStatus;
    }

    public void setChatReadStatus(String chatReadStatus) {
        this.chatReadStatus = chatReadStatus;
    }

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public android.text.SpannableStringBuilder getMessage() {
        return message;
    }

    public void setMessage(android.text.SpannableStringBuilder message) {
        this.message = message;
    }

    public String getMesageServerId() {
        return mesageServerId;
    }

    public void setMesageServerId(String mesageServerId) {
        this.mesageServerId = mesageServerId;
    }

    public String getMessageUserIdFrom() {
        return messageUserIdFrom;
    }

    public void setMessageUserIdFrom(String messageUserIdFrom) {
        this.messageUserIdFrom = messageUserIdFrom;
    }

    public String getTimeCreatedInTimeStamp() {
        return timeCreatedInTimeStamp;
    }

    public void setTimeCreatedInTimeStamp(String timeCreatedInTimeStamp) {
        this.timeCreatedInTimeStamp = timeCreatedInTimeStamp;
    }

    public String getIsMessageSync() {
        return isMessageSync;
    }

    public void setIsMessageSync(String isMessageSync) {
        this.isMessageSync = isMessageSync;
    }

    public String getChatSenderName() {
        return chatSenderName;
    }

    public void setChatSenderName(String chatSenderName) {
        this.chatSenderName = chatSenderName;
    }

    public String getContentServerId() {
        return contentServerId;
    }

    public void setContentServerId(String contentServerId) {
        this.contentServerId = contentServerId;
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

    public String getIsPinedMessage() {
        return isPinedMessage;
    }

    public void setIsPinedMessage(String isPinedMessage) {
        this.isPinedMessage = isPinedMessage;
    }

    public String getAttachmentStatus() {
        return attachmentStatus;
    }

    public void setAttachmentStatus(String attachmentStatus) {
        this.attachmentStatus = attachmentStatus;
    }

    public String getReplyChatServerId() {
        return replyChatServerId;
    }

    public void setReplyChatServerId(String replyChatServerId) {
        this.replyChatServerId = replyChatServerId;
    }

    public String getReplyChatFromUserId() {
        return replyChatFromUserId;
    }

    public void setReplyChatFromUserId(String replyChatFromUserId) {
        this.replyChatFromUserId = replyChatFromUserId;
    }

    public String getReplyChatFullMessage() {
        return replyChatFullMessage;
    }

    public void setReplyChatFullMessage(String replyChatFullMessage) {
        this.replyChatFullMessage = replyChatFullMessage;
    }

    public String getReplyChatMessageType() {
        return replyChatMessageType;
    }

    public void setReplyChatMessageType(String replyChatMessageType) {
        this.replyChatMessageType = replyChatMessageType;
    }

    public String getReplyChatUserName() {
        return replyChatUserName;
    }

    public void setReplyChatUserName(String replyChatUserName) {
        this.replyChatUserName = replyChatUserName;
    }

    /** The quoted post's server id, which the chat code sets as the reply chat server id. */
    public String getReplyMessageServerId() {
        return replyChatServerId;
    }

    public String getMessageSendReceiveDate() {
        return messageSendReceiveDate;
    }

    public void setMessageSendReceiveDate(String messageSendReceiveDate) {
        this.messageSendReceiveDate = messageSendReceiveDate;
    }

    public String getMessageTimecreated() {
        return messageTimecreated;
    }

    public void setMessageTimecreated(String messageTimecreated) {
        this.messageTimecreated = messageTimecreated;
    }

    /** The poster's name, which the chat lists store as the chat sender name. */
    public String getSenderName() {
        return chatSenderName;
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

    /** The quoted post's sender name, which the chat code sets as the reply chat user name. */
    public String getReplyMessageUserName() {
        return replyChatUserName;
    }

    /** The quoted post's type, which the chat code sets as the reply chat message type. */
    public String getReplyMessageType() {
        return replyChatMessageType;
    }

    /** The quoted post's text, which the chat code sets as the reply chat full message. */
    public String getReplyFullMessage() {
        return replyChatFullMessage;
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
