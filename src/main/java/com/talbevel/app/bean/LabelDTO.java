package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelDTO implements Serializable {
    @SerializedName("labeldata")
    private LabelData[] labelData;

    public LabelData[] getLabelData() {
        return labelData;
    }

    /**
     * One label: the key that the code looks up and the text shown for it.
     */
    public static class LabelData implements Serializable {
        @SerializedName("labelkey")
        private String labelKey;
        @SerializedName("labelvalue")
        private String labelValue;

        public String getLabelKey() {
            return labelKey;
        }

        public String getLabelValue() {
            return labelValue;
        }
    }
}
