/*
 * Holds one page of timeline entries parsed from a response: paging counters plus a list of
 * TimeMachine items, each wrapping a TMInfo with the entry's text, pictures, times, prices and
 * place. All three types are plain accessors with no checks, so any field that is never set stays
 * at its Java default, null for strings and lists and 0 for numbers. TimeMachine and TMInfo are
 * inner classes, not static ones, so creating one with new needs an enclosing TimeMachineBean
 * instance.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.bean;

import java.util.List;

public class TimeMachineBean {

    /**
     * Paging counters are stored as given; nothing here ties totalCount or pageSize to the size of
     * newsList.
     */
    private int totalCount;
    private int pageSize;
    /**
     * May be null when unset; the getter hands back this same list, not a copy.
     */
    private List<TimeMachine> newsList;

    /**
     * One entry in the list: an icon, an identifier, a type code and the TMInfo that carries its
     * content.
     */
    public class TimeMachine {

        private String icon;
        /**
         * Kept as a string, which matches the string the presenter's delTopic sends under the
         * indexId key.
         */
        private String indexId;
        /**
         * viewType
         * title
         * text
         * textContent
         * bigPicUri
         * picUri
         * place
         */
        private TMInfo newsInfo;
        /**
         * Integer type code stored as received; this class does not interpret it.
         */
        private int newsType;

        public String getIcon() {
            return icon;
        }

        public String getIndexId() {
            return indexId;
        }

        public TMInfo getNewsInfo() {
            return newsInfo;
        }

        public int getNewsType() {
            return newsType;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIndexId(String indexId) {
            this.indexId = indexId;
        }

        public void setNewsInfo(TMInfo newsInfo) {
            this.newsInfo = newsInfo;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

    }

    /**
     * Content of one entry. Times are longs and prices are doubles, stored without conversion or
     * unit checks. Int flags such as isHaveGoods and openType default to 0 when unset.
     */
    public class TMInfo {

        /**
         * The picture lists bigPicUri and picUri may be null. Their getters return the stored list
         * itself, so a caller that edits it changes this object.
         */
        private List<String> bigPicUri;
        private long createTime;
        /**
         * No rule here keeps startTime before endTime, or either of them in any order relative to
         * createTime.
         */
        private long endTime;
        private String ext1;
        private int ext2;
        private int ext3;
        private String floor;
        private String from;
        private int isHaveGoods;
        /**
         * Held as a double, so an amount such as 0.1 is a binary approximation; round or format it
         * before showing or comparing it.
         */
        private double marketPrice;
        private int needSum;
        private String newsId;
        private int openType;
        private List<String> picUri;
        private String place;
        private double prePrice;
        private String shopId;
        private long startTime;
        /**
         * needSum and surplusNum are independent ints; nothing here keeps surplusNum within
         * needSum.
         */
        private int surplusNum;
        private String text;
        private String textContent;
        private String title;
        /**
         * A separate field from TimeMachine.newsType, and nothing here keeps the two in step.
         */
        private int viewType;
        private String writerName;

        public List<String> getBigPicUri() {
            return bigPicUri;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getExt1() {
            return ext1;
        }

        public int getExt2() {
            return ext2;
        }

        public int getExt3() {
            return ext3;
        }

        public String getFloor() {
            return floor;
        }

        public String getFrom() {
            return from;
        }

        public int getIsHaveGoods() {
            return isHaveGoods;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public int getNeedSum() {
            return needSum;
        }

        public String getNewsId() {
            return newsId;
        }

        public int getOpenType() {
            return openType;
        }

        public List<String> getPicUri() {
            return picUri;
        }

        public String getPlace() {
            return place;
        }

        public double getPrePrice() {
            return prePrice;
        }

        public String getShopId() {
            return shopId;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public String getText() {
            return text;
        }

        public String getTextContent() {
            return textContent;
        }

        public String getTitle() {
            return title;
        }

        public int getViewType() {
            return viewType;
        }

        public String getWriterName() {
            return writerName;
        }

        public void setBigPicUri(List<String> bigPicUri) {
            this.bigPicUri = bigPicUri;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public void setExt2(int ext2) {
            this.ext2 = ext2;
        }

        public void setExt3(int ext3) {
            this.ext3 = ext3;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setIsHaveGoods(int isHaveGoods) {
            this.isHaveGoods = isHaveGoods;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setNeedSum(int needSum) {
            this.needSum = needSum;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public void setPicUri(List<String> picUri) {
            this.picUri = picUri;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setPrePrice(double prePrice) {
            this.prePrice = prePrice;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public void setWriterName(String writerName) {
            this.writerName = writerName;
        }
    }


    /**
     * Returns the stored list, which is null until setNewsList is called or the source supplies
     * one.
     */
    public List<TimeMachine> getNewsList() {
        return newsList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setNewsList(List<TimeMachine> newsList) {
        this.newsList = newsList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
