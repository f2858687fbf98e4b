/*
 * Describes one VIP card as returned by the card detail request, which VipProjectModel parses with
 * GsonUtils. It holds the card's name, description, prices, validity, sales count, cover picture
 * and the content and notice URLs. It also holds two nested lists: ItemListBean entries for the
 * items the card includes, and ContentListDataBean entries for shop products, which are the rows
 * that VipCardProductAdapter displays. Every field is set only by the parser or the setters, and
 * nothing is checked or derived.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean;

import java.util.List;

public class VipCardProjectBean {

    private String vipCarName;
    private String vipCardDesc;
    private String contentUrl;
    private String noticeUrl;
    /**
     * The card-level prices are doubles, while ItemListBean.marketPrice is an int, so values move
     * between the two only with a conversion.
     */
    private double prePrice;
    private double marketPrice;
    /**
     * Kept as a string rather than a number, so any arithmetic on it needs parsing first.
     */
    private String validMonth;
    private int sellSum;
    private String noticeData;
    private String coverPic;
    /**
     * Stays null when the response carries no list, so callers must check before iterating.
     */
    private List<ItemListBean> itemList;
    /**
     * Also null when the response carries no list; VipCardProductAdapter.setData and addData call
     * addAll on what they receive, so null must not reach them.
     */
    private List<ContentListDataBean> contentListData;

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
     * One item included in the card, linked to its shop through shopId.
     */
    public static class ItemListBean {

        private String itemId;
        private String itemName;
        private String itemRemarks;
        /**
         * Holds whole numbers only; a fractional price in the response would not fit this field.
         */
        private int marketPrice;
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

    /**
     * One shop product row. VipCardProductAdapter reads itemName, txt, pic1, pic2, shopIcon,
     * shopName, tel and address, and its store button hands the whole object to the listener.
     */
    public static class ContentListDataBean {

        private String txt;
        private String shopIcon;
        /**
         * Both int fields are stored as received; nothing in this class gives them meaning or
         * limits their range.
         */
        private int haveGoods;
        private int videoOpen;
        /**
         * Passed untouched to VipProductBtnClickListener.onTelClick, while the row shows it with a
         * label in front.
         */
        private String tel;
        /**
         * pic1, pic2 and shopIcon are appended to AppConfig.SERVER_RESOURCE_URL by the adapter
         * before loading.
         */
        private String pic2;
        private String pic1;
        private String shopName;
        private String address;
        private String shopId;
        private String itemName;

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

        public int getVideoOpen() {
            return videoOpen;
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

        public void setVideoOpen(int videoOpen) {
            this.videoOpen = videoOpen;
        }
    }
}
