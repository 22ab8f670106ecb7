package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeTableDTO implements Serializable {
    @SerializedName("event_server_id")
    private String event_server_id;
    @SerializedName("timestart")
    private String timestart;
    @SerializedName("descriptionobject")
    private com.talbevel.app.bean.TimeTableObjectDTO descriptionObject;
    @SerializedName("name")
    private String name;

    public String getEvent_server_id() {
        return event_server_id;
    }

    public void setEvent_server_id(String event_server_id) {
        this.event_server_id = event_server_id;
    }

    public String getTimestart() {
        return timestart;
    }

    public void setTimestart(String timestart) {
        this.timestart = timestart;
    }

    public com.talbevel.app.bean.TimeTableObjectDTO getDescriptionObject() {
        return descriptionObject;
    }

    public void setDescriptionObject(com.talbevel.app.bean.TimeTableObjectDTO descriptionObject) {
        this.descriptionObject = descriptionObject;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
