package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddContentUploadDTO implements Serializable {
    @SerializedName("video_width_resol")
    private String video_width_resol;
    @SerializedName("video_height_resol")
    private String video_height_resol;
    @SerializedName("descrip")
    private String descrip;
    @SerializedName("subp")
    private String subp;
    @SerializedName("fileName")
    private java.util.ArrayList<String> fileName;
    @SerializedName("filepath")
    private java.util.ArrayList<String> filePath;
    @SerializedName("mp4only")
    private boolean mp4Only;
    @SerializedName("mp3only")
    private boolean mp3Only;
    @SerializedName("navigationactivityname")
    private String navigationActivityName;
    @SerializedName("serverurl")
    private String serverUrl;
    @SerializedName("topicid")
    private java.util.ArrayList<String> topicId;
    @SerializedName("blockid")
    private String blockId;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("urltimestamp")
    private String urlTimeStamp;
    @SerializedName("urllocaldevicetoken")
    private String urlLocalDeviceToken;
    @SerializedName("token")
    private String token;
    @SerializedName("mediatype")
    private String mediatype;
    @SerializedName("moduletype")
    private String moduleType;

    public String getVideo_width_resol() {
        return video_width_resol;
    }

    public String getVideo_height_resol() {
        return video_height_resol;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getSubp() {
        return subp;
    }

    public java.util.ArrayList<String> getFileName() {
        return fileName;
    }

    public void setFileName(java.util.ArrayList<String> fileName) {
        this.fileName = fileName;
    }

    public java.util.ArrayList<String> getFilePath() {
        return filePath;
    }

    public void setFilePath(java.util.ArrayList<String> filePath) {
        this.filePath = filePath;
    }

    public boolean getMp4Only() {
        return mp4Only;
    }

    public void setMp4Only(boolean mp4Only) {
        this.mp4Only = mp4Only;
    }

    public boolean getMp3Only() {
        return mp3Only;
    }

    public void setMp3Only(boolean mp3Only) {
        this.mp3Only = mp3Only;
    }

    public String getNavigationActivityName() {
        return navigationActivityName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public java.util.ArrayList<String> getTopicId() {
        return topicId;
    }

    public void setTopicId(java.util.ArrayList<String> topicId) {
        this.topicId = topicId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUrlTimeStamp() {
        return urlTimeStamp;
    }

    public void setUrlTimeStamp(String urlTimeStamp) {
        this.urlTimeStamp = urlTimeStamp;
    }

    public String getUrlLocalDeviceToken() {
        return urlLocalDeviceToken;
    }

    public void setUrlLocalDeviceToken(String urlLocalDeviceToken) {
        this.urlLocalDeviceToken = urlLocalDeviceToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMediatype() {
        return mediatype;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    private static AddContentUploadDTO instance;

    /**
     * The upload being prepared; screens fill it in steps and the sending service reads it.
     */
    public static synchronized AddContentUploadDTO getAddContentUploadDTOInstance() {
        if (instance == null) {
            instance = new AddContentUploadDTO();
        }
        return instance;
    }
}
