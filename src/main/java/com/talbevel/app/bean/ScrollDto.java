package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScrollDto implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("spendtime")
    private String spendTime;
    @SerializedName("idletime")
    private String idleTime;
    @SerializedName("weightage")
    private int weightage;
    @SerializedName("summery")
    private String summery;
    @SerializedName("noofvideos")
    private int noOfVideos;
    @SerializedName("topposition")
    private double topPosition;
    @SerializedName("bottomposition")
    private double bottomPosition;

    public String getId() {
        return id;
    }

    public String getSpendTime() {
        return spendTime;
    }

    public String getIdleTime() {
        return idleTime;
    }

    public int getWeightage() {
        return weightage;
    }

    public String getSummery() {
        return summery;
    }

    public int getNoOfVideos() {
        return noOfVideos;
    }

    public double getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(double topPosition) {
        this.topPosition = topPosition;
    }

    public double getBottomPosition() {
        return bottomPosition;
    }

    public void setBottomPosition(double bottomPosition) {
        this.bottomPosition = bottomPosition;
    }
}
