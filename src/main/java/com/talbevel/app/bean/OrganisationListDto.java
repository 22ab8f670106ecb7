package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisationListDto implements Serializable {
    @SerializedName("organisationlistbeen")
    private java.util.ArrayList organisationListBeen;

    public java.util.ArrayList getOrganisationListBeen() {
        return organisationListBeen;
    }
}
