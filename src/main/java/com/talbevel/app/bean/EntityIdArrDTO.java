package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class EntityIdArrDTO implements Serializable {
    @SerializedName("entityid")
    private String entityId;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("entitymodifiedtime")
    private String entityModifiedTime;
    @SerializedName("visible")
    private String visible;
    @SerializedName("sequence")
    private String sequence;
    @SerializedName("setservicedatastatus")
    private String setServiceDataStatus;
    @SerializedName("maxdate")
    private String maxDate;
    private transient File filePath;
    @SerializedName("detailresponsereceived")
    private String detailResponseReceived;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("moduletype")
    private String moduleType;
    @SerializedName("fromlogin")
    private boolean fromLogin;
    @SerializedName("oldpassword")
    private String oldPassword;
    @SerializedName("newpassword")
    private String newPassword;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getEntityModifiedTime() {
        return entityModifiedTime;
    }

    public void setEntityModifiedTime(String entityModifiedTime) {
        this.entityModifiedTime = entityModifiedTime;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSetServiceDataStatus() {
        return setServiceDataStatus;
    }

    public void setSetServiceDataStatus(String setServiceDataStatus) {
        this.setServiceDataStatus = setServiceDataStatus;
    }

    public String getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(String maxDate) {
        this.maxDate = maxDate;
    }

    public File getFilePath() {
        return filePath;
    }

    public String getDetailResponseReceived() {
        return detailResponseReceived;
    }

    public void setDetailResponseReceived(String detailResponseReceived) {
        this.detailResponseReceived = detailResponseReceived;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public boolean getFromLogin() {
        return fromLogin;
    }

    public void setFromLogin(boolean fromLogin) {
        this.fromLogin = fromLogin;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
