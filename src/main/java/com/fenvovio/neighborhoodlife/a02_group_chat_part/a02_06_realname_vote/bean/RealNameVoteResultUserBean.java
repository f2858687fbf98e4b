/*
 * Holds the voters behind one option and a separate list of signature image addresses. The two
 * lists are independent fields, so nothing here links a signature to a voter by position or checks
 * that their sizes match, and either list may be null.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 某一选项的投票人与其签名图。
 */
public class RealNameVoteResultUserBean implements Serializable {
    private List<VoteUsersBean> voteUsers;
    public List<VoteUsersBean> getVoteUsers() {
        return voteUsers;
    }
    private List<String> signNameUris;
    public List<String> getSignNameUris() {
        return signNameUris;
    }
    /** 一位投票人 */
    public static class VoteUsersBean implements Serializable {
        private String userId;
        public String getUserId() {
            return userId;
        }
        private String nickName;
        public String getNickName() {
            return nickName;
        }
        private String avatarUri;
        public String getAvatarUri() {
            return avatarUri;
        }
        private String floor;
        public String getFloor() {
            return floor;
        }
        private int grade;
        public int getGrade() {
            return grade;
        }
        /**
         * Each voter carries its own voteTime as a long, so voters can be ordered by it.
         */
        private long voteTime;
        public long getVoteTime() {
            return voteTime;
        }
    }
}
