package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageListDTO implements Serializable {
    @SerializedName("serverstatus")
    private String serverStatus;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("sendername")
    private String sendername;
    @SerializedName("fullmessage")
    private String fullmessage;
    @SerializedName("subject")
    private String subject;
    @SerializedName("useridto")
    private String useridto;
    @SerializedName("useridfrom")
    private String useridfrom;
    @SerializedName("askteacher")
    private String askTeacher;
    @SerializedName("adminmessage")
    private boolean adminMessage;
    @SerializedName("messagetype")
    private int messageType;

    public String getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(String serverStatus) {
        this.serverStatus = serverStatus;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getFullmessage() {
        return fullmessage;
    }

    public void setFullmessage(String fullmessage) {
        this.fullmessage = fullmessage;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUseridto() {
        return useridto;
    }

    public void setUseridto(String useridto) {
        this.useridto = useridto;
    }

    public String getUseridfrom() {
        return useridfrom;
    }

    public void setUseridfrom(String useridfrom) {
        this.useridfrom = useridfrom;
    }

    public String getAskTeacher() {
        return askTeacher;
    }

    public void setAskTeacher(String askTeacher) {
        this.askTeacher = askTeacher;
    }

    public boolean isAdminMessage() {
        return adminMessage;
    }

    public void setAdminMessage(boolean adminMessage) {
        this.adminMessage = adminMessage;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
