package com.talbevel.app.interfaces;

import java.io.Serializable;

/**
 * One row of a message, chat, comment, forum post or note list, whatever DTO it comes from.
 */
public interface MessagesAdapaterEntity extends Serializable {

    String getMesageLocalId();

    String getMesageServerId();

    int getMessageType();

    String getMessageUserIdFrom();

    String getSenderName();

    String getIsTeacher();

    String getFullMessage();

    String getNoteSubject();

    String getMessageDate();

    String getMessageTimecreated();

    String getTimeCreatedInTimeStamp();

    String getUploadedFileName();

    String getDownloadedFileName();

    String getReplyMessageServerId();

    String getReplyMessageUserName();

    String getReplyMessageType();

    String getReplyFullMessage();

    String getIsMessageSync();

    String getPinedMessage();

    int getProgress();

    void setMesageServerId(String mesageServerId);

    void setFullMessage(String fullMessage);

    void setNoteSubject(String noteSubject);

    void setTimeCreatedInTimeStamp(String timeCreatedInTimeStamp);

    void setUploadedFileName(String uploadedFileName);

    void setIsMessageSync(String isMessageSync);

    void setPinedMessage(String pinedMessage);
}
