/*
 * A read-only data holder for one shop and its list of Wi-Fi red packets. Every field has only a
 * getter, so nothing in this class sets them.
 */
package com.fenvovio.mine.e12_near.e12_02_near_red_packet.bean;

import java.util.List;

/**
 * A shop's Wi-Fi red packets (e12_02): the shop's picture, name and place, and its packets.
 */
public class RedVoucherBean {
    private String shopPicUrl;
    private String shopName;
    private String place;
    private List<WifiRedBagListBean> wifiRedBagList;

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPlace() {
        return place;
    }

    public List<WifiRedBagListBean> getWifiRedBagList() {
        return wifiRedBagList;
    }

    /**
     * One packet: its amount, the minimum spend needed to use it (useMinMoney) and remarks. Both
     * money values are ints.
     */
    public static class WifiRedBagListBean {
        private int amount;
        private int useMinMoney;
        private String remarks;

        public int getAmount() {
            return amount;
        }

        public int getUseMinMoney() {
            return useMinMoney;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
