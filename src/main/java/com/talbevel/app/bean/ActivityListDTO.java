package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityListDTO implements Serializable {
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("modifiedtime")
    private String modifiedTime;
    @SerializedName("description")
    private String description;
    @SerializedName("activityname")
    private String activityName;
    @SerializedName("cmid")
    private String cmid;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("type")
    private String type;
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("visible")
    private String visible;
    @SerializedName("sequence")
    private String sequence;
    @SerializedName("cuttofftime")
    private String cuttOffTime;
    @SerializedName("maxfilesize")
    private String maxFileSize;
    @SerializedName("maxfilecount")
    private String maxFileCount;
    @SerializedName("status")
    private String status;
    @SerializedName("modname")
    private String modName;
    @SerializedName("listgradefile")
    private String listGradeFile;
    @SerializedName("comment")
    private String comment;
    @SerializedName("gradevalue")
    private String gradeValue;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getCuttOffTime() {
        return cuttOffTime;
    }

    public void setCuttOffTime(String cuttOffTime) {
        this.cuttOffTime = cuttOffTime;
    }

    public String getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(String maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public String getMaxFileCount() {
        return maxFileCount;
    }

    public void setMaxFileCount(String maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getModName() {
        return modName;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public String getListGradeFile() {
        return listGradeFile;
    }

    public void setListGradeFile(String listGradeFile) {
        this.listGradeFile = listGradeFile;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGradeValue() {
        return gradeValue;
    }

    public void setGradeValue(String gradeValue) {
        this.gradeValue = gradeValue;
    }
}
