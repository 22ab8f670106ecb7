package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConferencePollResultDTO implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("votingresult")
    private String votingresult;
    @SerializedName("totalvotes")
    private String totalvotes;
    @SerializedName("showresult")
    private int showresult;

    public int getStatus() {
        return status;
    }

    public String getVotingresult() {
        return votingresult;
    }

    public String getTotalvotes() {
        return totalvotes;
    }

    public int getShowresult() {
        return showresult;
    }
}
