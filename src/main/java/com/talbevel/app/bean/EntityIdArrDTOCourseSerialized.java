package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EntityIdArrDTOCourseSerialized implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("timemodified")
    private long timemodified;

    public int getId() {
        return id;
    }

    public long getTimemodified() {
        return timemodified;
    }
}
