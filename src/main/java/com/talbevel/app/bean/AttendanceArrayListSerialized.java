package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttendanceArrayListSerialized implements Serializable {
    @SerializedName("totalcount")
    private String totalcount;
    @SerializedName("status")
    private String status;
    @SerializedName("listdto")
    private java.util.ArrayList listDto;

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.util.ArrayList getListDto() {
        return listDto;
    }
}
