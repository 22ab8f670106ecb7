package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComplianceTableDTO implements Serializable {
    @SerializedName("timeStamp")
    private String timeStamp;
    @SerializedName("valuesome")
    private String valueSome;
    @SerializedName("headertext")
    private String headerText;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getValueSome() {
        return valueSome;
    }

    public void setValueSome(String valueSome) {
        this.valueSome = valueSome;
    }

    public void setValueSome(java.util.ArrayList<String> valueSome) {
        this.valueSome = valueSome == null ? null : valueSome.toString();
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
