package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisationListDto implements Serializable {
    @SerializedName("organisationlistbeen")
    private java.util.ArrayList<OrganisationListBean> organisationListBeen;

    public java.util.ArrayList<OrganisationListBean> getOrganisationListBeen() {
        return organisationListBeen;
    }
}
