package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityArrayListSerialized implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("client_recieved")
    private int client_recieved;
    @SerializedName("listdto")
    private java.util.ArrayList<CommunityDetailDTO> listDto;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getClient_recieved() {
        return client_recieved;
    }

    public void setClient_recieved(int client_recieved) {
        this.client_recieved = client_recieved;
    }

    public java.util.ArrayList<CommunityDetailDTO> getListDto() {
        return listDto;
    }
}
