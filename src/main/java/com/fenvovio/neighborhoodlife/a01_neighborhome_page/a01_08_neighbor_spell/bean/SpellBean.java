/*
 * Groups the data for one spell offer: its own fields, plus an initiator record and a list of
 * member records. Those two records are nested as static classes, so either can be created and
 * filled without an outer SpellBean. Every member is a plain getter or setter with no checks, so
 * the bean only stores what callers put in, and any rule linking its fields must be enforced
 * elsewhere. Unset numbers read as zero, and unset objects or lists read as null.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean;

import java.util.List;

public class SpellBean {
    private int changeGroupChat;
    /**
     * endTime and nowTime are both raw longs with no link enforced between them; any comparison
     * between them is left to the caller.
     */
    private long endTime;
    /**
     * Null until setInitiator is called, so callers must check for that before reading the
     * initiator's fields.
     */
    private InitiatorBean initiator;
    private int isUnion;
    private double marketPrice;
    /**
     * The list reference is kept and returned as given, not copied. getMemberList can therefore
     * return null, or a list shared with whoever set it.
     */
    private List<MemberListBean> memberList;
    /**
     * minSum and unionNum are independent ints; nothing here checks unionNum against minSum or
     * rejects negative values.
     */
    private int minSum;
    private long nowTime;
    /**
     * The single picUri and the separate picUriList are stored independently; setting one never
     * updates the other.
     */
    private String picUri;
    private List<String> picUriList;
    private double price;
    private String text;
    private String title;
    private int unionNum;
    public int getChangeGroupChat() {
        return changeGroupChat;
    }
    public long getEndTime() {
        return endTime;
    }
    public InitiatorBean getInitiator() {
        return initiator;
    }
    public int getIsUnion() {
        return isUnion;
    }
    public double getMarketPrice() {
        return marketPrice;
    }
    public List<MemberListBean> getMemberList() {
        return memberList;
    }
    public int getMinSum() {
        return minSum;
    }
    public long getNowTime() {
        return nowTime;
    }
    public String getPicUri() {
        return picUri;
    }
    public List<String> getPicUriList() {
        return picUriList;
    }
    public double getPrice() {
        return price;
    }
    public String getText() {
        return text;
    }
    public String getTitle() {
        return title;
    }
    public int getUnionNum() {
        return unionNum;
    }
    public void setChangeGroupChat(int changeGroupChat) {
        this.changeGroupChat = changeGroupChat;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setInitiator(InitiatorBean initiator) {
        this.initiator = initiator;
    }
    public void setIsUnion(int isUnion) {
        this.isUnion = isUnion;
    }
    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }
    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }
    public void setMinSum(int minSum) {
        this.minSum = minSum;
    }
    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }
    public void setPicUriList(List<String> picUriList) {
        this.picUriList = picUriList;
    }
    public void setPrice(double price) {
        this.price = price;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUnionNum(int unionNum) {
        this.unionNum = unionNum;
    }
    /**
     * Nested record held in the initiator field, carrying userId, nickName, avatarUri, floor,
     * rank, createTime and attentionStatus. It has the same seven fields as ActivityInfoBean's
     * initiator type but is a separate class, so the two are not interchangeable.
     */
    public static class InitiatorBean {
        private int attentionStatus;
        private String avatarUri;
        private long createTime;
        private String floor;
        private String nickName;
        private int rank;
        private String userId;
        public int getAttentionStatus() {
            return attentionStatus;
        }
        public String getAvatarUri() {
            return avatarUri;
        }
        public long getCreateTime() {
            return createTime;
        }
        public String getFloor() {
            return floor;
        }
        public String getNickName() {
            return nickName;
        }
        public int getRank() {
            return rank;
        }
        public String getUserId() {
            return userId;
        }
        public void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }
        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
        public void setFloor(String floor) {
            this.floor = floor;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public void setRank(int rank) {
            this.rank = rank;
        }
        public void setUserId(String userId) {
            this.userId = userId;
        }

    }
    /**
     * One entry of memberList. Unlike InitiatorBean, it has num and unionTime but no
     * attentionStatus or createTime, so code converting between the two must drop or fill those
     * fields.
     */
    public static class MemberListBean {
        private String avatarUri;
        private String floor;
        private String nickName;
        /**
         * A plain int with no bounds applied; it reads as zero when unset.
         */
        private int num;
        private int rank;
        private long unionTime;
        private String userId;
        public String getAvatarUri() {
            return avatarUri;
        }
        public String getFloor() {
            return floor;
        }
        public String getNickName() {
            return nickName;
        }
        public int getNum() {
            return num;
        }
        public int getRank() {
            return rank;
        }
        public long getUnionTime() {
            return unionTime;
        }
        public String getUserId() {
            return userId;
        }
        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }
        public void setFloor(String floor) {
            this.floor = floor;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public void setNum(int num) {
            this.num = num;
        }
        public void setRank(int rank) {
            this.rank = rank;
        }
        public void setUnionTime(long unionTime) {
            this.unionTime = unionTime;
        }
        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
