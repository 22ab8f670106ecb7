package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CentralUserDTO implements Serializable {
    @SerializedName("universitybaseurl")
    private String universityBaseurl;
    @SerializedName("email")
    private String email;
    @SerializedName("enrollmentnumber")
    private String enrollmentnumber;
    @SerializedName("username")
    private String username;
    @SerializedName("universityshortname")
    private String universityShortname;
    @SerializedName("universitylogourl")
    private UniversityLogoUrl universitylogourl;
    @SerializedName("uni_widget")
    private String uni_widget;
    @SerializedName("menus")
    private com.talbevel.app.bean.MenuDTO menus;
    @SerializedName("labeldata")
    private com.talbevel.app.bean.LabelDTO labelData;
    @SerializedName("modified_time")
    private int modified_time;
    @SerializedName("universityid")
    private String universityId;
    @SerializedName("universitysupportemail")
    private String universitySupportEmail;
    @SerializedName("universityfullname")
    private String universityFullname;
    @SerializedName("whichfield")
    private String whichField;
    @SerializedName("checkuser")
    private String checkUser;
    @SerializedName("universitycolors")
    private UniversityDTO.UniversityColor universityColors;
    @SerializedName("status")
    private int status;

    public String getUniversityBaseurl() {
        return universityBaseurl;
    }

    public String getEmail() {
        return email;
    }

    public String getEnrollmentnumber() {
        return enrollmentnumber;
    }

    public String getUsername() {
        return username;
    }

    public String getUniversityShortname() {
        return universityShortname;
    }

    public UniversityLogoUrl getUniversitylogourl() {
        return universitylogourl;
    }

    public String getUni_widget() {
        return uni_widget;
    }

    public com.talbevel.app.bean.MenuDTO getMenus() {
        return menus;
    }

    public void setMenus(com.talbevel.app.bean.MenuDTO menus) {
        this.menus = menus;
    }

    public com.talbevel.app.bean.LabelDTO getLabelData() {
        return labelData;
    }

    public void setLabelData(com.talbevel.app.bean.LabelDTO labelData) {
        this.labelData = labelData;
    }

    public int getModified_time() {
        return modified_time;
    }

    public String getUniversityId() {
        return universityId;
    }

    public String getUniversitySupportEmail() {
        return universitySupportEmail;
    }

    public String getUniversityFullname() {
        return universityFullname;
    }

    public String getWhichField() {
        return whichField;
    }

    public void setWhichField(String whichField) {
        this.whichField = whichField;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public UniversityDTO.UniversityColor getUniversityColors() {
        return universityColors;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The logo files of an organisation.
     */
    public static class UniversityLogoUrl implements Serializable {
        @SerializedName("universitylogo")
        private UniversityLogo universityLogo;

        public UniversityLogo getUniversityLogo() {
            return universityLogo;
        }
    }

    /**
     * The logo file names by screen density.
     */
    public static class UniversityLogo implements Serializable {
        @SerializedName("hdpi")
        private String hdpi;

        public String getHdpi() {
            return hdpi;
        }
    }
}
