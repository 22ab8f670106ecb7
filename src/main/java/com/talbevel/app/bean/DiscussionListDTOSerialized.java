package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiscussionListDTOSerialized implements Serializable {
    @SerializedName("forumid")
    private String forumid;
    @SerializedName("discussionid")
    private String discussionid;
    @SerializedName("timemodified")
    private String timemodified;
    @SerializedName("courseid")
    private String courseid;
    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;
    @SerializedName("description")
    private String description;
    @SerializedName("userid")
    private String userid;
    @SerializedName("syncstatus")
    private String syncStatus;
    @SerializedName("attachmentdtolist")
    private List<FileAttachmentDTO> attachmentDTOList;
    @SerializedName("localId")
    private String localId;
    /** The names of the attached files, separated by "|||" (column file_name). */
    @SerializedName("uploadedfiles")
    private String uploadedFileName;
    /** Posts in the discussion (ForumEntity's child_count). */
    @SerializedName("child_count")
    private int childCount;

    public String getForumid() {
        return forumid;
    }

    public String getDiscussionid() {
        return discussionid;
    }

    public String getTimemodified() {
        return timemodified;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getDescription() {
        return description;
    }

    public String getUserid() {
        return userid;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public List<FileAttachmentDTO> getAttachmentDTOList() {
        return attachmentDTOList;
    }

    public String getLocalId() {
        return localId;
    }

    public void setForumid(String forumid) {
        this.forumid = forumid;
    }

    public void setTimemodified(String timemodified) {
        this.timemodified = timemodified;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setAttachmentDTOList(List<FileAttachmentDTO> attachmentDTOList) {
        this.attachmentDTOList = attachmentDTOList;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getUploadedFileName() {
        return uploadedFileName;
    }

    public void setUploadedFileName(String uploadedFileName) {
        this.uploadedFileName = uploadedFileName;
    }
}
