/*
 * Carries one page of notices: totalCount describes the whole result and informList holds this
 * page's entries, so the two are independent. Each InformListBean is read through getters. Only
 * isRead and isDispose have setters, so those are the two fields a screen can change in place
 * after the user acts, while the rest stay as filled.
 */
package com.fenvovio.common.g06_message.g06_02_notice.bean;

import java.util.List;

/**
 * 通知: one page of the user's notices (join requests, manager applications, orders ...).
 */
public class MessageNoticeBean {
    /**
     * Stored apart from informList, so an empty or null list says nothing about this count.
     */
    private int totalCount;
    private List<InformListBean> informList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<InformListBean> getInformList() {
        return informList;
    }

    /**
     * One notice: type says what it is about, isDispose whether a request was answered (-1 open, 0 ignored, 1 agreed).
     */
    public static class InformListBean {
        private String informId;
        private int type;
        private String title;
        private String text;
        private String time;
        private String fromId;
        private String fromName;
        private String picuri;
        private String building;
        /**
         * ext1 and ext2 are extra strings that no code in this class interprets.
         */
        private String ext1;
        private String ext2;
        private int isRead;
        private int isDispose;

        public String getInformId() {
            return informId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getTime() {
            return time;
        }

        public String getFromId() {
            return fromId;
        }

        public String getFromName() {
            return fromName;
        }

        public String getPicuri() {
            return picuri;
        }

        public String getBuilding() {
            return building;
        }

        public String getExt1() {
            return ext1;
        }

        public String getExt2() {
            return ext2;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * Changes only this in-memory entry. A row bound to it shows the new value only after the
         * caller redraws that row.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getIsDispose() {
            return isDispose;
        }

        /**
         * Like setIsRead, this updates only the local copy; no request is sent from here.
         */
        public void setIsDispose(int isDispose) {
            this.isDispose = isDispose;
        }
    }
}
