package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicListDTO implements Serializable {
    @SerializedName("topicid")
    private String topicId;
    @SerializedName("completion")
    private String completion;
    @SerializedName("topicreadcount")
    private String topicReadCount;
    @SerializedName("topicreadtime")
    private String topicReadTime;
    @SerializedName("lastaccesstime")
    private String lastAccessTime;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("courseId")
    private String courseId;
    @SerializedName("topiclockstatus")
    private String topicLockStatus;
    @SerializedName("topiclockmodulename")
    private String topicLockModuleName;
    @SerializedName("topiclockmessage")
    private String topicLockMessage;
    @SerializedName("starttime")
    private String starttime;
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("name")
    private String name;
    @SerializedName("issync")
    private String isSync;
    @SerializedName("active")
    private boolean active;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getTopicReadCount() {
        return topicReadCount;
    }

    public void setTopicReadCount(String topicReadCount) {
        this.topicReadCount = topicReadCount;
    }

    public String getTopicReadTime() {
        return topicReadTime;
    }

    public void setTopicReadTime(String topicReadTime) {
        this.topicReadTime = topicReadTime;
    }

    public String getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(String lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTopicLockStatus() {
        return topicLockStatus;
    }

    public void setTopicLockStatus(String topicLockStatus) {
        this.topicLockStatus = topicLockStatus;
    }

    public String getTopicLockModuleName() {
        return topicLockModuleName;
    }

    public void setTopicLockModuleName(String topicLockModuleName) {
        this.topicLockModuleName = topicLockModuleName;
    }

    public String getTopicLockMessage() {
        return topicLockMessage;
    }

    public void setTopicLockMessage(String topicLockMessage) {
        this.topicLockMessage = topicLockMessage;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
