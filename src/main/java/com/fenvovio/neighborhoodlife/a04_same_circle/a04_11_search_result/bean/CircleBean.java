/*
 * Wraps the circles that a search returned. Each CircleListBean holds a circle's id, name, avatar
 * and counts, plus its follow state. The wrapper is read-only, and circleList stays null unless
 * something sets it.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean;

import java.util.List;

/**
 * 搜索到的圈子。
 */
public class CircleBean {

    private List<CircleListBean> circleList;

    public List<CircleListBean> getCircleList() {
        return circleList;
    }

    /** 一个圈子；focusType 1 已关注。 */
    public static class CircleListBean {

        private String circleId;
        private String circleName;
        private String avatarUri;
        /**
         * fansNum and focusType are the only fields with setters, so a row's fan count and follow
         * state can be changed in place after parsing. topicNum and viewNum stay Strings.
         */
        private int fansNum;
        private String topicNum;
        private String viewNum;
        private int focusType;

        public String getCircleId() {
            return circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getFocusType() {
            return focusType;
        }

        public void setFocusType(int focusType) {
            this.focusType = focusType;
        }
        public String getTopicNum() {
            return topicNum;
        }

        public String getViewNum() {
            return viewNum;
        }
    }
}
