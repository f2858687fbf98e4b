/*
 * Holds a red-flower ranking: the current user's avatar, two int rank fields, the user's flower
 * count and the ranked list. Each RedListBean row carries a user's avatar, rank, nickname,
 * building, flower count and id. It has getters only; ints read 0 and the list reads null when
 * unset.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean;

import java.util.List;

/**
 * RedRank: parsed from the server's answer with GsonUtils.
 */
public class RedRank {
    private String myAvatarUri;
    private int myRank;
    private int myRanking;
    private int myRedFlowerNum;
    private List<RedListBean> redList;

    public String getMyAvatarUri() {
        return myAvatarUri;
    }

    public int getMyRank() {
        return myRank;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public int getMyRedFlowerNum() {
        return myRedFlowerNum;
    }

    public List<RedListBean> getRedList() {
        return redList;
    }


    public static class RedListBean {
        private String avatarUri;
        private int rank;
        private String nickName;
        private String building;
        /**
         * redFlowerNum is an int, unlike the String counts in other beans, so it can be compared
         * or summed directly.
         */
        private int redFlowerNum;
        private String userId;

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBuilding() {
            return building;
        }

        public int getRedFlowerNum() {
            return redFlowerNum;
        }

        public String getUserId() {
            return userId;
        }

    }
}
