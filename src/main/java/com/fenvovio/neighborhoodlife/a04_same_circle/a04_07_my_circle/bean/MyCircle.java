/*
 * Holds the parsed response for the user's circles: one list of joined circles and one of created
 * circles. MyCircleModel fills it from the response JSON through GsonUtils, and the presenter
 * hands it to the view. The view's adapters read each bean's id, name, avatar path and three
 * counts. The two nested bean types have the same fields but stay separate types, so each adapter
 * is typed to its own list.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.bean;

import java.util.List;

public class MyCircle {

    /**
     * Either list stays null when the response lacks it, since neither has an initializer; the
     * adapters' getItemCount counts a null list as empty.
     */
    private List<MyJoinCircleBean> myJoinCircle;
    private List<MyCreateCircleBean> myCreateCircle;

    public List<MyCreateCircleBean> getMyCreateCircle() {
        return myCreateCircle;
    }

    public void setMyCreateCircle(List<MyCreateCircleBean> myCreateCircle) {
        this.myCreateCircle = myCreateCircle;
    }

    public List<MyJoinCircleBean> getMyJoinCircle() {
        return myJoinCircle;
    }

    public void setMyJoinCircle(List<MyJoinCircleBean> myJoinCircle) {
        this.myJoinCircle = myJoinCircle;
    }

    public static class MyJoinCircleBean {

        /**
         * Under Gson's default naming these field names must match the JSON keys; circleId is the
         * value a row tap reports to the click listener.
         */
        private String circleId;
        private String circleName;
        /**
         * A path relative to AppConfig.SERVER_RESOURCE_URL, which the adapter prepends before
         * loading the image.
         */
        private String circleAvatarUri;
        /**
         * The counts are primitive ints, so they read as 0 when missing from the JSON.
         */
        private int topicNum;
        private int circleFans;
        private int viewNum;

        public int getCircleFans() {
            return circleFans;
        }

        public void setCircleFans(int circleFans) {
            this.circleFans = circleFans;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public void setTopicNum(int topicNum) {
            this.topicNum = topicNum;
        }

        public String getCircleAvatarUri() {
            return circleAvatarUri;
        }

        public void setCircleAvatarUri(String circleAvatarUri) {
            this.circleAvatarUri = circleAvatarUri;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }


    }

    public static class MyCreateCircleBean {

        /**
         * Same fields and meaning as MyJoinCircleBean; keep the two in step, as both adapters bind
         * them the same way into the same row layout.
         */
        private String circleId;
        private String circleName;
        private String circleAvatarUri;
        private int topicNum;
        private int circleFans;
        private int viewNum;

        public int getCircleFans() {
            return circleFans;
        }

        public void setCircleFans(int circleFans) {
            this.circleFans = circleFans;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public void setTopicNum(int topicNum) {
            this.topicNum = topicNum;
        }

        public String getCircleAvatarUri() {
            return circleAvatarUri;
        }

        public void setCircleAvatarUri(String circleAvatarUri) {
            this.circleAvatarUri = circleAvatarUri;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }


    }
}
