/*
 * Read-only holder for one group red packet: the sender's avatar, rank, nickname, title and
 * greeting at the top level, a type code, and the list of people who took a share. The sender and
 * each taker use the same avatar, rank and nickname fields, so the same display code can show
 * both.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.bean;

import java.util.List;

/**
 * 群红包详情: 发红包的人、标题、祝福语、红包类型(0 自己发的 1 已领取 2 未领到)和领取人列表.
 */
public class GroupRedBackageDetailBean {

    private String avatarUri;
    private int rank;
    private String nickName;
    private String text;
    private String content;
    private int type;
    /**
     * Has no initializer, so it stays null until set; check it before iterating.
     */
    private List<RePersonListBean> rePersonList;

    public String getAvatarUri() {
        return avatarUri;
    }

    public int getRank() {
        return rank;
    }

    public String getNickName() {
        return nickName;
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public List<RePersonListBean> getRePersonList() {
        return rePersonList;
    }

    /** 一个领取人: 领取时间、金额、是否手气最佳. */
    public static class RePersonListBean {

        private String avatarUri;
        private int rank;
        private String nickName;
        /**
         * The claim time is a long here, while the taker's amount below is a String.
         */
        private long reTime;
        private String reMoney;
        /**
         * The best-luck mark is an int code, not a boolean; compare it against the value the
         * server sends.
         */
        private int isLuck;

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public String getNickName() {
            return nickName;
        }

        public long getReTime() {
            return reTime;
        }

        public String getReMoney() {
            return reMoney;
        }

        public int getIsLuck() {
            return isLuck;
        }
    }
}
