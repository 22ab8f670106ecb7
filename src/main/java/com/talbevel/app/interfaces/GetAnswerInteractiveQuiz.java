package com.talbevel.app.interfaces;

/**
 * An interactive question view that gives the learner's answer as text.
 */
public interface GetAnswerInteractiveQuiz {

    String getAnswer();
}
