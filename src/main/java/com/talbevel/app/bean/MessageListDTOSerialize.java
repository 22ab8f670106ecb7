package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageListDTOSerialize implements Serializable {
    @SerializedName("useridfrom")
    private String useridfrom;
    @SerializedName("timecreated")
    private String timecreated;
    @SerializedName("role")
    private String role;
    @SerializedName("fullmessage")
    private String fullmessage;
    @SerializedName("useridto")
    private String useridto;
    @SerializedName("sendername")
    private String sendername;
    @SerializedName("msgid")
    private String msgId;

    public String getUseridfrom() {
        return useridfrom;
    }

    public void setUseridfrom(String useridfrom) {
        this.useridfrom = useridfrom;
    }

    public String getTimecreated() {
        return timecreated;
    }

    public void setTimecreated(String timecreated) {
        this.timecreated = timecreated;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public android.text.SpannableStringBuilder getFullmessage() {
        return fullmessage == null ? null : new android.text.SpannableStringBuilder(fullmessage);
    }

    public void setFullmessage(android.text.SpannableStringBuilder fullmessage) {
        this.fullmessage = fullmessage == null ? null : fullmessage.toString();
    }

    public String getUseridto() {
        return useridto;
    }

    public void setUseridto(String useridto) {
        this.useridto = useridto;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getMsgId() {
        return msgId;
    }
}
