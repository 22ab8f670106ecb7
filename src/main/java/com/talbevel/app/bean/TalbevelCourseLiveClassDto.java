package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TalbevelCourseLiveClassDto implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverChecksum;
    @SerializedName("training_courseid")
    private String training_courseId;
    /** The course's live classes, one training_data row each. */
    @SerializedName("data")
    private java.util.ArrayList data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getServerDataLocalChecksum() {
        return serverDataLocalChecksum;
    }

    public void setServerDataLocalChecksum(String serverDataLocalChecksum) {
        this.serverDataLocalChecksum = serverDataLocalChecksum;
    }

    public String getServerChecksum() {
        return serverChecksum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }

    public String getTraining_courseId() {
        return training_courseId;
    }

    public void setTraining_courseId(String training_courseId) {
        this.training_courseId = training_courseId;
    }
}
