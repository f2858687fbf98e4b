/*
 * Describes a shop and its membership cards as plain getter/setter properties: shop id, name,
 * cover picture, two integer flags and a nested list of VipCardListBean entries. Each card entry
 * supplies the name that CodePayAdapter displays and the order id and planar code it hands to its
 * click listener.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.bean;

import java.util.List;

/**
 * 描述：商家对应的vip卡
 */

public class VIPCardBean {


    /**
     * shopId : 2e7deb947bfe46d1902433749372b058
     * shopName : 门店名字6
     * toType : 2
     * isHaveVip : 1
     */

    private String shopId;
    private String shopName;
    private String coverPic;
    private int toType;
    private int isHaveVip;
    /**
     * Stays null until setVipCardList is called, so it must be set before it is passed to
     * CodePayAdapter, because the adapter reads its size.
     */
    private List<VipCardListBean> vipCardList;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public int getIsHaveVip() {
        return isHaveVip;
    }

    public void setIsHaveVip(int isHaveVip) {
        this.isHaveVip = isHaveVip;
    }

    public List<VipCardListBean> getVipCardList() {
        return vipCardList;
    }

    public void setVipCardList(List<VipCardListBean> vipCardList) {
        this.vipCardList = vipCardList;
    }

    /**
     * Static, so entries exist independently of an enclosing VIPCardBean instance; each holds one
     * card's order id, name and planar code as plain strings.
     */
    public static class VipCardListBean {
        /**
         * vipCardOrderId : 24b4322ddc91490daa872f43b6da74bd
         * vipCardName : 季卡1
         */

        private String vipCardOrderId;
        private String vipCardName;
        private String planarCode;

        public String getVipCardOrderId() {
            return vipCardOrderId;
        }

        public void setVipCardOrderId(String vipCardOrderId) {
            this.vipCardOrderId = vipCardOrderId;
        }

        public String getVipCardName() {
            return vipCardName;
        }

        public void setVipCardName(String vipCardName) {
            this.vipCardName = vipCardName;
        }

        public String getPlanarCode() {
            return planarCode;
        }

        public void setPlanarCode(String planarCode) {
            this.planarCode = planarCode;
        }
    }
}
