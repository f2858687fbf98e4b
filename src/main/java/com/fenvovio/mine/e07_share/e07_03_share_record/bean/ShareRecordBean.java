/*
 * Carries one goods item's share record as parsed from the server response: the people who
 * borrowed it, the people who viewed it, and a count for each. ShareRecordModel builds it from the
 * response string through GsonUtils. ShareRecordActivity hands lenderList to the first tab's
 * adapter and browseList to the second, and puts lendNum and browseNum into the tab titles. The
 * counts are held apart from the lists, so the titles show the numbers the server reports rather
 * than the list sizes.
 */
package com.fenvovio.mine.e07_share.e07_03_share_record.bean;

import java.util.List;

public class ShareRecordBean {

    /**
     * Rows for the second (browse) tab, replaced as a whole on each load and passed to
     * ShareRecordAdapter1.
     */
    private List<ShareRecordBrowse> browseList;
    /**
     * Appended to the 浏览 tab label, so a value of 12 gives the title 浏览12.
     */
    private int browseNum;
    /**
     * Appended to the 借用 tab label, so 3 gives 借用3; it is not derived from lenderList.
     */
    private int lendNum;
    /**
     * Rows for the first (borrow) tab, passed to ShareRecordAdapter0.
     */
    private List<ShareRecordLender> lenderList;
    public List<ShareRecordBrowse> getBrowseList() {
        return browseList;
    }
    public int getBrowseNum() {
        return browseNum;
    }
    public int getLendNum() {
        return lendNum;
    }
    public List<ShareRecordLender> getLenderList() {
        return lenderList;
    }
    public void setBrowseList(List<ShareRecordBrowse> browseList) {
        this.browseList = browseList;
    }
    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }
    public void setLendNum(int lendNum) {
        this.lendNum = lendNum;
    }
    public void setLenderList(List<ShareRecordLender> lenderList) {
        this.lenderList = lenderList;
    }


    /**
     * One viewer row; browseUserId is the id sent as neighbourId when this row's follow button is
     * used.
     */
    public class ShareRecordBrowse {

        private String avatarUri;
        private String browseUserId;
        private String building;
        private long createTime;
        /**
         * Follow state read by the activity: 0 means not followed, and the button follows at once;
         * any other value asks for confirmation before unfollowing.
         */
        private int link;
        private String nickName;
        private int rank;
        public String getAvatarUri() {
            return avatarUri;
        }
        public String getBrowseUserId() {
            return browseUserId;
        }
        public String getBuilding() {
            return building;
        }
        public long getCreateTime() {
            return createTime;
        }
        public int getLink() {
            return link;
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
        public void setBrowseUserId(String browseUserId) {
            this.browseUserId = browseUserId;
        }
        public void setBuilding(String building) {
            this.building = building;
        }
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
        public void setLink(int link) {
            this.link = link;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    /**
     * One borrower row, shaped like ShareRecordBrowse but keyed by lendUserId, which the first tab
     * sends as neighbourId.
     */
    public class ShareRecordLender {

        private String avatarUri;
        private String building;
        private long createTime;
        private String lendUserId;
        /**
         * Same follow rule as in ShareRecordBrowse: 0 follows directly, and a non-zero value opens
         * the unfollow confirmation.
         */
        private int link;
        private String nickName;
        private int rank;
        public String getAvatarUri() {
            return avatarUri;
        }
        public String getBuilding() {
            return building;
        }
        public long getCreateTime() {
            return createTime;
        }
        public String getLendUserId() {
            return lendUserId;
        }
        public int getLink() {
            return link;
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
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
        public void setLendUserId(String lendUserId) {
            this.lendUserId = lendUserId;
        }
        public void setLink(int link) {
            this.link = link;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public void setRank(int rank) {
            this.rank = rank;
        }
    }

}
