package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniversityDTO implements Serializable {
    @SerializedName("universityshortname")
    private String universityShortname;
    @SerializedName("universitycolor")
    private UniversityColor universityColor;
    @SerializedName("universitylogourl")
    private String universityLogoUrl;
    @SerializedName("universitywidgetlogo")
    private String universityWidgetLogo;
    @SerializedName("universitybaseurl")
    private String universityBaseurl;
    @SerializedName("universityfullname")
    private String universityFullname;
    @SerializedName("universitysupportemail")
    private String universitySupportemail;
    @SerializedName("modsubmissiontype")
    private String modSubmissionType;
    @SerializedName("id")
    private String id;

    public String getUniversityShortname() {
        return universityShortname;
    }

    public UniversityColor getUniversityColor() {
        return universityColor;
    }

    public void setUniversityColor(UniversityColor universityColor) {
        this.universityColor = universityColor;
    }

    public String getUniversityLogoUrl() {
        return universityLogoUrl;
    }

    public void setUniversityLogoUrl(String universityLogoUrl) {
        this.universityLogoUrl = universityLogoUrl;
    }

    public String getUniversityWidgetLogo() {
        return universityWidgetLogo;
    }

    public void setUniversityWidgetLogo(String universityWidgetLogo) {
        this.universityWidgetLogo = universityWidgetLogo;
    }

    public String getUniversityBaseurl() {
        return universityBaseurl;
    }

    public String getUniversityFullname() {
        return universityFullname;
    }

    public void setUniversityFullname(String universityFullname) {
        this.universityFullname = universityFullname;
    }

    public String getUniversitySupportemail() {
        return universitySupportemail;
    }

    public String getModSubmissionType() {
        return modSubmissionType;
    }

    public String getId() {
        return id;
    }

    /**
     * The colours of an organisation, and its terms text.
     */
    public static class UniversityColor implements Serializable {
        @SerializedName("universitycolors")
        private String universityColors;
        @SerializedName("university_secondary_colors")
        private String university_secondary_colors;
        @SerializedName("termscondition")
        private String termsCondition;
        /** 1 when watching a non-mp4 video (e.g. .mov) also records its completion. */
        @SerializedName("ismovfilelogenable")
        private int isMovFileLogEnable;

        public String getUniversityColors() {
            return universityColors;
        }

        public String getUniversity_secondary_colors() {
            return university_secondary_colors;
        }

        public String getTermsCondition() {
            return termsCondition;
        }

        public int getIsMovFileLogEnable() {
            return isMovFileLogEnable;
        }
    }
}
