package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizQuestionListArrayDTO implements Serializable {
    @SerializedName("quizquestionlist")
    private java.util.ArrayList<com.talbevel.app.bean.QuizQuestionListDTO> quizquestionList;
    @SerializedName("quizquestionbanklist")
    private java.util.ArrayList<com.talbevel.app.bean.QuizQuestionBankDTO> quizQuestionBankList;
    @SerializedName("status")
    private String status;
    @SerializedName("quizid")
    private String quizId;
    @SerializedName("serverdatalocalchecksum")
    private String serverDataLocalChecksum;
    @SerializedName("serverchecksum")
    private String serverChecksum;

    public java.util.ArrayList<com.talbevel.app.bean.QuizQuestionListDTO> getQuizquestionList() {
        return quizquestionList;
    }

    public void setQuizquestionList(java.util.ArrayList<com.talbevel.app.bean.QuizQuestionListDTO> quizquestionList) {
        this.quizquestionList = quizquestionList;
    }

    public java.util.ArrayList<com.talbevel.app.bean.QuizQuestionBankDTO> getQuizQuestionBankList() {
        return quizQuestionBankList;
    }

    public void setQuizQuestionBankList(java.util.ArrayList<com.talbevel.app.bean.QuizQuestionBankDTO> quizQuestionBankList) {
        this.quizQuestionBankList = quizQuestionBankList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getServerDataLocalChecksum() {
        return serverDataLocalChecksum;
    }

    public void setServerDataLocalChecksum(String serverDataLocalChecksum) {
        this.serverDataLocalChecksum = serverDataLocalChecksum;
    }

    public String getServerChecksum() {
        return serverChecksum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }
}
