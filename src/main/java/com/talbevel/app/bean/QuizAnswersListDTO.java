package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizAnswersListDTO implements Serializable {
    @SerializedName("choiceanswer")
    private String choiceanswer;
    @SerializedName("choicegroup")
    private int choiceGroup;
    @SerializedName("choiceid")
    private String choiceid;
    @SerializedName("choicequestion")
    private String choicequestion;
    @SerializedName("correctanswer")
    private String correctanswer;
    @SerializedName("answergrade")
    private String answerGrade;
    @SerializedName("answerimagearr")
    private String answerImageArr;
    @SerializedName("feedbackimagestring")
    private String feedbackImageString;
    @SerializedName("choiceanswerfeedback")
    private String choiceanswerfeedback;
    @SerializedName("ansimagesizearray")
    private String ansImageSizeArray;
    @SerializedName("feedbackimagesize")
    private String feedbackImageSize;

    public String getChoiceanswer() {
        return choiceanswer;
    }

    public void setChoiceanswer(String choiceanswer) {
        this.choiceanswer = choiceanswer;
    }

    public int getChoiceGroup() {
        return choiceGroup;
    }

    public void setChoiceGroup(int choiceGroup) {
        this.choiceGroup = choiceGroup;
    }

    public String getChoiceid() {
        return choiceid;
    }

    public void setChoiceid(String choiceid) {
        this.choiceid = choiceid;
    }

    public String getChoicequestion() {
        return choicequestion;
    }

    public void setChoicequestion(String choicequestion) {
        this.choicequestion = choicequestion;
    }

    public String getCorrectanswer() {
        return correctanswer;
    }

    public void setCorrectanswer(String correctanswer) {
        this.correctanswer = correctanswer;
    }

    public String getAnswerGrade() {
        return answerGrade;
    }

    public void setAnswerGrade(String answerGrade) {
        this.answerGrade = answerGrade;
    }

    public String getAnswerImageArr() {
        return answerImageArr;
    }

    public void setAnswerImageArr(String answerImageArr) {
        this.answerImageArr = answerImageArr;
    }

    public String getFeedbackImageString() {
        return feedbackImageString;
    }

    public void setFeedbackImageString(String feedbackImageString) {
        this.feedbackImageString = feedbackImageString;
    }

    public String getChoiceanswerfeedback() {
        return choiceanswerfeedback;
    }

    public void setChoiceanswerfeedback(String choiceanswerfeedback) {
        this.choiceanswerfeedback = choiceanswerfeedback;
    }

    public String getAnsImageSizeArray() {
        return ansImageSizeArray;
    }

    public void setAnsImageSizeArray(String ansImageSizeArray) {
        this.ansImageSizeArray = ansImageSizeArray;
    }

    public String getFeedbackImageSize() {
        return feedbackImageSize;
    }

    public void setFeedbackImageSize(String feedbackImageSize) {
        this.feedbackImageSize = feedbackImageSize;
    }
}
