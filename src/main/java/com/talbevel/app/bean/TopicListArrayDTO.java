package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicListArrayDTO implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("topiclist")
    private java.util.ArrayList<com.talbevel.app.bean.TopicListDTO> topicList;
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverChecksum;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.ArrayList<com.talbevel.app.bean.TopicListDTO> getTopicList() {
        return topicList;
    }

    public void setTopicList(java.util.ArrayList<com.talbevel.app.bean.TopicListDTO> topicList) {
        this.topicList = topicList;
    }

    public String getServerDataLocalChecksum() {
        return serverDataLocalChecksum;
    }

    public void setServerDataLocalChecksum(String serverDataLocalChecksum) {
        this.serverDataLocalChecksum = serverDataLocalChecksum;
    }

    public String getServerChecksum() {
        return serverChecksum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }
}
