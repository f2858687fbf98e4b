/*
 * Groups four lists of circle members: managers, the most-liked, the top posters and the top
 * likers, each with its own bean. All four beans share userId, nickName, avatarUri, rank, building
 * and a settable link, then add the count their list is about. ManagerListBean carries all three
 * counts plus isManager. Getters return the stored values unchanged, so any list may be null.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean;

import java.util.List;

/**
 * 圈内名人：管理员、达人、贡献榜、点赞榜。
 */
public class CirclePeople {

    /**
     * Each list may be null; nothing here replaces a missing list with an empty one.
     */
    private List<ManagerListBean> managerList;
    private List<BigListBean> bigList;
    private List<ContributeListBean> contributeList;
    private List<RichListBean> richList;

    public List<ManagerListBean> getManagerList() {
        return managerList;
    }

    public List<BigListBean> getBigList() {
        return bigList;
    }

    public List<ContributeListBean> getContributeList() {
        return contributeList;
    }

    public List<RichListBean> getRichList() {
        return richList;
    }

    /** 圈主与管理员；isManager 1 圈主 2 管理员。 */
    public static class ManagerListBean {

        private String userId;
        private String nickName;
        private String avatarUri;
        private int rank;
        private String building;
        /**
         * link is the only settable field, so a follow change can be recorded on the item.
         */
        private int link;
        /**
         * isManager has no setter, so the role stays as filled.
         */
        private int isManager;
        /**
         * postsNum, getLikeNum and setLikeNum are Strings; parse them before sorting or summing.
         */
        private String postsNum;
        private String getLikeNum;
        private String setLikeNum;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public String getBuilding() {
            return building;
        }

        public int getLink() {
            return link;
        }

        public void setLink(int link) {
            this.link = link;
        }

        public int getIsManager() {
            return isManager;
        }

        public String getPostsNum() {
            return postsNum;
        }

        public String getGetLikeNum() {
            return getLikeNum;
        }

        public String getSetLikeNum() {
            return setLikeNum;
        }
    }

    /** 获赞最多的人。 */
    public static class BigListBean {

        private String userId;
        private String nickName;
        private String avatarUri;
        private int rank;
        private String building;
        /**
         * link can be set after a follow change; the other fields stay as filled.
         */
        private int link;
        /**
         * This bean carries only getLikeNum, as a String.
         */
        private String getLikeNum;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public String getBuilding() {
            return building;
        }

        public int getLink() {
            return link;
        }

        public void setLink(int link) {
            this.link = link;
        }

        public String getGetLikeNum() {
            return getLikeNum;
        }
    }

    /** 发帖最多的人。 */
    public static class ContributeListBean {

        private String userId;
        private String nickName;
        private String avatarUri;
        private int rank;
        private String building;
        /**
         * link is the one settable field here as well.
         */
        private int link;
        /**
         * This bean carries only postsNum, as a String.
         */
        private String postsNum;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public String getBuilding() {
            return building;
        }

        public int getLink() {
            return link;
        }

        public void setLink(int link) {
            this.link = link;
        }

        public String getPostsNum() {
            return postsNum;
        }
    }

    /** 点赞最多的人。 */
    public static class RichListBean {

        private String userId;
        private String nickName;
        private String avatarUri;
        private int rank;
        private String building;
        /**
         * link is settable here too, so a follow can be recorded on the item.
         */
        private int link;
        /**
         * This bean carries only setLikeNum, as a String.
         */
        private String setLikeNum;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public String getBuilding() {
            return building;
        }

        public int getLink() {
            return link;
        }

        public void setLink(int link) {
            this.link = link;
        }

        public String getSetLikeNum() {
            return setLikeNum;
        }
    }
}
