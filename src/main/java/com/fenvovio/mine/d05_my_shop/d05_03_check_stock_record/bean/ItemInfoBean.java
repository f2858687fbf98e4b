/*
 * Holds one page of coupon verification records as parsed data: a total count and the rows of this
 * page. Each row is a CustomerBean with the customer's id, avatar, nickname, time, card fields and
 * rank. Values are only stored and returned through getters and setters, with no checks or
 * conversion.
 */
package com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean;

import java.util.List;

/**
 * 验券记录 - 一页记录
 */
public class ItemInfoBean {

    /**
     * The count over all pages, while customerList holds only this page's rows; it defaults to 0
     * if never set.
     */
    private int totalCount;
    /**
     * Null until set, and getCustomerList returns this same list object rather than a copy.
     */
    private List<CustomerBean> customerList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CustomerBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<CustomerBean> customerList) {
        this.customerList = customerList;
    }

    /**
     * A static nested class, so a row can be created without an enclosing ItemInfoBean.
     */
    public static class CustomerBean {

        private String userId;
        /**
         * Stored exactly as given; this bean adds no server prefix to it.
         */
        private String avatarUri;
        private String nickName;
        /**
         * Kept as the string that was set; nothing here parses it as a date.
         */
        private String createTime;
        /**
         * Like rank below, an int field that reads 0 when it was never set.
         */
        private int cardCoupon;
        private String cardName;
        private String consumExt;
        private String extText;
        private int rank;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCardCoupon() {
            return cardCoupon;
        }

        public void setCardCoupon(int cardCoupon) {
            this.cardCoupon = cardCoupon;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getConsumExt() {
            return consumExt;
        }

        public void setConsumExt(String consumExt) {
            this.consumExt = consumExt;
        }

        public String getExtText() {
            return extText;
        }

        public void setExtText(String extText) {
            this.extText = extText;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
