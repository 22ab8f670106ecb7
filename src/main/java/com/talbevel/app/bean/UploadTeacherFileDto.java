package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadTeacherFileDto implements Serializable {
    @SerializedName("filesubmitid")
    private String fileSubmitId;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("filepath")
    private String filePath;
    @SerializedName("blockid")
    private String blockId;
    @SerializedName("submitserverid")
    private String submitServerId;

    public String getFileSubmitId() {
        return fileSubmitId;
    }

    public void setFileSubmitId(String fileSubmitId) {
        this.fileSubmitId = fileSubmitId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getSubmitServerId() {
        return submitServerId;
    }
}
