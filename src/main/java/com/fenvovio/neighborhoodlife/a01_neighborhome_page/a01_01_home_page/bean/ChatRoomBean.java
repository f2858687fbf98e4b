/*
 * Describes one chat room card: id, name, member count, two colour strings and a list of member
 * picture URIs. It can be filled field by field through setters or all at once through the
 * six-argument constructor. @Deprecated makes every use of it draw a compiler warning.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean;

import java.util.List;

/**
 * Description:聊天，以圈子的概念
 */
@Deprecated
public class ChatRoomBean {
    private String roomId;
    private String roomName;
    private int joinNum;
    private String roomColour;
    private String tableColour;
    private List<String> joinPic;

    /**
     * Leaves joinNum at 0 and every other field null, so code reading joinPic or the colours must
     * allow for null until the setters run.
     */
    public ChatRoomBean() {
    }

    public int getJoinNum() {
        return joinNum;
    }

    public List<String> getJoinPic() {
        return joinPic;
    }

    public String getRoomColour() {
        return roomColour;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTableColour() {
        return tableColour;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setJoinPic(List<String> joinPic) {
        this.joinPic = joinPic;
    }

    public void setRoomColour(String roomColour) {
        this.roomColour = roomColour;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTableColour(String tableColour) {
        this.tableColour = tableColour;
    }

    public ChatRoomBean(String roomId, String roomName, int joinNum, String roomColour, String tableColour, List<String> joinPic) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.joinNum = joinNum;
        this.roomColour = roomColour;
        this.tableColour = tableColour;
        // Stores the caller's list reference itself, so later changes to that list show through
        // getJoinPic.
        this.joinPic = joinPic;
    }
}
