package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResourceListDTO implements Serializable {
    @SerializedName("cmid")
    private String cmid;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("name")
    private String name;
    @SerializedName("modifiedtime")
    private String modifiedTime;

    public String getCmid() {
        return cmid;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getName() {
        return name;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }
}
