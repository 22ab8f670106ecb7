package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AwardListDTOSeriliazed implements Serializable {
    @SerializedName("description")
    private String description;
    @SerializedName("name")
    private String name;
    @SerializedName("dateissued")
    private String dateissued;
    @SerializedName("badgeexpiry")
    private String badgeexpiry;
    @SerializedName("evidence")
    private String evidence;
    @SerializedName("badgeCriteria")
    private String badgeCriteria;
    @SerializedName("issuername")
    private String issuername;
    /** The badge image's address (award_and_achievement.badgeImageUrl). */
    @SerializedName("filepath")
    private String filepath;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getDateissued() {
        return dateissued;
    }

    public String getBadgeexpiry() {
        return badgeexpiry;
    }

    public String getEvidence() {
        return evidence;
    }

    public String getBadgeCriteria() {
        return badgeCriteria;
    }

    public String getIssuername() {
        return issuername;
    }

    public String getFilepath() {
        return filepath;
    }
}
