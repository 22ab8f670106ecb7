package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationMenuDTO implements Serializable {
    @SerializedName("menuitems")
    private java.util.ArrayList<com.talbevel.app.bean.MenuSectionItems> menuItems;
    @SerializedName("menusection")
    private com.talbevel.app.bean.MenuSectionItems menuSection;

    public java.util.ArrayList<com.talbevel.app.bean.MenuSectionItems> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(java.util.ArrayList<com.talbevel.app.bean.MenuSectionItems> menuItems) {
        this.menuItems = menuItems;
    }

    public com.talbevel.app.bean.MenuSectionItems getMenuSection() {
        return menuSection;
    }

    public void setMenuSection(com.talbevel.app.bean.MenuSectionItems menuSection) {
        this.menuSection = menuSection;
    }
}
