package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ComplianceTableDTO implements Serializable {
    @SerializedName("timeStamp")
    private String timeStamp;
    @SerializedName("valuesome")
    private ArrayList<String> valueSome;
    @SerializedName("headertext")
    private String headerText;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public ArrayList<String> getValueSome() {
        return valueSome;
    }

    public void setValueSome(ArrayList<String> valueSome) {
        this.valueSome = valueSome;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
