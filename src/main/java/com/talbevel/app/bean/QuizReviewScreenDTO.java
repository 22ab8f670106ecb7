package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizReviewScreenDTO implements Serializable {
    @SerializedName("quizquestiontype")
    public String quizQuestionType;
    @SerializedName("quizserverid")
    private String quizServerID;
    @SerializedName("quizuseranswer")
    private String quizUserAnswer;
    @SerializedName("quizcorrectanswer")
    private String quizCorrectAnswer;
    @SerializedName("quizquestionserverid")
    private String quizQuestionServerID;
    @SerializedName("quizdescription")
    private String quizDescription;
    @SerializedName("quizcorrectanswerid")
    private String quizCorrectAnswerID;
    @SerializedName("quizuseranswerserverid")
    private String quizUserAnswerServerID;
    @SerializedName("isquiztypepractice")
    private boolean isQuizTypePractice;

    public String getQuizQuestionType() {
        return quizQuestionType;
    }

    public void setQuizQuestionType(String quizQuestionType) {
        this.quizQuestionType = quizQuestionType;
    }

    public String getQuizServerID() {
        return quizServerID;
    }

    public String getQuizUserAnswer() {
        return quizUserAnswer;
    }

    public void setQuizUserAnswer(String quizUserAnswer) {
        this.quizUserAnswer = quizUserAnswer;
    }

    public String getQuizCorrectAnswer() {
        return quizCorrectAnswer;
    }

    public void setQuizCorrectAnswer(String quizCorrectAnswer) {
        this.quizCorrectAnswer = quizCorrectAnswer;
    }

    public String getQuizQuestionServerID() {
        return quizQuestionServerID;
    }

    public void setQuizQuestionServerID(String quizQuestionServerID) {
        this.quizQuestionServerID = quizQuestionServerID;
    }

    public String getQuizDescription() {
        return quizDescription;
    }

    public void setQuizDescription(String quizDescription) {
        this.quizDescription = quizDescription;
    }

    public String getQuizCorrectAnswerID() {
        return quizCorrectAnswerID;
    }

    public void setQuizCorrectAnswerID(String quizCorrectAnswerID) {
        this.quizCorrectAnswerID = quizCorrectAnswerID;
    }

    public String getQuizUserAnswerServerID() {
        return quizUserAnswerServerID;
    }

    public void setQuizUserAnswerServerID(String quizUserAnswerServerID) {
        this.quizUserAnswerServerID = quizUserAnswerServerID;
    }

    public boolean isQuizTypePractice() {
        return isQuizTypePractice;
    }

    public void setIsQuizTypePractice(boolean isQuizTypePractice) {
        this.isQuizTypePractice = isQuizTypePractice;
    }
}
