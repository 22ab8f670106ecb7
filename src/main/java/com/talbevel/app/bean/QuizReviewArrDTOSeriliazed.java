package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizReviewArrDTOSeriliazed implements Serializable {
    @SerializedName("attempteddata")
    private String attemptedData;

    public String getAttemptedData() {
        return attemptedData;
    }
}
