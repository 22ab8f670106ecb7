package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UniversityArrayListDTO implements Serializable {
    @SerializedName("client_recieved")
    private int client_recieved;
    @SerializedName("listdto")
    private ArrayList<UniversityDTO> listDto;
    @SerializedName("status")
    private String status;

    public int getClient_recieved() {
        return client_recieved;
    }

    public void setClient_recieved(int client_recieved) {
        this.client_recieved = client_recieved;
    }

    public ArrayList<UniversityDTO> getListDto() {
        return listDto;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
