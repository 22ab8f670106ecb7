package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrganisationCategoryDTO implements Serializable {
    @SerializedName("organisationlistbeanarraylist")
    private java.util.ArrayList<OrganisationListBean> organisationListBeanArrayList;
    @SerializedName("organisationcategorybeen")
    private java.util.ArrayList<OrganisationCategoryBean> organisationCategoryBeen;
    @SerializedName("actualtotalcategory")
    private long actualtotalCategory;

    public java.util.ArrayList<OrganisationListBean> getOrganisationListBeanArrayList() {
        return organisationListBeanArrayList;
    }

    public java.util.ArrayList<OrganisationCategoryBean> getOrganisationCategoryBeen() {
        return organisationCategoryBeen;
    }

    public long getActualtotalCategory() {
        return actualtotalCategory;
    }
}
