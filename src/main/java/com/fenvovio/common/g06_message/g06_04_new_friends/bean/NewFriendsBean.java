/*
 * Carries one page of followers: totalCount and pageSize describe the paging, and list holds the
 * entries. Only focusType has a setter, so it is the one field of an entry that can change after
 * filling.
 */
package com.fenvovio.common.g06_message.g06_04_new_friends.bean;

import java.util.List;

/**
 * 新的朋友: one page of users who followed the user.
 */
public class NewFriendsBean {
    private int totalCount;
    /**
     * Stored separately from list, so pageSize and list.size() may differ.
     */
    private int pageSize;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One follower; focusType 0 when the user does not follow back yet.
     */
    public static class ListBean {
        private String userId;
        private String nickName;
        private String avatarUri;
        private String time;
        private int focusType;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getTime() {
            return time;
        }

        public int getFocusType() {
            return focusType;
        }

        /**
         * Updates only this in-memory entry; the row showing it must be redrawn by the caller.
         */
        public void setFocusType(int focusType) {
            this.focusType = focusType;
        }
    }
}
