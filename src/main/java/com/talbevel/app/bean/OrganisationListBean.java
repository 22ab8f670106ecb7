package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisationListBean implements Serializable {
    @SerializedName("imagepath")
    private String imagepath;
    @SerializedName("organizationname")
    private String organizationName;
    @SerializedName("organizationemail")
    private String organizationEmail;
    @SerializedName("organizationcontact")
    private String organizationContact;
    @SerializedName("summary")
    private String summary;
    @SerializedName("organizationid")
    private String organizationId;

    public String getImagepath() {
        return imagepath;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOrganizationEmail() {
        return organizationEmail;
    }

    public String getOrganizationContact() {
        return organizationContact;
    }

    public String getSummary() {
        return summary;
    }

    public String getOrganizationId() {
        return organizationId;
    }
}
