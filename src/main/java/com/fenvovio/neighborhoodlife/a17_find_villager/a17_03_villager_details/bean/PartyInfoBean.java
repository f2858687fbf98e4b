/*
 * Holds the details of one activity as plain fields with getters and setters and no logic of its
 * own: times, location, chat group, text, images, the initiator and the members who joined. Two
 * nested holders describe people: they share avatar, floor, nickname, rank, id and attention
 * status, and differ only in createTime for the initiator versus joinTime for a member. Getters
 * return the stored objects themselves, so the lists read from memberList or images are the live
 * lists, and changes made to them show in the bean.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.bean;

import java.util.List;

/**
 * 活动详情Bean
 */
public class PartyInfoBean {
    /**
     * actStatus and changeGroupChat are stored as raw ints, and nothing in this class gives their
     * values a meaning.
     */
    private int actStatus;
    private long beginTime;
    private int changeGroupChat;
    private long endTime;
    private String groupChatId;
    private String groupChatName;

    private InitiatorBean initiator;
    /**
     * No default list is created, so this stays null until setMemberList is called.
     */
    private List<MemberListBean> memberList;
    /**
     * lat and lon default to 0.0 when never set, so the value alone cannot tell an unset location
     * from the point 0,0.
     */
    private double lat;
    private double lon;
    private String picUri;
    /**
     * Image paths; like memberList, null until a setter runs.
     */
    private List<String> images;
    private String place;
    private String text;
    private String title;

    public int getActStatus() {
        return actStatus;
    }

    public InitiatorBean getInitiator() {
        return initiator;
    }
    /**
     * Returns the live list, not a copy; if it is handed to the participant adapter, that
     * adapter's addActor, setData and removeCurrentUser change this same list.
     */
    public List<MemberListBean> getMemberList() {
        return memberList;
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



    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getPicUri() {
        return picUri;
    }

    public List<String> getImages() {
        return images;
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

    public void setInitiator(InitiatorBean initiator) {
        this.initiator = initiator;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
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

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public void setImages(List<String> images) {
        this.images = images;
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
     * The person who started the activity; createTime plays the part that joinTime plays for
     * members.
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
     * One participant row; the participant adapter reads every field of it except attentionStatus.
     */
    public static class MemberListBean {
        private int attentionStatus;
        /**
         * Either an absolute http address or a path under the server resource URL; the participant
         * list calls startsWith on it, so it must be non-null there.
         */
        private String avatarUri;
        /**
         * An empty value hides the floor badge in the participant list, and "其他社区" switches the
         * badge to the yellow style.
         */
        private String floor;
        /**
         * The participant list shows this through DateFormatUtil with the pattern MM-dd HH:mm.
         */
        private long joinTime;
        private String nickName;
        /**
         * Passed to the shared level helper to pick the level icon beside the name.
         */
        private int rank;
        /**
         * Compared with the current user's id to hide the chat button, and with the manager id to
         * show the creator mark; removeCurrentUser drops every member that carries the current
         * user's id.
         */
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
