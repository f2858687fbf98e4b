/*
 * Holds the apply information that OneKeyOpenModel.getApplyInfo parses from JSON with Gson and the
 * presenter passes to the view. applyUsers carries the list of InfoBean entries that
 * OneKeyOpenAdapter displays. Everything else is plain getters and setters.
 */
package com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.bean;

import java.util.List;

/**
 * 申请信息
 */
public class ApplyInfoBean {

    private int isApply;
    private int applyNum;
    private int applyRemain;
    /**
     * Gson leaves this null when the response has no such field, so callers passing it to
     * OneKeyOpenAdapter.add must allow for that.
     */
    private List<InfoBean> applyUsers;

    public int getApplyNum() {
        return applyNum;
    }

    public int getApplyRemain() {
        return applyRemain;
    }

    public List<InfoBean> getApplyUsers() {
        return applyUsers;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public void setApplyRemain(int applyRemain) {
        this.applyRemain = applyRemain;
    }

    public void setApplyUsers(List<InfoBean> applyUsers) {
        this.applyUsers = applyUsers;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    /**
     * InfoBean has no toString of its own, so the list part prints each entry's default
     * class-and-hash form.
     */
    @Override
    public String toString() {
        return "ApplyInfoBean{" +
                "isApply=" + isApply +
                ", applyNum=" + applyNum +
                ", applyRemain=" + applyRemain +
                ", applyUsers=" + applyUsers +
                '}';
    }

    /**
     * One applicant row. applyUserId is what a row tap reports, avatarUri is appended to the
     * server resource URL, and rank is fed to SmallLevelIcon.
     */
    public static class InfoBean {

        private String applyUserId;
        private String nickName;
        private String avatarUri;
        private int rank;

        public String getApplyUserId() {
            return applyUserId;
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

        public void setApplyUserId(String applyUserId) {
            this.applyUserId = applyUserId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
