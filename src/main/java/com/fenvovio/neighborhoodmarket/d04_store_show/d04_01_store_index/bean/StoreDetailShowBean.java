/*
 * Holds a store detail answer: a list of picture URIs, a list of ServiceListBean offers, a
 * shopContent text, and one nested ShopInfoBean with place, phone, hours and position. Accessors
 * store and return values as given with no checks, so the lists and the nested bean are null until
 * set.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class StoreDetailShowBean {
    /**
     * picUri holds plain Strings. No URI parsing happens here, so malformed entries pass through
     * untouched.
     */
    private List<String> picUri;
    private List<ServiceListBean> serviceList;
    private String shopContent;
    private StoreDetailShowBean.ShopInfoBean shopInfo;

    public List<String> getPicUri() {
        return picUri;
    }

    public void setPicUri(List<String> picUri) {
        this.picUri = picUri;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceListBean> serviceList) {
        this.serviceList = serviceList;
    }

    public String getShopContent() {
        return shopContent;
    }

    public void setShopContent(String shopContent) {
        this.shopContent = shopContent;
    }

    /**
     * Returns the nested object itself, so changing it through the returned reference changes this
     * bean too.
     */
    public StoreDetailShowBean.ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(StoreDetailShowBean.ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Each offer row holds prePrice and marketPrice as doubles. Nothing here requires prePrice to
     * be below marketPrice, so a saving computed from them can come out zero or negative.
     */
    public static class ServiceListBean {
        private String coverPic;
        private String serviceName;
        private double prePrice;
        private double marketPrice;
        private String serviceId;

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public double getPrePrice() {
            return prePrice;
        }

        public void setPrePrice(double prePrice) {
            this.prePrice = prePrice;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }

    public static class ShopInfoBean {
        private String place;
        private String tel;
        /**
         * openTime and closeTime are raw Strings. Comparing them as text orders correctly only
         * when both share one fixed-width form, such as 09:00 against 21:30.
         */
        private String openTime;
        private String closeTime;
        private String shopNotice;
        /**
         * lat and lon are doubles defaulting to 0.0, so a shop with no position set reads as the
         * point 0,0 rather than as missing.
         */
        private double lat;
        private double lon;

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getShopNotice() {
            return shopNotice;
        }

        public void setShopNotice(String shopNotice) {
            this.shopNotice = shopNotice;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
