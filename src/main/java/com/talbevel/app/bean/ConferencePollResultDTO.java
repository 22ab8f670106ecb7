package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ConferencePollResultDTO implements Serializable {
    @SerializedName("status")
    private int status;
    @SerializedName("votingresult")
    private VotingResult votingresult;
    @SerializedName("totalvotes")
    private String totalvotes;
    @SerializedName("showresult")
    private int showresult;

    public int getStatus() {
        return status;
    }

    public VotingResult getVotingresult() {
        return votingresult;
    }

    public String getTotalvotes() {
        return totalvotes;
    }

    public int getShowresult() {
        return showresult;
    }

    /**
     * The votes per choice of a poll.
     */
    public static class VotingResult implements Serializable {
        @SerializedName("options")
        private ArrayList<ConferencePollChoicesDTO> options;

        public ArrayList<ConferencePollChoicesDTO> getOptions() {
            return options;
        }
    }
}
