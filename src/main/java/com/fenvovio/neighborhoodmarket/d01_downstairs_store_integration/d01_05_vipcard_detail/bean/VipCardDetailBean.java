/*
 * Carries the data of one VIP card detail screen: single card fields plus two lists of nested
 * records, ContentListDataBean and ItemListBean. VipCardDetailModel builds an instance by parsing
 * the detail reply text with GsonUtils and passes it through VipCardDetailCall.next to the
 * presenter and then to the view. Every class here only holds values: each getter returns the
 * stored field and each setter replaces it, so nothing is checked, copied or derived.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so it starts empty: object fields are null and
 * numeric fields are 0 until a setter or the parser fills them.
 */
public class VipCardDetailBean {
    private String contentUrl;
    private String coverPic;
    /**
     * Held as a double, unlike the int marketPrice of ItemListBean, so fractional amounts can be
     * kept here but not in item rows.
     */
    private double marketPrice;
    private String noticeData;
    private String noticeUrl;
    private double prePrice;
    /**
     * Plain int count with no range check; it reads as 0 when never set.
     */
    private int sellSum;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing first.
     */
    private String validMonth;
    private String vipCarName;
    private String vipCardDesc;
    /**
     * Both lists are stored by reference: the setters keep the caller's list and the getters
     * return that same object, so edits made through a getter change the bean, and each getter
     * returns null until its setter runs.
     */
    private List<ContentListDataBean> contentListData;
    private List<ItemListBean> itemList;

    public List<ContentListDataBean> getContentListData() {
        return contentListData;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getNoticeData() {
        return noticeData;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public int getSellSum() {
        return sellSum;
    }

    public String getValidMonth() {
        return validMonth;
    }

    public String getVipCarName() {
        return vipCarName;
    }

    public String getVipCardDesc() {
        return vipCardDesc;
    }

    public void setContentListData(List<ContentListDataBean> contentListData) {
        this.contentListData = contentListData;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNoticeData(String noticeData) {
        this.noticeData = noticeData;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public void setSellSum(int sellSum) {
        this.sellSum = sellSum;
    }

    public void setValidMonth(String validMonth) {
        this.validMonth = validMonth;
    }

    public void setVipCarName(String vipCarName) {
        this.vipCarName = vipCarName;
    }

    public void setVipCardDesc(String vipCardDesc) {
        this.vipCardDesc = vipCardDesc;
    }

    /**
     * One entry of contentListData, pairing shop details (id, name, icon, address, tel) with an
     * item name, two pictures and a text; shopId holds digits in the sample yet is stored as a
     * String, so its value passes through exactly as given.
     */
    public static class ContentListDataBean {
        /**
         * haveGoods : 1
         * itemName : 牛肉
         * pic1 : 图片url
         * pic2 : 图片url
         * shopIcon : 图片url
         * shopId : 10056
         * txt : 文字描述
         */


        private String address;
        /**
         * Int with no range check; the sample gives 1, and an unset value reads as 0.
         */
        private int haveGoods;
        private String itemName;
        private String pic1;
        private String pic2;
        private String shopIcon;
        private String shopId;
        private String shopName;
        private String tel;
        private String txt;

        public String getAddress() {
            return address;
        }

        public int getHaveGoods() {
            return haveGoods;
        }

        public String getItemName() {
            return itemName;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getTel() {
            return tel;
        }

        public String getTxt() {
            return txt;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setHaveGoods(int haveGoods) {
            this.haveGoods = haveGoods;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public void setShopIcon(String shopIcon) {
            this.shopIcon = shopIcon;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        /**
         * An ordinary instance field like the others despite being declared after the accessors;
         * it is not in the sample and reads as 0 until set.
         */
        private int videoOpen;

        public int getVideoOpen() {
            return videoOpen;
        }

        public void setVideoOpen(int videoOpen) {
            this.videoOpen = videoOpen;
        }
    }

    /**
     * One entry of itemList, with ids kept as Strings and the price and total as ints, so an
     * amount such as the sample 400 has no fractional part.
     */
    public static class ItemListBean {
        /**
         * itemId : 1001
         * itemName : product1
         * itemRemarks : 备注
         * marketPrice : 400
         * protocolTotalSum : 20
         * shopId : 456
         */

        private String itemId;
        private String itemName;
        private String itemRemarks;
        private int marketPrice;
        /**
         * Int with no bounds check; the sample gives 20 and an unset value reads as 0.
         */
        private int protocolTotalSum;
        private String shopId;

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemRemarks() {
            return itemRemarks;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public int getProtocolTotalSum() {
            return protocolTotalSum;
        }

        public String getShopId() {
            return shopId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemRemarks(String itemRemarks) {
            this.itemRemarks = itemRemarks;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setProtocolTotalSum(int protocolTotalSum) {
            this.protocolTotalSum = protocolTotalSum;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
