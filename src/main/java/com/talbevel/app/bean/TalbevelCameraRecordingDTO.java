package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TalbevelCameraRecordingDTO implements Serializable {
    @SerializedName("cameraopen")
    private boolean cameraOpen;
    @SerializedName("videourl")
    private String videoUrl;
    @SerializedName("listvideofiles")
    private java.util.ArrayList listVideoFiles;
    @SerializedName("cameraexist")
    private boolean cameraExist;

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

    public boolean getCameraExist() {
        return cameraExist;
    }

    public void setCameraExist(boolean cameraExist) {
        this.cameraExist = cameraExist;
    }

    private static TalbevelCameraRecordingDTO instance;

    /**
     * The recording being made; the camera screens fill it and read it back.
     */
    public static synchronized TalbevelCameraRecordingDTO getCameraRecordDtoInstance() {
        if (instance == null) {
            instance = new TalbevelCameraRecordingDTO();
        }
        return instance;
    }
}
