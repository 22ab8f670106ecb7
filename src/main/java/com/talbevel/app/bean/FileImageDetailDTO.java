package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileImageDetailDTO implements Serializable {
    @SerializedName("downloadurl")
    private String downloadURL;
    @SerializedName("filename")
    private String filename;
    @SerializedName("downloadsize")
    private String downloadSize;
    @SerializedName("entityid")
    private String entityId;
    @SerializedName("downloadlocalpath")
    private String downloadLocalPath;
    @SerializedName("tag")
    private String tag;
    @SerializedName("downloadordelete")
    private Boolean downloadOrDelete;

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(String downloadSize) {
        this.downloadSize = downloadSize;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getDownloadLocalPath() {
        return downloadLocalPath;
    }

    public void setDownloadLocalPath(String downloadLocalPath) {
        this.downloadLocalPath = downloadLocalPath;
    }

    public String getTag() {
        return tag;
    }

    public Boolean getDownloadOrDelete() {
        return downloadOrDelete;
    }
}
