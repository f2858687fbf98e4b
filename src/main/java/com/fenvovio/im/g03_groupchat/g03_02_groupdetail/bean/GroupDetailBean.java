/*
 * Plain data holder for one group's details: name, notice text, a manager record, an integer saved
 * flag and the member list. The presenter passes it whole to the view, and the member adapter
 * reads the avatar, nickname and neighbourId from each UserListBean. Each field is reached only
 * through its getter and setter, and any field never set stays null or zero.
 */
package com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean;

import java.util.List;

/**
 * 群详情信息
 */
public class GroupDetailBean {

    private String               groupName;
    private String               groupAffiche;
    /**
     * Kept apart from userList; the adapter marks a member as manager only by comparing
     * neighbourIds with an id it is given separately.
     */
    private GroupManagerBean     groupManager;
    /**
     * Stored as an int, not a boolean; this bean does not restrict it to any range.
     */
    private int                  isSavedBook;
    /**
     * The adapter treats any entry here with an empty neighbourId as the add tile rather than as a
     * member.
     */
    private List<UserListBean>   userList;
    public String getGroupAffiche () {
        return groupAffiche;
    }

    public GroupManagerBean getGroupManager () {
        return groupManager;
    }

    public String getGroupName () {
        return groupName;
    }

    public int getIsSavedBook () {
        return isSavedBook;
    }

    public List<UserListBean> getUserList () {
        return userList;
    }

    public void setGroupAffiche (String groupAffiche) {
        this.groupAffiche = groupAffiche;
    }

    public void setGroupManager (GroupManagerBean groupManager) {
        this.groupManager = groupManager;
    }

    public void setGroupName (String groupName) {
        this.groupName = groupName;
    }

    public void setIsSavedBook (int isSavedBook) {
        this.isSavedBook = isSavedBook;
    }

    public void setUserList (List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Has the same three fields as UserListBean but is a separate type, so a manager record cannot
     * be placed in userList without copying.
     */
    public static class GroupManagerBean {

        private String avatarUri;
        private String nickName;
        private String neighbourId;

        public String getAvatarUri () {
            return avatarUri;
        }

        public String getNeighbourId () {
            return neighbourId;
        }

        public String getNickName () {
            return nickName;
        }

        public void setAvatarUri (String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setNeighbourId (String neighbourId) {
            this.neighbourId = neighbourId;
        }

        public void setNickName (String nickName) {
            this.nickName = nickName;
        }
    }

    public static class UserListBean {

        private String avatarUri;
        private String nickName;
        private String neighbourId;

        public String getAvatarUri () {
            return avatarUri;
        }

        public String getNeighbourId () {
            return neighbourId;
        }

        public String getNickName () {
            return nickName;
        }

        public void setAvatarUri (String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setNeighbourId (String neighbourId) {
            this.neighbourId = neighbourId;
        }

        public void setNickName (String nickName) {
            this.nickName = nickName;
        }
    }
}
