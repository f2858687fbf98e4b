/*
 * Holds a set of my-prefixed figures beside a list of ranked entries. Each entry repeats the
 * avatar, rank and share-sum fields and adds a nickname, a building and a user id. The classes
 * store and return values without checks or conversion.
 */
package com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class ShareRankBean {
    private String myAvatarUri;
    /**
     * myRank is an int and myRanking is a String; they are separate fields, and nothing here
     * derives one from the other.
     */
    private int myRank;
    private String myRanking;
    /**
     * Kept as a String, like ShareListBean.shareSum, so any arithmetic needs parsing first.
     */
    private String myShareSum;
    /**
     * Null until setShareList is called; its order is kept exactly as set.
     */
    private List<ShareListBean> shareList;

    public String getMyAvatarUri() {
        return myAvatarUri;
    }

    public void setMyAvatarUri(String myAvatarUri) {
        this.myAvatarUri = myAvatarUri;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public String getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(String myRanking) {
        this.myRanking = myRanking;
    }

    public String getMyShareSum() {
        return myShareSum;
    }

    public void setMyShareSum(String myShareSum) {
        this.myShareSum = myShareSum;
    }

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public void setShareList(List<ShareListBean> shareList) {
        this.shareList = shareList;
    }

    /** One entry of the list above. */
    public static class ShareListBean {
        private String avatarUri;
        /**
         * An int field that is 0 until set; nothing here checks it against the entry's position in
         * the list.
         */
        private int rank;
        private String nickName;
        private String building;
        private String shareSum;
        /**
         * A String id stored as given; compare it with equals.
         */
        private String userId;

        public String getAvatarUri() {
            return avatarUri;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getShareSum() {
            return shareSum;
        }

        public void setShareSum(String shareSum) {
            this.shareSum = shareSum;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
