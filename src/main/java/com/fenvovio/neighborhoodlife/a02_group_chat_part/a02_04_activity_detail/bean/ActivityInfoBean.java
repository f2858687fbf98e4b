/*
 * Holds the details of one activity, together with an initiator record and a list of member
 * records nested as static classes. The Gson import and the annotated title field show the bean is
 * meant for Gson mapping. There, each JSON key fills the field of the same name, and any key
 * missing from the input leaves that field at its Java default: zero for numbers, null for
 * strings, lists and nested objects. Accessors are plain getters and setters with no validation or
 * copying.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityInfoBean {
    /**
     * An int status code that the class stores without interpreting or limiting its values.
     */
    private int actStatus;
    /**
     * beginTime and endTime are independent longs; nothing here requires beginTime to come before
     * endTime.
     */
    private long beginTime;
    private int changeGroupChat;
    private long endTime;
    /**
     * groupChatId and groupChatName are separate strings; nothing keeps them consistent with each
     * other or with changeGroupChat.
     */
    private String groupChatId;
    private String groupChatName;
    /**
     * images and picUri are kept apart, and neither setter touches the other field. The list is
     * stored and returned by reference.
     */
    private List<String> images;
    private InitiatorBean initiator;
    /**
     * lat and lon are plain doubles, so an activity without coordinates reads as 0.0, 0.0 rather
     * than as absent. Callers cannot tell those two cases apart from these fields alone.
     */
    private double lat;
    private double lon;
    private List<MemberListBean> memberList;
    private String picUri;
    private String place;
    private String text;
    /**
     * The annotation names the same key as the field, so the mapping matches Gson's default. It
     * still keeps the key fixed at "title" even if a field naming policy is set on the Gson
     * instance.
     */
    @SerializedName("title")
    private String title;
    public int getActStatus() {
        return actStatus;
    }
    public long getBeginTime() {
        return beginTime;
    }
    public int getChangeGroupChat() {
        return changeGroupChat;
    }
    public long getEndTime() {
        return endTime;
    }
    public String getGroupChatId() {
        return groupChatId;
    }
    public String getGroupChatName() {
        return groupChatName;
    }
    public List<String> getImages() {
        return images;
    }
    public InitiatorBean getInitiator() {
        return initiator;
    }
    public double getLat() {
        return lat;
    }
    public double getLon() {
        return lon;
    }
    public List<MemberListBean> getMemberList() {
        return memberList;
    }
    public String getPicUri() {
        return picUri;
    }
    public String getPlace() {
        return place;
    }
    public String getText() {
        return text;
    }
    public String getTitle() {
        return title;
    }
    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }
    public void setChangeGroupChat(int changeGroupChat) {
        this.changeGroupChat = changeGroupChat;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setGroupChatId(String groupChatId) {
        this.groupChatId = groupChatId;
    }
    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }
    public void setImages(List<String> images) {
        this.images = images;
    }
    public void setInitiator(InitiatorBean initiator) {
        this.initiator = initiator;
    }
    public void setLat(double lat) {
        this.lat = lat;
    }
    public void setLon(double lon) {
        this.lon = lon;
    }
    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }
    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }
    public void setPlace(String place) {
        this.place = place;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Has the same fields as SpellBean's initiator type but is a distinct class, so an instance of
     * one cannot be assigned to the other.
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
     * One entry of memberList. It has attentionStatus and joinTime, whereas InitiatorBean has
     * createTime in place of joinTime.
     */
    public static class MemberListBean {
        private int attentionStatus;
        private String avatarUri;
        private String floor;
        /**
         * Raw long kept as given, with no unit or conversion applied here.
         */
        private long joinTime;
        private String nickName;
        private int rank;
        private String userId;
        public int getAttentionStatus() {
            return attentionStatus;
        }
        public String getAvatarUri() {
            return avatarUri;
        }
        public String getFloor() {
            return floor;
        }
        public long getJoinTime() {
            return joinTime;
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
        public void setFloor(String floor) {
            this.floor = floor;
        }
        public void setJoinTime(long joinTime) {
            this.joinTime = joinTime;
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
}
