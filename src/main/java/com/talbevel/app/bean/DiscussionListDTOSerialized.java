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
}
