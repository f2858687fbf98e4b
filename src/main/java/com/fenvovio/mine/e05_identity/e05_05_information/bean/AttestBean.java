package com.fenvovio.mine.e05_identity.e05_05_information.bean;

import java.util.List;

/**
 * The user's identity check as sent in (e05_05): estate, building, how they live there, whether
 * it passed (auditingType), and either the bill pictures (type 1) or the questions answered.
 */
public class AttestBean {
    private String estateName;
    private String building;
    private String liveType;
    private int auditingType;
    private int type;
    private List<String> billPicUri;
    private List<QuestionListBean> questionList;

    public String getEstateName() {
        return estateName;
    }

    public String getBuilding() {
        return building;
    }

    public String getLiveType() {
        return liveType;
    }

    public int getAuditingType() {
        return auditingType;
    }

    public int getType() {
        return type;
    }

    public List<String> getBillPicUri() {
        return billPicUri;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public static class QuestionListBean {
        private String question;
        private String content;

        public String getQuestion() {
            return question;
        }

        public String getContent() {
            return content;
        }
    }
}
