package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SNSDataDTO implements Serializable {
    @SerializedName("sync_required")
    private boolean sync_required;
    @SerializedName("show_notification")
    private boolean show_notification;
    @SerializedName("course_id")
    private String course_id;
    @SerializedName("notification_type")
    private String notification_type;
    @SerializedName("activity_name")
    private String activity_name;
    @SerializedName("course_name")
    private String course_name;
    @SerializedName("activity_id")
    private String activity_id;
    @SerializedName("activity_type")
    private String activity_type;
    @SerializedName("activity_cmid")
    private String activity_cmid;
    @SerializedName("forumdiscussionid")
    private String forumDiscussionId;
    @SerializedName("forumdiscussionname")
    private String forumDiscussionName;
    @SerializedName("notificationid")
    private String notificationId;

    public boolean isSync_required() {
        return sync_required;
    }

    public boolean isShow_notification() {
        return show_notification;
    }

    public void setShow_notification(boolean show_notification) {
        this.show_notification = show_notification;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getActivity_cmid() {
        return activity_cmid;
    }

    public String getForumDiscussionId() {
        return forumDiscussionId;
    }

    public void setForumDiscussionId(String forumDiscussionId) {
        this.forumDiscussionId = forumDiscussionId;
    }

    public String getForumDiscussionName() {
        return forumDiscussionName;
    }

    public void setForumDiscussionName(String forumDiscussionName) {
        this.forumDiscussionName = forumDiscussionName;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
