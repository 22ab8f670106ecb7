package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BroadcastListSerializedDTO implements Serializable {
    @SerializedName("fromuserid")
    private String fromUserID;
    @SerializedName("message")
    private String message;
    @SerializedName("courseid")
    private String courseID;

    public String getFromUserID() {
        return fromUserID;
    }

    public String getMessage() {
        return message;
    }

    public String getCourseID() {
        return courseID;
    }
}
