/*
 * Holds the red flower record of one user: a profile summary plus a list of history entries.
 * RedRecordModel builds it from the response string with GsonUtils.parserJsonToObject.
 * RedDetailsActivity reads the summary fields for its header, and RedRecordAdapter reads each
 * HistoryListBean for one row.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.bean;

import java.util.List;

/**
 * @Description: 查询红花记录bean
 */

public class RedFlower {

    private String nickName;
    /**
     * When empty, the activity hides the building view instead of showing blank text.
     */
    private String building;
    /**
     * Passed to RankUtils.getImage by the activity to choose the level icon resource.
     */
    private int rank;
    /**
     * Earned and given counts (this and giveRedNum) are combined into the single total line under
     * the header.
     */
    private int earnRedNum;
    private int giveRedNum;
    /**
     * Relative path; the activity prefixes it with AppConfig.SERVER_RESOURCE_URL before loading
     * the avatar.
     */
    private String avatarUri;
    /**
     * May be null or empty, and the activity only hands the list to the adapter when it has at
     * least one entry.
     */
    private List<HistoryListBean> historyList;

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getBuilding() {
        return building;
    }

    public int getEarnRedNum() {
        return earnRedNum;
    }

    public int getGiveRedNum() {
        return giveRedNum;
    }

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setEarnRedNum(int earnRedNum) {
        this.earnRedNum = earnRedNum;
    }

    public void setGiveRedNum(int giveRedNum) {
        this.giveRedNum = giveRedNum;
    }

    public void setHistoryList(List<HistoryListBean> historyList) {
        this.historyList = historyList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * One history row: which way the flowers moved, how many, who or what was involved, and when.
     */
    public static class HistoryListBean {

        /**
         * The adapter treats 1 as incoming and shows "+"; every other value is shown with "-".
         */
        private int inoutType;
        private String building;
        private String nickName;
        /**
         * The adapter recognizes codes 0, 1 and 2, each choosing a different type label and info
         * text.
         */
        private int operation;
        private int redFlowersNum;
        /**
         * Raw numeric timestamp handed to DateFormatUtil.parse for display.
         */
        private long time;

        public String getBuilding() {
            return building;
        }

        public int getInoutType() {
            return inoutType;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOperation() {
            return operation;
        }

        public int getRedFlowersNum() {
            return redFlowersNum;
        }

        public long getTime() {
            return time;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public void setInoutType(int inoutType) {
            this.inoutType = inoutType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }

        public void setRedFlowersNum(int redFlowersNum) {
            this.redFlowersNum = redFlowersNum;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
