/*
 * Data holder for one chat room as returned by the room-details request: name, join count, flag
 * values, picture paths and a list of topics. HotChatModel fills it from the response string, and
 * the topic adapters read from its nested TopicBean entries. The class has no logic; each field
 * has a plain getter and setter.
 */
package com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.bean;

import java.util.List;

public class HotChatBean {
    private String roomName;
    private String topicId;
    /**
     * The flag-like fields are stored as ints, not booleans, so callers compare against the
     * numbers the server sends.
     */
    private int isUpdate;
    private int isFocus;
    private int joinNum;
    private int isBroadcast;
    private String broadcastPic;
    private String bgPic;
    /**
     * Stays null if the response leaves it out; ChatTopicAdapter counts a null list as zero rows,
     * but NormalRecyclerAdapter's click handler would divide by its size.
     */
    private List<TopicBean> topicList;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public int getIsBroadcast() {
        return isBroadcast;
    }

    public void setIsBroadcast(int isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getBroadcastPic() {
        return broadcastPic;
    }

    public void setBroadcastPic(String broadcastPic) {
        this.broadcastPic = broadcastPic;
    }

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    /**
     * One entry in the topic banner. topicPicture is a relative path that the adapters append to
     * AppConfig.SERVER_RESOURCE_URL, with an empty value giving a default drawable.
     * ChatTopicAdapter ignores taps on a topic whose topicId is empty.
     */
    public static class TopicBean {
        private String topicTitle;
        private String topicId;
        private String topicPicture;

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTopicPicture() {
            return topicPicture;
        }

        public void setTopicPicture(String topicPicture) {
            this.topicPicture = topicPicture;
        }
    }
}
