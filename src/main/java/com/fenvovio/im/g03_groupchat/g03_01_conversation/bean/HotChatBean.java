/*
 * Holds a topic chat room as parsed from the showChatRoom response. The presenter passes it whole
 * to ConversationView.showChatRoom, so the shown code reads none of its fields. It also carries a
 * list of TopicBean entries for the room's topics.
 */
package com.fenvovio.im.g03_groupchat.g03_01_conversation.bean;

import java.util.List;

public class HotChatBean {

    /**
     * Room-level topic id; each TopicBean in topicList also carries its own topicId.
     */
    private String topicId;
    private String roomName;
    private int joinNum;
    /**
     * These three flags are kept as ints rather than booleans, and no shown code interprets their
     * values.
     */
    private int isFocus;
    private int isUpdate;
    private int isBroadcast;
    /**
     * Image references kept as plain strings; nothing here loads or checks them.
     */
    private String broadcastPic;
    private String bgPic;
    /**
     * Related topics of the room, each with its own id, title and picture.
     */
    private List<TopicBean> topicList;

    public String getBgPic() {
        return bgPic;
    }

    public String getBroadcastPic() {
        return broadcastPic;
    }

    public int getIsBroadcast() {
        return isBroadcast;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTopicId() {
        return topicId;
    }

    public List<TopicBean> getTopicList() {
        return topicList;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public void setBroadcastPic(String broadcastPic) {
        this.broadcastPic = broadcastPic;
    }

    public void setIsBroadcast(int isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
    }

    /**
     * One topic entry of a room: its id, title and picture as strings.
     */
    public static class TopicBean {

        private String topicId;
        private String topicTitle;
        private String topicPicture;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicPicture() {
            return topicPicture;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicPicture(String topicPicture) {
            this.topicPicture = topicPicture;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }
    }
}
