package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScrollDto implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("spendtime")
    private long spendTime;
    @SerializedName("idletime")
    private long idleTime;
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
    // Set from the page's report of whether the block is shown; a block counts as shown until then.
    private boolean blockVisible = true;

    public String getId() {
        return id;
    }

    public long getSpendTime() {
        return spendTime;
    }

    public long getIdleTime() {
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

    public boolean isBlockVisible() {
        return blockVisible;
    }

    public void setBlockVisible(boolean blockVisible) {
        this.blockVisible = blockVisible;
    }

    // Set while the page is laid out: the block's scaled height and the scroll offset of its end.
    private long height;
    private long scrollPosition;

    public void setId(String id) {
        this.id = id;
    }

    public void setSpendTime(long spendTime) {
        this.spendTime = spendTime;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(long scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
}
