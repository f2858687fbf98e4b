/*
 * Holds one hot chat room as the server returns it: its name and id, a chat cover image, a
 * broadcast cover image, a broadcast flag and a join count. HotChatModel fills a list of these
 * from the response JSON, and the screen reads them only through the getters.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.bean;

public class HotChatBean {
    private String broadcastPic;//视频广播——视频封面
    private String coverPic;//聊天封面
    private int isBroadcast;//是否视频广播  0 否 1 是
    private int joinNum;//参加人数
    private String roomId;
    private String roomName;

    public String getBroadcastPic() {
        return broadcastPic;
    }

    public String getCoverPic() {
        return coverPic;
    }

    /**
     * Returns the raw int flag rather than a boolean; nothing here limits it to 0 or 1.
     */
    public int getIsBroadcast() {
        return isBroadcast;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setBroadcastPic(String broadcastPic) {
        this.broadcastPic = broadcastPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setIsBroadcast(int isBroadcast) {
        this.isBroadcast = isBroadcast;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
