package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileChooseDto implements Serializable {
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("filepath")
    private String filePath;
    @SerializedName("isuri")
    private boolean isUri;
    /** Server address of a file that was already submitted. */
    @SerializedName("fileserverurl")
    private String fileServerUrl;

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

    public boolean isUri() {
        return isUri;
    }

    public void setIsUri(boolean isUri) {
        this.isUri = isUri;
    }

    public String getFileServerUrl() {
        return fileServerUrl;
    }

    public void setFileServerUrl(String fileServerUrl) {
        this.fileServerUrl = fileServerUrl;
    }
}
