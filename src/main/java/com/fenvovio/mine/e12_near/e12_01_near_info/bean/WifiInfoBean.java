package com.fenvovio.mine.e12_near.e12_01_near_info.bean;

/**
 * Whether a shop near one of the scanned Wi-Fi networks gives a red packet (isExist 1), and
 * which shop and how much.
 */
public class WifiInfoBean {
    private int isExist;
    private String shopId;
    private String shopName;
    private String shopPicUrl;
    private String amount;

    public int getIsExist() {
        return isExist;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public String getAmount() {
        return amount;
    }
}
