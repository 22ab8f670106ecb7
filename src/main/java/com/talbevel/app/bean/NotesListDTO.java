package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotesListDTO implements Serializable, com.talbevel.app.interfaces.MessagesAdapaterEntity {
    @SerializedName("status")
    private String status;
    @SerializedName("serviceresponsemsg")
    private String serviceResponseMsg;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("blockid")
    private String blockId;
    @SerializedName("description")
    private String description;
    @SerializedName("subject")
    private String subject;
    @SerializedName("timecreatedintimestamp")
    private String timeCreatedInTimeStamp;
    @SerializedName("messagetype")
    private int messageType;
    @SerializedName("replynotesserverid")
    private String replyNotesServerId;
    @SerializedName("replymessageuserid")
    private String replyMessageUserID;
    @SerializedName("replynotesusername")
    private String replyNotesUserName;
    @SerializedName("notesid")
    private String notesId;
    @SerializedName("isblock")
    private boolean isblock;
    @SerializedName("isteacher")
    private String isTeacher;
    @SerializedName("ismessagesync")
    private String isMessageSync;
    @SerializedName("notelocalid")
    private String notelocalId;
    @SerializedName("videotime")
    private int videotime;
    @SerializedName("vedioid")
    private String vedioId;
    @SerializedName("timecreated")
    private String timeCreated;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("coursestartdate")
    private String courseStartDate;
    @SerializedName("courseenddate")
    private String courseEndDate;
    @SerializedName("notesrefrenceflag")
    private Boolean notesRefrenceFlag;
    @SerializedName("messagelocalid")
    private int messageLocalId;
    @SerializedName("fullmessage")
    private String fullMessage;
    @SerializedName("userid")
    private String userId;
    @SerializedName("send_by")
    private String send_by;
    @SerializedName("color")
    private String color;
    @SerializedName("createdbyid")
    private String createdById;
    @SerializedName("messageuseridfrom")
    private String messageUserIdFrom;
    @SerializedName("blockname")
    private String blockName;
    @SerializedName("downloadfileurl")
    private String downLoadFileUrl;
    @SerializedName("downloadedfilename")
    private String downloadedFileName;
    @SerializedName("filesize")
    private long fileSize;
    @SerializedName("sendername")
    private String senderName;
    @SerializedName("ispinedmessage")
    private String isPinedMessage;
    @SerializedName("replynotesfromuserid")
    private String replyNotesFromUserId;
    @SerializedName("replynotesfullmessage")
    private String replyNotesFullMessage;
    @SerializedName("replynotesmessagetype")
    private String replyNotesMessageType;
    @SerializedName("blockmessage")
    private transient android.text.SpannableStringBuilder blockMessage;
    @SerializedName("unparsedmessage")
    private String unParsedMessage;
    @SerializedName("header")
    private boolean header;
    @SerializedName("dateheadervalue")
    private String dateHeaderValue;
    @SerializedName("teachernotesmessage")
    private String teacherNotesMessage;
    @SerializedName("message")
    private transient android.text.SpannableStringBuilder message;
    @SerializedName("notetype")
    private String noteType;
    @SerializedName("block")
    private boolean block;
    @SerializedName("messagesendreceivedate")
    private String messageSendReceiveDate;
    @SerializedName("mesagelocalid")
    private String mesageLocalId;
    @SerializedName("mesageserverid")
    private String mesageServerId;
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

    public String getServiceResponseMsg() {
        return serviceResponseMsg;
    }

    public void setServiceResponseMsg(String serviceResponseMsg) {
        this.serviceResponseMsg = serviceResponseMsg;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTimeCreatedInTimeStamp() {
        return timeCreatedInTimeStamp;
    }

    public void setTimeCreatedInTimeStamp(String timeCreatedInTimeStamp) {
        this.timeCreatedInTimeStamp = timeCreatedInTimeStamp;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getReplyNotesServerId() {
        return replyNotesServerId;
    }

    public void setReplyNotesServerId(String replyNotesServerId) {
        this.replyNotesServerId = replyNotesServerId;
    }

    public String getReplyMessageUserID() {
        return replyMessageUserID;
    }

    public String getReplyNotesUserName() {
        return replyNotesUserName;
    }

    public void setReplyNotesUserName(String replyNotesUserName) {
        this.replyNotesUserName = replyNotesUserName;
    }

    public String getNotesId() {
        return notesId;
    }

    public void setNotesId(String notesId) {
        this.notesId = notesId;
    }

    public boolean getIsblock() {
        return isblock;
    }

    public void setIsblock(boolean isblock) {
        this.isblock = isblock;
    }

    public String getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(String isTeacher) {
        this.isTeacher = isTeacher;
    }

    public String getIsMessageSync() {
        return isMessageSync;
    }

    public void setIsMessageSync(String isMessageSync) {
        this.isMessageSync = isMessageSync;
    }

    public String getNotelocalId() {
        return notelocalId;
    }

    public void setNotelocalId(String notelocalId) {
        this.notelocalId = notelocalId;
    }

    public int getVideotime() {
        return videotime;
    }

    public void setVideotime(int videotime) {
        this.videotime = videotime;
    }

    public String getVedioId() {
        return vedioId;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public void setCourseStartDate(String courseStartDate) {
        this.courseStartDate = courseStartDate;
    }

    public String getCourseEndDate() {
        return courseEndDate;
    }

    public void setCourseEndDate(String courseEndDate) {
        this.courseEndDate = courseEndDate;
    }

    public Boolean isNotesRefrenceFlag() {
        return notesRefrenceFlag;
    }

    public void setNotesRefrenceFlag(Boolean notesRefrenceFlag) {
        this.notesRefrenceFlag = notesRefrenceFlag;
    }

    public int getMessageLocalId() {
        return messageLocalId;
    }

    public void setMessageLocalId(int messageLocalId) {
        this.messageLocalId = messageLocalId;
    }

    public String getFullMessage() {
        return fullMessage;
    }

    public void setFullMessage(String fullMessage) {
        this.fullMessage = fullMessage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSend_by() {
        return send_by;
    }

    public void setSend_by(String send_by) {
        this.send_by = send_by;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreatedById() {
        return createdById;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public String getMessageUserIdFrom() {
        return messageUserIdFrom;
    }

    public void setMessageUserIdFrom(String messageUserIdFrom) {
        this.messageUserIdFrom = messageUserIdFrom;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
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

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getIsPinedMessage() {
        return isPinedMessage;
    }

    public void setIsPinedMessage(String isPinedMessage) {
        this.isPinedMessage = isPinedMessage;
    }

    public String getReplyNotesFromUserId() {
        return replyNotesFromUserId;
    }

    public void setReplyNotesFromUserId(String replyNotesFromUserId) {
        this.replyNotesFromUserId = replyNotesFromUserId;
    }

    public String getReplyNotesFullMessage() {
        return replyNotesFullMessage;
    }

    public void setReplyNotesFullMessage(String replyNotesFullMessage) {
        this.replyNotesFullMessage = replyNotesFullMessage;
    }

    public String getReplyNotesMessageType() {
        return replyNotesMessageType;
    }

    public void setReplyNotesMessageType(String replyNotesMessageType) {
        this.replyNotesMessageType = replyNotesMessageType;
    }

    public android.text.SpannableStringBuilder getBlockMessage() {
        return blockMessage;
    }

    public void setBlockMessage(android.text.SpannableStringBuilder blockMessage) {
        this.blockMessage = blockMessage;
    }

    public String getUnParsedMessage() {
        return unParsedMessage;
    }

    public void setUnParsedMessage(String unParsedMessage) {
        this.unParsedMessage = unParsedMessage;
    }

    public boolean getHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public String getDateHeaderValue() {
        return dateHeaderValue;
    }

    public void setDateHeaderValue(String dateHeaderValue) {
        this.dateHeaderValue = dateHeaderValue;
    }

    public String getTeacherNotesMessage() {
        return teacherNotesMessage;
    }

    public void setTeacherNotesMessage(String teacherNotesMessage) {
        this.teacherNotesMessage = teacherNotesMessage;
    }

    public android.text.SpannableStringBuilder getMessage() {
        return message;
    }

    public void setMessage(android.text.SpannableStringBuilder message) {
        this.message = message;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public boolean isblock() {
        return block;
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

    public String getNoteSubject() {
        return noteSubject;
    }

    public void setNoteSubject(String noteSubject) {
        this.noteSubject = noteSubject;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public String getMessageTimecreated() {
        return timeCreated;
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

    public String getPinedMessage() {
        return pinedMessage;
    }

    public void setPinedMessage(String pinedMessage) {
        this.pinedMessage = pinedMessage;
    }

    public int getProgress() {
        return progress;
    }

    public void setMessage(String message) {
        this.message = message == null ? null : new android.text.SpannableStringBuilder(message);
        this.fullMessage = message; // the text that the notes list shows (getFullMessage)
    }
}
