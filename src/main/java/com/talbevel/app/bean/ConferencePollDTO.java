package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ConferencePollDTO implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("timeopen")
    private String timeopen;
    @SerializedName("timeclose")
    private String timeclose;
    @SerializedName("id")
    private String id;
    @SerializedName("poll_event_id")
    private String poll_eventId;
    @SerializedName("submittedoptionid")
    private String submittedOptionId;
    @SerializedName("syncstatus")
    private String syncStatus;
    @SerializedName("getsubmittedoptionname")
    private String getSubmittedOptionName;
    @SerializedName("description")
    private String description;
    @SerializedName("choiceoptions")
    private ArrayList<ConferencePollChoicesDTO> choiceoptions;

    public String getName() {
        return name;
    }

    public String getTimeopen() {
        return timeopen;
    }

    public String getTimeclose() {
        return timeclose;
    }

    public String getId() {
        return id;
    }

    public String getPoll_eventId() {
        return poll_eventId;
    }

    public void setPoll_eventId(String poll_eventId) {
        this.poll_eventId = poll_eventId;
    }

    public String getSubmittedOptionId() {
        return submittedOptionId;
    }

    public void setSubmittedOptionId(String submittedOptionId) {
        this.submittedOptionId = submittedOptionId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getGetSubmittedOptionName() {
        return getSubmittedOptionName;
    }

    public void setGetSubmittedOptionName(String getSubmittedOptionName) {
        this.getSubmittedOptionName = getSubmittedOptionName;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<ConferencePollChoicesDTO> getChoiceoptions() {
        return choiceoptions;
    }
}
