/*
 * Holds one page of a user's received red-envelope records, together with summary figures for that
 * user. The model fills it by parsing a JSON reply, and the presenter passes it to the view
 * unchanged. Nested ReRedBagListBean objects make up the per-envelope rows in reRedBagList.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.bean;

import java.util.List;

public class ReceivedRedEnvelopesBean {

    private int pageSize;
    private int totalCount;
    private int rank;
    private String nickName;
    private String avatarUri;
    /**
     * The total is kept as a String, so it is shown as received and no arithmetic is done on it
     * here.
     */
    private String reRedBagSum;
    private int reRedBagNum;
    private int isluckNum;
    /**
     * This stays null until it is set, and the getter returns this same list reference rather than
     * a copy.
     */
    private List<ReRedBagListBean> reRedBagList;

    public String getAvatarUri() {
        return avatarUri;
    }

    public int getIsluckNum() {
        return isluckNum;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Callers should allow for null, because no default list is assigned.
     */
    public List<ReRedBagListBean> getReRedBagList() {
        return reRedBagList;
    }

    public int getReRedBagNum() {
        return reRedBagNum;
    }

    public String getReRedBagSum() {
        return reRedBagSum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setIsluckNum(int isluckNum) {
        this.isluckNum = isluckNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setReRedBagList(List<ReRedBagListBean> reRedBagList) {
        this.reRedBagList = reRedBagList;
    }

    public void setReRedBagNum(int reRedBagNum) {
        this.reRedBagNum = reRedBagNum;
    }

    public void setReRedBagSum(String reRedBagSum) {
        this.reRedBagSum = reRedBagSum;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One row per red envelope. The money is kept as a String, and the time is a long.
     */
    public static class ReRedBagListBean {

        private String userId;
        private String nickName;
        private String avatarUri;
        private String reMoney;
        /**
         * This is a long so that it can hold large timestamps, and both setReTime overloads write
         * into it.
         */
        private long reTime;
        private int rank;
        private int redBagType;
        private int isEstate;
        private String building;

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getBuilding() {
            return building;
        }

        public int getIsEstate() {
            return isEstate;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public String getReMoney() {
            return reMoney;
        }

        public long getReTime() {
            return reTime;
        }

        public int getRedBagType() {
            return redBagType;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public void setIsEstate(int isEstate) {
            this.isEstate = isEstate;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setReMoney(String reMoney) {
            this.reMoney = reMoney;
        }

        public void setReTime(long reTime) {
            this.reTime = reTime;
        }

        public void setRedBagType(int redBagType) {
            this.redBagType = redBagType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * This overload takes an int, which widens to the long field. A call with an int literal
         * picks this overload; a call with a long value picks the one above.
         */
        public void setReTime(int reTime) {
            this.reTime = reTime;
        }
    }

    /**
     * Each list element prints with Object's default toString, because ReRedBagListBean does not
     * override it. A null list prints as "null".
     */
    @Override
    public String toString() {
        return "ReceivedRedEnvelopesBean{" +
                "pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", rank=" + rank +
                ", nickName='" + nickName + '\'' +
                ", avatarUri='" + avatarUri + '\'' +
                ", reRedBagSum='" + reRedBagSum + '\'' +
                ", reRedBagNum=" + reRedBagNum +
                ", isluckNum=" + isluckNum +
                ", reRedBagList=" + reRedBagList +
                '}';
    }
}
