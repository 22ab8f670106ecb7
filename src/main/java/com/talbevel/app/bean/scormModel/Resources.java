package com.talbevel.app.bean.scormModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Resources implements Serializable {
    @SerializedName("resource")
    private java.util.ArrayList<com.talbevel.app.bean.scormModel.Resource> resource;

    public java.util.ArrayList<com.talbevel.app.bean.scormModel.Resource> getResource() {
        return resource;
    }

    public void setResource(java.util.ArrayList<com.talbevel.app.bean.scormModel.Resource> resource) {
        this.resource = resource;
    }
}
