package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ConferencePollListDataDTO implements Serializable {
    @SerializedName("choices")
    private ArrayList<ConferencePollDTO> choices;

    public ArrayList<ConferencePollDTO> getChoices() {
        return choices;
    }
}
