package com.talbevel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizQuestionListDTO implements Serializable {
    @SerializedName("quizquestiondescription")
    private String quizQuestionDescription;
    @SerializedName("questype")
    private String questype;
    @SerializedName("quizquestiondefaultvalue")
    private String quizQuestionDefaultValue;
    @SerializedName("quesid")
    private String quesid;
    @SerializedName("quizid")
    private String quizId;
    @SerializedName("quesname")
    private String quesname;
    @SerializedName("quizquestionlocalid")
    private String quizQuestionLocalId;
    @SerializedName("multichoicefeedback")
    private String multiChoicefeedback;
    @SerializedName("quiznumberofanswers")
    private String quizNumberOfAnswers;
    @SerializedName("quizanswer")
    private String quizAnswer;
    @SerializedName("quizanswergrade")
    private String quizAnswerGrade;
    @SerializedName("correctanswer")
    private String correctAnswer;
    @SerializedName("answerfeedback")
    private String answerFeedback;
    @SerializedName("ismultichoice")
    private String isMultiChoice;
    @SerializedName("multipleanswerformate")
    private String multipleAnswerFormate;
    @SerializedName("quizcmid")
    private String quizCmid;
    @SerializedName("quizcourseid")
    private String quizCourseId;
    @SerializedName("questiongeneralfeedback")
    private String questionGeneralFeedback;
    @SerializedName("feedbacktrue")
    private String feedbackTrue;
    @SerializedName("quizanswerslist")
    private java.util.ArrayList<com.talbevel.app.bean.QuizAnswersListDTO> quizAnswersList;
    @SerializedName("feedbackfalse")
    private String feedbackFalse;
    @SerializedName("hint")
    private String hint;
    @SerializedName("ismultichoiceanswershuffle")
    private String isMultiChoiceAnswerShuffle;
    @SerializedName("correctfeedback")
    private String correctFeedback;
    @SerializedName("partiallycorrectfeedback")
    private String partiallyCorrectFeedback;
    @SerializedName("incorrectfeedback")
    private String incorrectFeedback;
    @SerializedName("responsefieldlines")
    private String responsefieldlines;
    @SerializedName("questext")
    private String questext;
    @SerializedName("quiestionimagearr")
    private String quiestionImageArr;
    @SerializedName("quesimgsizearray")
    private String quesImgSizeArray;
    @SerializedName("quizcorrectanswer")
    private String quizCorrectAnswer;
    @SerializedName("categoryid")
    private String categoryId;

    public String getQuizQuestionDescription() {
        return quizQuestionDescription;
    }

    public void setQuizQuestionDescription(String quizQuestionDescription) {
        this.quizQuestionDescription = quizQuestionDescription;
    }

    public String getQuestype() {
        return questype;
    }

    public void setQuestype(String questype) {
        this.questype = questype;
    }

    public String getQuizQuestionDefaultValue() {
        return quizQuestionDefaultValue;
    }

    public void setQuizQuestionDefaultValue(String quizQuestionDefaultValue) {
        this.quizQuestionDefaultValue = quizQuestionDefaultValue;
    }

    public String getQuesid() {
        return quesid;
    }

    public void setQuesid(String quesid) {
        this.quesid = quesid;
    }

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public String getQuesname() {
        return quesname;
    }

    public void setQuesname(String quesname) {
        this.quesname = quesname;
    }

    public String getQuizQuestionLocalId() {
        return quizQuestionLocalId;
    }

    public void setQuizQuestionLocalId(String quizQuestionLocalId) {
        this.quizQuestionLocalId = quizQuestionLocalId;
    }

    public String getMultiChoicefeedback() {
        return multiChoicefeedback;
    }

    public void setMultiChoicefeedback(String multiChoicefeedback) {
        this.multiChoicefeedback = multiChoicefeedback;
    }

    public String getQuizNumberOfAnswers() {
        return quizNumberOfAnswers;
    }

    public void setQuizNumberOfAnswers(String quizNumberOfAnswers) {
        this.quizNumberOfAnswers = quizNumberOfAnswers;
    }

    public String getQuizAnswer() {
        return quizAnswer;
    }

    public void setQuizAnswer(String quizAnswer) {
        this.quizAnswer = quizAnswer;
    }

    public String getQuizAnswerGrade() {
        return quizAnswerGrade;
    }

    public void setQuizAnswerGrade(String quizAnswerGrade) {
        this.quizAnswerGrade = quizAnswerGrade;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getAnswerFeedback() {
        return answerFeedback;
    }

    public void setAnswerFeedback(String answerFeedback) {
        this.answerFeedback = answerFeedback;
    }

    public String getIsMultiChoice() {
        return isMultiChoice;
    }

    public void setIsMultiChoice(String isMultiChoice) {
        this.isMultiChoice = isMultiChoice;
    }

    public String getMultipleAnswerFormate() {
        return multipleAnswerFormate;
    }

    public void setMultipleAnswerFormate(String multipleAnswerFormate) {
        this.multipleAnswerFormate = multipleAnswerFormate;
    }

    public String getQuizCmid() {
        return quizCmid;
    }

    public void setQuizCmid(String quizCmid) {
        this.quizCmid = quizCmid;
    }

    public String getQuizCourseId() {
        return quizCourseId;
    }

    public void setQuizCourseId(String quizCourseId) {
        this.quizCourseId = quizCourseId;
    }

    public String getQuestionGeneralFeedback() {
        return questionGeneralFeedback;
    }

    public void setQuestionGeneralFeedback(String questionGeneralFeedback) {
        this.questionGeneralFeedback = questionGeneralFeedback;
    }

    public String getFeedbackTrue() {
        return feedbackTrue;
    }

    public void setFeedbackTrue(String feedbackTrue) {
        this.feedbackTrue = feedbackTrue;
    }

    public java.util.ArrayList<com.talbevel.app.bean.QuizAnswersListDTO> getQuizAnswersList() {
        return quizAnswersList;
    }

    public void setQuizAnswersList(java.util.ArrayList<com.talbevel.app.bean.QuizAnswersListDTO> quizAnswersList) {
        this.quizAnswersList = quizAnswersList;
    }

    public String getFeedbackFalse() {
        return feedbackFalse;
    }

    public String getHint() {
        return hint;
    }

    public String getIsMultiChoiceAnswerShuffle() {
        return isMultiChoiceAnswerShuffle;
    }

    public String getCorrectFeedback() {
        return correctFeedback;
    }

    public String getPartiallyCorrectFeedback() {
        return partiallyCorrectFeedback;
    }

    public String getIncorrectFeedback() {
        return incorrectFeedback;
    }

    public String getResponsefieldlines() {
        return responsefieldlines;
    }

    public String getQuestext() {
        return questext;
    }

    public void setQuestext(String questext) {
        this.questext = questext;
    }

    public String getQuiestionImageArr() {
        return quiestionImageArr;
    }

    public void setQuiestionImageArr(String quiestionImageArr) {
        this.quiestionImageArr = quiestionImageArr;
    }

    public String getQuesImgSizeArray() {
        return quesImgSizeArray;
    }

    public void setQuesImgSizeArray(String quesImgSizeArray) {
        this.quesImgSizeArray = quesImgSizeArray;
    }

    public String getQuizCorrectAnswer() {
        return quizCorrectAnswer;
    }

    public void setQuizCorrectAnswer(String quizCorrectAnswer) {
        this.quizCorrectAnswer = quizCorrectAnswer;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
