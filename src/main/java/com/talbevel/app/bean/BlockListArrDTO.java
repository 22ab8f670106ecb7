package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlockListArrDTO implements Serializable {
    @SerializedName("blockname")
    private String blockName;
    @SerializedName("blocksummary")
    private String blockSummary;
    @SerializedName("blocktopicid")
    private String blocktopicId;
    @SerializedName("blockid")
    private String blockId;
    @SerializedName("blockcourseid")
    private String blockCourseId;
    @SerializedName("blockforumcheck")
    private boolean blockForumCheck;
    @SerializedName("sequence")
    private String sequence;
    @SerializedName("blockuniqueid")
    private String blockUniqueId;
    @SerializedName("isblocksynced")
    private String isblockSynced;
    @SerializedName("blocktopicsection")
    private String blockTopicSection;
    @SerializedName("blockmodifiedtime")
    private String blockModifiedTime;
    @SerializedName("blockactivitiesarraylist")
    private java.util.ArrayList<com.talbevel.app.bean.ActivityBlockDTO> blockActivitiesArrayList;

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBlockSummary() {
        return blockSummary;
    }

    public void setBlockSummary(String blockSummary) {
        this.blockSummary = blockSummary;
    }

    public String getBlocktopicId() {
        return blocktopicId;
    }

    public void setBlocktopicId(String blocktopicId) {
        this.blocktopicId = blocktopicId;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockCourseId() {
        return blockCourseId;
    }

    public void setBlockCourseId(String blockCourseId) {
        this.blockCourseId = blockCourseId;
    }

    public boolean isBlockForumCheck() {
        return blockForumCheck;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getBlockUniqueId() {
        return blockUniqueId;
    }

    public void setBlockUniqueId(String blockUniqueId) {
        this.blockUniqueId = blockUniqueId;
    }

    public String getIsblockSynced() {
        return isblockSynced;
    }

    public void setIsblockSynced(String isblockSynced) {
        this.isblockSynced = isblockSynced;
    }

    public String getBlockTopicSection() {
        return blockTopicSection;
    }

    public void setBlockTopicSection(String blockTopicSection) {
        this.blockTopicSection = blockTopicSection;
    }

    public String getBlockModifiedTime() {
        return blockModifiedTime;
    }

    public java.util.ArrayList<com.talbevel.app.bean.ActivityBlockDTO> getBlockActivitiesArrayList() {
        return blockActivitiesArrayList;
    }

    public void setBlockActivitiesArrayList(java.util.ArrayList<com.talbevel.app.bean.ActivityBlockDTO> blockActivitiesArrayList) {
        this.blockActivitiesArrayList = blockActivitiesArrayList;
    }
}
