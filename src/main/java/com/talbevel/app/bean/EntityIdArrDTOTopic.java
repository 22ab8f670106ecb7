package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EntityIdArrDTOTopic implements Serializable {
    @SerializedName("detailresponsereceived")
    private String detailResponseReceived;
    @SerializedName("entityid")
    private String entityid;

    public String getDetailResponseReceived() {
        return detailResponseReceived;
    }

    public void setDetailResponseReceived(String detailResponseReceived) {
        this.detailResponseReceived = detailResponseReceived;
    }

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }
}
