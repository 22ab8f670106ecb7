package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageListArrayDTOSerialize implements Serializable {
    @SerializedName("data")
    private List<MessageListDTOSerialize> data;
    @SerializedName("status")
    private int status;

    public List<MessageListDTOSerialize> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
