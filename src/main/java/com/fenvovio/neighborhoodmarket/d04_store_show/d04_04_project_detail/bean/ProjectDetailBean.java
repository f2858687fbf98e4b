package com.fenvovio.neighborhoodmarket.d04_store_show.d04_04_project_detail.bean;

/**
 * Holds the detail of one service offered by a shop, as parsed from the JSON response in
 * ProjectDetailModel; the sample in the comment below shows the expected shape. Getters and
 * setters only read and write the fields, with no checks or defaults.
 */
public class ProjectDetailBean {
    /**
     * contentUrl : string
     * marketPrice : 0
     * prePrice : 0
     * serviceName : string
     * serviceNotice : string
     * servicePic : string
     * shopInfoList : {"addressName":"string","haveGoods":0,"isLive":0,"shopName":"string","shopPic":"string","shopUserId":"string"}
     */

    private String contentUrl;
    /**
     * Both prices are doubles, stored as sent; this class enforces no relation between them.
     */
    private double marketPrice;
    private double prePrice;
    private String serviceName;
    private String serviceNotice;
    private String servicePic;
    /**
     * Despite the name, this is a single nested object, matching the object in the sample above,
     * not a list.
     */
    private ShopInfoListBean shopInfoList;

    public String getContentUrl() {
        return contentUrl;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceNotice() {
        return serviceNotice;
    }

    public String getServicePic() {
        return servicePic;
    }

    /**
     * Nothing here sets a default, so callers should null-check this before reading shop fields.
     */
    public ShopInfoListBean getShopInfoList() {
        return shopInfoList;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceNotice(String serviceNotice) {
        this.serviceNotice = serviceNotice;
    }

    public void setServicePic(String servicePic) {
        this.servicePic = servicePic;
    }

    public void setShopInfoList(ShopInfoListBean shopInfoList) {
        this.shopInfoList = shopInfoList;
    }

    /**
     * Shop data nested in the detail, with fields named after the JSON keys in the sample.
     */
    public static class ShopInfoListBean {
        /**
         * addressName : string
         * haveGoods : 0
         * isLive : 0
         * shopName : string
         * shopPic : string
         * shopUserId : string     //商家的id
         */

        private String addressName;
        /**
         * haveGoods and isLive are kept as the integers sent, as in the sample's 0; this class
         * assigns them no meaning.
         */
        private int haveGoods;
        private int isLive;
        private String shopName;
        private String shopPic;
        /**
         * Per the sample comment, the merchant's id, kept as a string.
         */
        private String shopUserId;

        public String getAddressName() {
            return addressName;
        }

        public int getHaveGoods() {
            return haveGoods;
        }

        public int getIsLive() {
            return isLive;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPic() {
            return shopPic;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public void setHaveGoods(int haveGoods) {
            this.haveGoods = haveGoods;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopPic(String shopPic) {
            this.shopPic = shopPic;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }
    }
}
