package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TalbevelCameraRecordingDTO implements Serializable {
    @SerializedName("camerarecorddtoinstance")
    private TalbevelCameraRecordingDTO cameraRecordDtoInstance;
    @SerializedName("cameraopen")
    private boolean cameraOpen;
    @SerializedName("videourl")
    private String videoUrl;
    @SerializedName("listvideofiles")
    private java.util.ArrayList listVideoFiles;

    public TalbevelCameraRecordingDTO getCameraRecordDtoInstance() {
        return cameraRecordDtoInstance;
    }

    public boolean getCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(boolean cameraOpen) {
        this.cameraOpen = cameraOpen;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public java.util.ArrayList getListVideoFiles() {
        return listVideoFiles;
    }
}
