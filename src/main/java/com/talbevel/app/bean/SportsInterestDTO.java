package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SportsInterestDTO implements Serializable {
    @SerializedName("time_interval")
    private String time_interval;
    @SerializedName("interest")
    private String interest;

    public String getTime_interval() {
        return time_interval;
    }

    public String getInterest() {
        return interest;
    }
}
