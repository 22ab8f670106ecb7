package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileAttachDTO implements Serializable {
    @SerializedName("filepath")
    private String filePath;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("blockid")
    private String blockId;
    @SerializedName("blockuniqueid")
    private String blockUniqueId;

    public String getFilePath() {
        return filePath;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getBlockId() {
        return blockId;
    }

    public String getBlockUniqueId() {
        return blockUniqueId;
    }
}
