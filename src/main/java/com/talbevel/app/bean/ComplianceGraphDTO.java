package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComplianceGraphDTO implements Serializable {
    @SerializedName("tabid")
    private String tabId;
    @SerializedName("graphid")
    private String graphId;
    @SerializedName("modifiedtime")
    private String modifiedTime;
    @SerializedName("graphlable")
    private String graphlable;
    @SerializedName("complete")
    private int complete;
    @SerializedName("incomplete")
    private int incomplete;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getGraphId() {
        return graphId;
    }

    public void setGraphId(String graphId) {
        this.graphId = graphId;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getGraphlable() {
        return graphlable;
    }

    public void setGraphlable(String graphlable) {
        this.graphlable = graphlable;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getIncomplete() {
        return incomplete;
    }

    public void setIncomplete(int incomplete) {
        this.incomplete = incomplete;
    }
}
