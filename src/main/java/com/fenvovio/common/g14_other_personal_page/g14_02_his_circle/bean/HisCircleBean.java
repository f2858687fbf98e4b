/*
 * Holds the list of circles another user created, as parsed from the server; each entry carries an
 * id, a name, an avatar path and counts, with getters only.
 */
package com.fenvovio.common.g14_other_personal_page.g14_02_his_circle.bean;

import java.util.List;

/**
 * 他创建的圈子: the circles another user created.
 */
public class HisCircleBean {
    /**
     * Stays null when the answer has no list.
     */
    private List<MyCreateCircleBean> myCreateCircle;

    public List<MyCreateCircleBean> getMyCreateCircle() {
        return myCreateCircle;
    }

    /**
     * One circle.
     */
    public static class MyCreateCircleBean {
        private String circleId;
        private String circleName;
        /**
         * HeCreatedCircleAdapter appends this path to the server resource prefix.
         */
        private String circleAvatarUri;
        /**
         * Counts that are absent from the answer stay 0.
         */
        private int topicNum;
        private int circleFans;
        private int viewNum;

        public String getCircleId() {
            return circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getCircleAvatarUri() {
            return circleAvatarUri;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public int getCircleFans() {
            return circleFans;
        }

        public int getViewNum() {
            return viewNum;
        }
    }
}
