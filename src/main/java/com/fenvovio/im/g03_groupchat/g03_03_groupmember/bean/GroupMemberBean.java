/*
 * Member list of a discussion group: the initiator's id plus one MemberListBean per member,
 * holding profile fields, counters and a checked selection flag. Plain getters and setters with no
 * logic.
 */
package com.fenvovio.im.g03_groupchat.g03_03_groupmember.bean;

import java.util.List;

/**
 * 讨论组成员实体
 */
public class GroupMemberBean {

    /**
     * A bare String here, unlike the nested Initiator object in DiscussDetailBean.
     */
    private String initiatorId;
    /**
     * The getter hands back this same list, so edits made through it change the bean; null when
     * never set.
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
     * Same simple name as DiscussDetailBean.DataBean.MemberListBean, but with a different set of
     * fields.
     */
    public static class MemberListBean {
        private int attentionNum;
        private int attentionStatus;
        private String avatarUri;
        /**
         * The only boolean field; false by default, changed through setChecked and read through
         * isChecked.
         */
        private boolean checked;
        private int fanNum;
        /**
         * Held as text, unlike the int counters.
         */
        private String floor;
        private int grade;
        private String nickName;
        /**
         * Counters are ints that default to 0, so an unset count cannot be told apart from zero.
         */
        private int redFlowerNum;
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

        public boolean isChecked() {
            return checked;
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

        public void setChecked(boolean checked) {
            this.checked = checked;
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
    }
}
