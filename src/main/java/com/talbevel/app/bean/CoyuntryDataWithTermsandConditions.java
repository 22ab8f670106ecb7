package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoyuntryDataWithTermsandConditions implements Serializable {
    @SerializedName("phonecode")
    private String phonecode;
    @SerializedName("fullname")
    private String fullname;
    @SerializedName("amount")
    private Amount amount;
    @SerializedName("shortname")
    private String shortname;
    @SerializedName("id")
    private String id;

    public String getPhonecode() {
        return phonecode;
    }

    public String getFullname() {
        return fullname;
    }

    public Amount getAmount() {
        return amount;
    }

    public String getShortname() {
        return shortname;
    }

    public String getId() {
        return id;
    }

    /**
     * The sign-up fee of a country.
     */
    public static class Amount implements Serializable {
        @SerializedName("studentamount")
        private String studentamount;

        public String getStudentamount() {
            return studentamount;
        }
    }
}
