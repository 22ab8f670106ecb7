package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizQuestionBankDTO implements Serializable {
    @SerializedName("categoryid")
    private String categoryId;
    @SerializedName("questionrandomcount")
    private String questionRandomCount;
    @SerializedName("issubcategoryflag")
    private String isSubcategoryFlag;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getQuestionRandomCount() {
        return questionRandomCount;
    }

    public void setQuestionRandomCount(String questionRandomCount) {
        this.questionRandomCount = questionRandomCount;
    }

    public String getIsSubcategoryFlag() {
        return isSubcategoryFlag;
    }

    public void setIsSubcategoryFlag(String isSubcategoryFlag) {
        this.isSubcategoryFlag = isSubcategoryFlag;
    }
}
