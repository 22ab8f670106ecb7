package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.ObjectStreamField;
import java.io.Serializable;

public class ReferenceLinkDTO implements Serializable {
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("copiedInterLinkingFlag", boolean.class),
            new ObjectStreamField("copiedEntityId", String.class),
            new ObjectStreamField("copiedModuleName", String.class),
            new ObjectStreamField("copiedExtraParams", String.class),
            new ObjectStreamField("copiedEntityName", String.class),
            new ObjectStreamField("startPos", int.class)
    };
    @SerializedName("copiedinterlinkingflag")
    private boolean copiedInterLinkingFlag;
    @SerializedName("copiedentityid")
    private String copiedEntityId;
    @SerializedName("copiedmodulename")
    private String copiedModuleName;
    @SerializedName("copiedextraparams")
    private String copiedExtraParams;
    @SerializedName("copiedentityname")
    private String copiedEntityName;
    @SerializedName("startpos")
    private int startPos;
    @SerializedName("copiedtextstylevalue")
    private android.text.SpannableStringBuilder copiedTextstyleValue;

    public boolean getCopiedInterLinkingFlag() {
        return copiedInterLinkingFlag;
    }

    public void setCopiedInterLinkingFlag(boolean copiedInterLinkingFlag) {
        this.copiedInterLinkingFlag = copiedInterLinkingFlag;
    }

    public String getCopiedEntityId() {
        return copiedEntityId;
    }

    public void setCopiedEntityId(String copiedEntityId) {
        this.copiedEntityId = copiedEntityId;
    }

    public String getCopiedModuleName() {
        return copiedModuleName;
    }

    public void setCopiedModuleName(String copiedModuleName) {
        this.copiedModuleName = copiedModuleName;
    }

    public String getCopiedExtraParams() {
        return copiedExtraParams;
    }

    public void setCopiedExtraParams(String copiedExtraParams) {
        this.copiedExtraParams = copiedExtraParams;
    }

    public String getCopiedEntityName() {
        return copiedEntityName;
    }

    public void setCopiedEntityName(String copiedEntityName) {
        this.copiedEntityName = copiedEntityName;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public android.text.SpannableStringBuilder getCopiedTextstyleValue() {
        return copiedTextstyleValue;
    }

    public void setCopiedTextstyleValue(android.text.SpannableStringBuilder copiedTextstyleValue) {
        this.copiedTextstyleValue = copiedTextstyleValue;
    }
}
