package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisationCategoryDTO implements Serializable {
    @SerializedName("organisationlistbeanarraylist")
    private java.util.ArrayList<OrganisationListBean> organisationListBeanArrayList;
    @SerializedName("organisationcategorybeen")
    private String organisationCategoryBeen;
    @SerializedName("actualtotalcategory")
    private long actualtotalCategory;

    public java.util.ArrayList<OrganisationListBean> getOrganisationListBeanArrayList() {
        return organisationListBeanArrayList;
    }

    public String getOrganisationCategoryBeen() {
        return organisationCategoryBeen;
    }

    public long getActualtotalCategory() {
        return actualtotalCategory;
    }
}
