package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookMarkListDto implements Serializable {
    @SerializedName("bookmarkid")
    private String bookmarkId;
    @SerializedName("liststatus")
    private String listStatus;
    @SerializedName("block_unique_id")
    private String block_unique_id;
    @SerializedName("topic_name")
    private String topic_name;
    @SerializedName("blocksummery")
    private String blockSummery;
    @SerializedName("topic_server_id")
    private String topic_server_id;
    @SerializedName("course_server_id")
    private String course_server_id;
    @SerializedName("full_name")
    private String full_name;
    @SerializedName("bkcolor")
    private String bkcolor;
    @SerializedName("cmid")
    private String cmid;
    @SerializedName("description")
    private String description;
    @SerializedName("activitycount")
    private String activityCount;
    @SerializedName("cmtopicavail")
    private boolean cmTopicAvail;
    @SerializedName("cmtopicavailmsg")
    private String cmTopicAvailMsg;

    public String getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(String bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public String getListStatus() {
        return listStatus;
    }

    public void setListStatus(String listStatus) {
        this.listStatus = listStatus;
    }

    public String getBlock_unique_id() {
        return block_unique_id;
    }

    public void setBlock_unique_id(String block_unique_id) {
        this.block_unique_id = block_unique_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getBlockSummery() {
        return blockSummery;
    }

    public void setBlockSummery(String blockSummery) {
        this.blockSummery = blockSummery;
    }

    public String getTopic_server_id() {
        return topic_server_id;
    }

    public void setTopic_server_id(String topic_server_id) {
        this.topic_server_id = topic_server_id;
    }

    public String getCourse_server_id() {
        return course_server_id;
    }

    public void setCourse_server_id(String course_server_id) {
        this.course_server_id = course_server_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getBkcolor() {
        return bkcolor;
    }

    public void setBkcolor(String bkcolor) {
        this.bkcolor = bkcolor;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }

    public boolean getCmTopicAvail() {
        return cmTopicAvail;
    }

    public void setCmTopicAvail(boolean cmTopicAvail) {
        this.cmTopicAvail = cmTopicAvail;
    }

    public String getCmTopicAvailMsg() {
        return cmTopicAvailMsg;
    }

    public void setCmTopicAvailMsg(String cmTopicAvailMsg) {
        this.cmTopicAvailMsg = cmTopicAvailMsg;
    }
}
