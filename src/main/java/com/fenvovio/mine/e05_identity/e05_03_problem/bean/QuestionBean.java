package com.fenvovio.mine.e05_identity.e05_03_problem.bean;

/**
 * One identity question (e05_03 getQuestions / getQuestion): its id and text.
 */
public class QuestionBean {
    private String questionId;
    private String questionContent;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }
}
