package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizReviewArrDTOSeriliazed implements Serializable {
    @SerializedName("attempteddata")
    private AttemptedData attemptedData;

    public AttemptedData getAttemptedData() {
        return attemptedData;
    }

    /**
     * The learner's attempt of the quiz.
     */
    public static class AttemptedData implements Serializable {
        @SerializedName("timemodified")
        private String timemodified;

        public String getTimemodified() {
            return timemodified;
        }
    }
}
