package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuDTO implements Serializable {
    @SerializedName("menus")
    private ApplicationMenuDTO[] menus;

    public ApplicationMenuDTO[] getMenus() {
        return menus;
    }
}
