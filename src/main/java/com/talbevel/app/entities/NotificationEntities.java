package com.talbevel.app.entities;

import java.io.Serializable;

/**
 * An entry of the in-app notification list that the sync keeps in its cache file: the action's
 * type, entity and JSON value, whose user it is and when it was made, and whether it is hidden
 * or shown as a notification.
 */
public class NotificationEntities implements Serializable {
    private static final long serialVersionUID = 1L;

    private String activityClassName;
    private String activityType;
    private String activityValue;
    private String entityId;
    private String eventName;
    private String hideActivity;
    private String modifiedTime;
    private int showAsNotification;
    private int syncId;
    private String userId;

    public String getActivityClassName() { return activityClassName; }
    public void setActivityClassName(String activityClassName) { this.activityClassName = activityClassName; }
    public String getActivityType() { return activityType; }
    public void setActivityType(String activityType) { this.activityType = activityType; }
    public String getActivityValue() { return activityValue; }
    public void setActivityValue(String activityValue) { this.activityValue = activityValue; }
    public String getEntityId() { return entityId; }
    public void setEntityId(String entityId) { this.entityId = entityId; }
    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public String getHideActivity() { return hideActivity; }
    public void setHideActivity(String hideActivity) { this.hideActivity = hideActivity; }
    public String getModifiedTime() { return modifiedTime; }
    public void setModifiedTime(String modifiedTime) { this.modifiedTime = modifiedTime; }
    public int getShowAsNotification() { return showAsNotification; }
    public void setShowAsNotification(int showAsNotification) { this.showAsNotification = showAsNotification; }
    public int getSyncId() { return syncId; }
    public void setSyncId(int syncId) { this.syncId = syncId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
