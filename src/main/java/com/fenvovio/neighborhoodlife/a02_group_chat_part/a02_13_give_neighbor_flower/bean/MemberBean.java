/*
 * Holds one member list for the flower-giving screen: the id of the user who started it, plus one
 * record per member with profile details, follow counts and state, and a remaining-flower count.
 * Both classes are plain getter/setter holders with no validation, so any field may be null or
 * zero if it was never set.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_13_give_neighbor_flower.bean;

import java.util.List;

public class MemberBean {

    private String initiatorId;
    /**
     * Null until setMemberList is called; the getter returns this stored list itself, so changes
     * made through it also change this bean.
     */
    private List<MemberListBean> memberList;

    public String getInitiatorId() {
        return initiatorId;
    }

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    /**
     * One member entry. The string fields start as null and the int counts and status start as
     * zero; zero is also one of the listed attentionStatus values, so an unset status looks the
     * same as a real one.
     */
    public static class MemberListBean {
        /**
         * attentionNum //被关注数
         * attentionStatus //关注状态（1：自己 2:关注 0：非关注）
         * avatarUri //头像
         * fanNum //关注人数
         * floor //楼层
         * grade //等级
         * nickName //昵称
         * redFlowerNum //剩余花朵
         * userId //用户Id
         */

        private String avatarUri;
        private String floor;

        private String nickName;
        private String userId;

        public int getAttentionNum() {
            return attentionNum;
        }

        public int getAttentionStatus() {
            return attentionStatus;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getFanNum() {
            return fanNum;
        }

        public String getFloor() {
            return floor;
        }

        public int getGrade() {
            return grade;
        }

        public String getNickName() {
            return nickName;
        }
        public int getRedFlowerNum() {
            return redFlowerNum;
        }

        public String getUserId() {
            return userId;
        }

        public void setAttentionNum(int attentionNum) {
            this.attentionNum = attentionNum;
        }

        public void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setFanNum(int fanNum) {
            this.fanNum = fanNum;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRedFlowerNum(int redFlowerNum) {
            this.redFlowerNum = redFlowerNum;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
        /**
         * These fields are declared after the accessors, which Java allows, so their position has
         * no effect on behaviour.
         */
        private int attentionNum;
        private int attentionStatus;
        private int fanNum;
        private int grade;
        private int redFlowerNum;
    }
}
