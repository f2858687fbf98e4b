/*
 * Holds the message center summary: five pairs of an unread count and a latest text, one pair per
 * kind of system message, plus a list of chat entries. Only getters exist and nothing in the class
 * assigns a field. So until the fields are filled from outside, each count reads 0 and each text
 * or list reads null.
 */
package com.fenvovio.common.g06_message.g06_01_message_center.bean;

import java.util.List;

/**
 * 消息中心: for each kind of system message its unread count and latest text, and the chats the app sent in, with their names.
 */
public class MessageCenterBean {
    /**
     * Each int count goes with the String text declared after it, from informNum with informText
     * down to payNum with payText. A count of 0 cannot be told apart from a count that was never
     * filled.
     */
    private int informNum;
    private String informText;
    private int aboutMeNum;
    private String aboutMeText;
    private int newFriendNum;
    private String newFriendText;
    private int safetyNum;
    private String safetyText;
    private int payNum;
    private String payText;
    /**
     * getContactList hands out this same reference, so a caller that edits the returned list edits
     * this bean; it is null when not filled.
     */
    private List<ContactBean> contactList;

    public int getInformNum() {
        return informNum;
    }

    public String getInformText() {
        return informText;
    }

    public int getAboutMeNum() {
        return aboutMeNum;
    }

    public String getAboutMeText() {
        return aboutMeText;
    }

    public int getNewFriendNum() {
        return newFriendNum;
    }

    public String getNewFriendText() {
        return newFriendText;
    }

    public int getSafetyNum() {
        return safetyNum;
    }

    public String getSafetyText() {
        return safetyText;
    }

    public int getPayNum() {
        return payNum;
    }

    public String getPayText() {
        return payText;
    }

    public List<ContactBean> getContactList() {
        return contactList;
    }

    /**
     * One chat: type 1 private, 2 group; name and avatar from the server, the rest as the app sent it.
     */
    public static class ContactBean {
        private String linkId;
        private int type;
        private String name;
        private String avatarUri;
        private String lastMessage;
        /**
         * Kept as a long, so a millisecond timestamp fits; this class fixes no unit for it.
         */
        private long receivedTime;
        /**
         * An int that reads 0 when not filled, the same as a chat with nothing unread.
         */
        private int unreadMessageCount;

        public String getLinkId() {
            return linkId;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getLastMessage() {
            return lastMessage;
        }

        public long getReceivedTime() {
            return receivedTime;
        }

        public int getUnreadMessageCount() {
            return unreadMessageCount;
        }
    }
}
