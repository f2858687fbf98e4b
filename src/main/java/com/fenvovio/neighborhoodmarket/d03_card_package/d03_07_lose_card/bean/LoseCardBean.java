/*
 * Holds one page of the expired-card list as parsed from the server response. pageSize and
 * totalCount describe the page and the whole list, and cardList carries one CardListBean per card.
 * The activity reads totalCount for its title and empty view, and reads pageSize to decide whether
 * more pages may follow. The adapter reads each card's fields to fill a row.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.bean;

import java.util.List;

public class LoseCardBean {

    /**
     * The activity compares this with 20; a smaller value turns load-more off.
     */
    private int pageSize;
    /**
     * Zero makes the activity show its empty view instead of the list.
     */
    private int totalCount;
    private List<CardListBean> cardList;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    public static class CardListBean {

        private String coverPic;
        /**
         * Formatted as yyyy-MM-dd HH:mm for the row's date text.
         */
        private long extinctTime;
        /**
         * The adapter handles 0 and 1, choosing the state label and its color.
         */
        private int extinctType;
        /**
         * 0 shows the buy button on the row and 1 hides it.
         */
        private int isEchoBuy;
        private String vipCarName;
        /**
         * Passed to the card detail screen when the buy button is tapped.
         */
        private String vipCardId;
        private String vipCardOrderId;

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public long getExtinctTime() {
            return extinctTime;
        }

        public void setExtinctTime(long extinctTime) {
            this.extinctTime = extinctTime;
        }

        public int getExtinctType() {
            return extinctType;
        }

        public void setExtinctType(int extinctType) {
            this.extinctType = extinctType;
        }

        public int getIsEchoBuy() {
            return isEchoBuy;
        }

        public void setIsEchoBuy(int isEchoBuy) {
            this.isEchoBuy = isEchoBuy;
        }

        public String getVipCarName() {
            return vipCarName;
        }

        public void setVipCarName(String vipCarName) {
            this.vipCarName = vipCarName;
        }

        public String getVipCardId() {
            return vipCardId;
        }

        public void setVipCardId(String vipCardId) {
            this.vipCardId = vipCardId;
        }

        public String getVipCardOrderId() {
            return vipCardOrderId;
        }

        public void setVipCardOrderId(String vipCardOrderId) {
            this.vipCardOrderId = vipCardOrderId;
        }
    }
}
