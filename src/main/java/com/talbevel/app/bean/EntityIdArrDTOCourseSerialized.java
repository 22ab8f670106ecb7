package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EntityIdArrDTOCourseSerialized implements Serializable {
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
