/*
 * Holds the parsed reply of the nearby VIP card request: a count in num and a list of CardListBean
 * entries. NearDiscountModel fills it from JSON through GsonUtils. NearDiscountPresenter then
 * passes the card list and num to the view in two separate calls.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean;

import java.util.List;

public class NearSuperVIPBean {

    private int num;
    /**
     * Can be null when the reply carries no list. CardPackageActivity.showNearSuperVIP returns
     * early on a null or empty list, so the count still updates while the rows stay as they were.
     */
    private List<CardListBean> cardList;

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }


    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    /**
     * One card row. CardPackageActivity reads its five string fields from the adapter click
     * callback and sends them as extras to the card details route.
     */
    public static class CardListBean {

        private String vipCarName;
        private String contentUrl;
        private String coverPic;
        private int distance;
        private String noticeUrl;
        private String vipCardId;
        private String vipCardOrderId;

        public void setVipCarName(String vipCarName) {
            this.vipCarName = vipCarName;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }

        public void setVipCardId(String vipCardId) {
            this.vipCardId = vipCardId;
        }

        public void setVipCardOrderId(String vipCardOrderId) {
            this.vipCardOrderId = vipCardOrderId;
        }

        public String getVipCarName() {
            return vipCarName;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public int getDistance() {
            return distance;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public String getVipCardId() {
            return vipCardId;
        }

        public String getVipCardOrderId() {
            return vipCardOrderId;
        }
    }
}
