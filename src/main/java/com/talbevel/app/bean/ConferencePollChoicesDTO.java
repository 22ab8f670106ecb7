package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConferencePollChoicesDTO implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("votes")
    private String votes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVotes() {
        return votes;
    }
}
