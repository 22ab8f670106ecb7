package com.talbevel.app.bean.scormModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Item implements Serializable {
    @SerializedName("item")
    private java.util.ArrayList<com.talbevel.app.bean.scormModel.Item_> item;

    public java.util.ArrayList<com.talbevel.app.bean.scormModel.Item_> getItem() {
        return item;
    }

    public void setItem(java.util.ArrayList<com.talbevel.app.bean.scormModel.Item_> item) {
        this.item = item;
    }
}
