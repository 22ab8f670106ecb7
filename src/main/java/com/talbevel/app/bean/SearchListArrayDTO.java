package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchListArrayDTO implements Serializable {
    @SerializedName("searchlist")
    private java.util.ArrayList<com.talbevel.app.bean.SearchArrDTO> searchList;

    public java.util.ArrayList<com.talbevel.app.bean.SearchArrDTO> getSearchList() {
        return searchList;
    }

    public void setSearchList(java.util.ArrayList<com.talbevel.app.bean.SearchArrDTO> searchList) {
        this.searchList = searchList;
    }
}
