package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseTypeDto implements Serializable {
    @SerializedName("shortname")
    private String shortname;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("currency")
    private String currency;
    @SerializedName("max_student_amount")
    private String max_student_amount;
    @SerializedName("max_student_amount_usd")
    private String max_student_amount_usd;
    @SerializedName("max_teacher_amount")
    private String max_teacher_amount;
    @SerializedName("max_teacher_amount_usd")
    private String max_teacher_amount_usd;
    @SerializedName("id")
    private String id;
    @SerializedName("country")
    private String country;
    @SerializedName("min_student_amount")
    private String min_student_amount;
    @SerializedName("min_teacher_amount")
    private String min_teacher_amount;
    @SerializedName("min_talbevel_amount")
    private String min_talbevel_amount;
    @SerializedName("max_talbevel_amount")
    private String max_talbevel_amount;
    @SerializedName("min_student_amount_usd")
    private String min_student_amount_usd;
    @SerializedName("min_teacher_amount_usd")
    private String min_teacher_amount_usd;
    @SerializedName("min_talbevel_amount_usd")
    private String min_talbevel_amount_usd;
    @SerializedName("max_talbevel_amount_usd")
    private String max_talbevel_amount_usd;
    @SerializedName("min_duration")
    private String min_duration;
    @SerializedName("max_duration")
    private String max_duration;
    @SerializedName("creationdate")
    private String creationdate;
    @SerializedName("updationdate")
    private String updationdate;

    public String getShortname() {
        return shortname;
    }

    public String getFullname() {
        return fullname;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMax_student_amount() {
        return max_student_amount;
    }

    public String getMax_student_amount_usd() {
        return max_student_amount_usd;
    }

    public String getMax_teacher_amount() {
        return max_teacher_amount;
    }

    public String getMax_teacher_amount_usd() {
        return max_teacher_amount_usd;
    }

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getMin_student_amount() {
        return min_student_amount;
    }

    public String getMin_teacher_amount() {
        return min_teacher_amount;
    }

    public String getMin_talbevel_amount() {
        return min_talbevel_amount;
    }

    public String getMax_talbevel_amount() {
        return max_talbevel_amount;
    }

    public String getMin_student_amount_usd() {
        return min_student_amount_usd;
    }

    public String getMin_teacher_amount_usd() {
        return min_teacher_amount_usd;
    }

    public String getMin_talbevel_amount_usd() {
        return min_talbevel_amount_usd;
    }

    public String getMax_talbevel_amount_usd() {
        return max_talbevel_amount_usd;
    }

    public String getMin_duration() {
        return min_duration;
    }

    public String getMax_duration() {
        return max_duration;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public String getUpdationdate() {
        return updationdate;
    }
}
