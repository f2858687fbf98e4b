/*
 * Holds one circle's header figures and a page of its posts; each post can carry pictures,
 * recommended neighbours and circle experts. Nothing in these classes assigns the fields except
 * the few setters, so values come in from outside. After that, only showType, the vote fields and
 * a neighbour's neighborlink can be changed in place. Getters return the stored values as they
 * are, so any list may be null.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean;

import java.util.List;

/**
 * 圈子帖子分页：postList 为本页帖子（话题/观点），totalCount 为总数，pageSize 为本页条数。
 */
public class CirclePost {

    private String circleName;
    private String circleAvatarUri;
    private List<String> circleAvatarUriList;
    /**
     * focusNum, talkNum and viewNum are typed as String, unlike totalCount and pageSize, so they
     * must be parsed before any arithmetic.
     */
    private String focusNum;
    private String talkNum;
    private String viewNum;
    private int isCirclePrimary;
    /**
     * isFocus has no setter, so a follow change is not recorded in this object.
     */
    private int isFocus;
    /**
     * These are plain ints and read 0 when never assigned.
     */
    private int totalCount;
    private int pageSize;
    /**
     * May be null. The list returned is this object's own, so edits made through getPostList
     * change it.
     */
    private List<PostListBean> postList;

    public String getCircleName() { return circleName; }
    public String getCircleAvatarUri() { return circleAvatarUri; }
    public List<String> getCircleAvatarUriList() { return circleAvatarUriList; }
    public String getFocusNum() { return focusNum; }
    public String getTalkNum() { return talkNum; }
    public String getViewNum() { return viewNum; }
    public int getIsCirclePrimary() { return isCirclePrimary; }
    public int getIsFocus() { return isFocus; }
    public int getTotalCount() { return totalCount; }
    public int getPageSize() { return pageSize; }
    public List<PostListBean> getPostList() { return postList; }

    /** 一条帖子；postType 1 话题 2 观点，ng/ok 为反对/支持数。 */
    public static class PostListBean {
        private String topicId;
        private String circleId;
        private String circleName;
        /**
         * Only showType has a setter, so the way a post is shown can change while postType stays
         * fixed.
         */
        private int postType;
        private int showType;
        private String title;
        private String nickName;
        private String avatarUri;
        private int rank;
        private String building;
        private String createTime;
        /**
         * commentNum is text, while the ng and ok counts are ints.
         */
        private String commentNum;
        private String srcText;
        /**
         * isOperate, isOperateVal, ng and ok are all settable, so a vote can update a post in
         * place without reloading the page.
         */
        private int isOperate;
        private int isOperateVal;
        private int ng;
        private int ok;
        private int isDevote;
        /**
         * picList, neighborList and dakaList may each be null; nothing here substitutes an empty
         * list.
         */
        private List<String> picList;
        private List<NeighborListBean> neighborList;
        private List<DakaListBean> dakaList;

        public String getTopicId() { return topicId; }
        public String getCircleId() { return circleId; }
        public String getCircleName() { return circleName; }
        public int getPostType() { return postType; }
        public int getShowType() { return showType; }
        public void setShowType(int showType) { this.showType = showType; }
        public String getTitle() { return title; }
        public String getNickName() { return nickName; }
        public String getAvatarUri() { return avatarUri; }
        public int getRank() { return rank; }
        public String getBuilding() { return building; }
        public String getCreateTime() { return createTime; }
        public String getCommentNum() { return commentNum; }
        public String getSrcText() { return srcText; }
        public int getIsOperate() { return isOperate; }
        public void setIsOperate(int isOperate) { this.isOperate = isOperate; }
        public int getIsOperateVal() { return isOperateVal; }
        public void setIsOperateVal(int isOperateVal) { this.isOperateVal = isOperateVal; }
        public int getNg() { return ng; }
        public void setNg(int ng) { this.ng = ng; }
        public int getOk() { return ok; }
        public void setOk(int ok) { this.ok = ok; }
        public int getIsDevote() { return isDevote; }
        public List<String> getPicList() { return picList; }
        public List<NeighborListBean> getNeighborList() { return neighborList; }
        public List<DakaListBean> getDakaList() { return dakaList; }

        /** 推荐的邻居，xsdSum 为相似度百分比，neighborlink 为关注关系。 */
        public static class NeighborListBean {
            private String neighborId;
            private String neighborNickName;
            private String neighborAvatarUri;
            /**
             * xsdSum is a String, so the percentage arrives as text.
             */
            private String xsdSum;
            /**
             * neighborlink is the only settable field here, so a follow toggle can be written back
             * to the item.
             */
            private int neighborlink;

            public String getNeighborId() { return neighborId; }
            public String getNeighborNickName() { return neighborNickName; }
            public String getNeighborAvatarUri() { return neighborAvatarUri; }
            public String getXsdSum() { return xsdSum; }
            public int getNeighborlink() { return neighborlink; }
            public void setNeighborlink(int neighborlink) { this.neighborlink = neighborlink; }
        }

        /** 圈内达人，dakalink 为关注关系。 */
        public static class DakaListBean {
            private String dakaId;
            private String dakaNickName;
            private String dakaAvatarUri;
            private String dakasignText;
            /**
             * dakalink has no setter, so it stays as filled.
             */
            private int dakalink;

            public String getDakaId() { return dakaId; }
            public String getDakaNickName() { return dakaNickName; }
            public String getDakaAvatarUri() { return dakaAvatarUri; }
            public String getDakasignText() { return dakasignText; }
            public int getDakalink() { return dakalink; }
        }
    }
}
