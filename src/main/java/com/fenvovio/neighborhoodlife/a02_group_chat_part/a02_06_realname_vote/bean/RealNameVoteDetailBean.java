/*
 * Holds one real-name vote: title, description, start and end times, three int flags, the
 * initiator, the options with their counts, and supplementary notes. The outer class,
 * InitiatorBean and ViewListBean have only getters, while ExtsBean also has setters, so notes are
 * the only part a caller can build or edit through this class. Every nested type is Serializable
 * along with the outer one, so the whole detail can travel as one serializable value.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 实名投票详情：选项与票数、发起人、补充说明。
 */
public class RealNameVoteDetailBean implements Serializable {
    private String title;
    public String getTitle() {
        return title;
    }
    private String describe;
    public String getDescribe() {
        return describe;
    }
    private long createTime;
    public long getCreateTime() {
        return createTime;
    }
    private long endTime;
    public long getEndTime() {
        return endTime;
    }
    /**
     * isEnd, isResume and isCanAdd are ints rather than booleans; this class does not define their
     * values, and each reads 0 unless set from outside.
     */
    private int isEnd;
    public int getIsEnd() {
        return isEnd;
    }
    private int isResume;
    public int getIsResume() {
        return isResume;
    }
    private int isCanAdd;
    public int getIsCanAdd() {
        return isCanAdd;
    }
    private InitiatorBean initiatorInfo;
    public InitiatorBean getInitiatorInfo() {
        return initiatorInfo;
    }
    /**
     * Each option carries its own voteNum and no total is stored, so totals and shares must be
     * summed from this list; for example, counts 3 and 1 give 4 votes, with 75% for the first
     * option.
     */
    private List<ViewListBean> viewList;
    public List<ViewListBean> getViewList() {
        return viewList;
    }
    private List<ExtsBean> exts;
    public List<ExtsBean> getExts() {
        return exts;
    }
    /** 发起人 */
    public static class InitiatorBean implements Serializable {
        private String initiatorId;
        public String getInitiatorId() {
            return initiatorId;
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
        private int certification;
        public int getCertification() {
            return certification;
        }
        private int attentionStatus;
        public int getAttentionStatus() {
            return attentionStatus;
        }
    }
    /** 一个选项 */
    public static class ViewListBean implements Serializable {
        private String viewId;
        public String getViewId() {
            return viewId;
        }
        private String viewText;
        public String getViewText() {
            return viewText;
        }
        private int voteNum;
        public int getVoteNum() {
            return voteNum;
        }
        /**
         * isMyView is an int flag on each option rather than one field on the vote, so nothing
         * here stops more than one option from carrying it.
         */
        private int isMyView;
        public int getIsMyView() {
            return isMyView;
        }
    }
    /** 一条补充说明 */
    public static class ExtsBean implements Serializable {
        private String extUserId;
        public String getExtUserId() {
            return extUserId;
        }
        /**
         * Setters here let a note be built or changed in code, while the other beans in this file
         * are read-only.
         */
        public void setExtUserId(String extUserId) {
            this.extUserId = extUserId;
        }
        private String nickName;
        public String getNickName() {
            return nickName;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        private String avatarUri;
        public String getAvatarUri() {
            return avatarUri;
        }
        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }
        private String floor;
        public String getFloor() {
            return floor;
        }
        public void setFloor(String floor) {
            this.floor = floor;
        }
        private String extContent;
        public String getExtContent() {
            return extContent;
        }
        public void setExtContent(String extContent) {
            this.extContent = extContent;
        }
        private long extTime;
        public long getExtTime() {
            return extTime;
        }
        public void setExtTime(long extTime) {
            this.extTime = extTime;
        }
    }
}
