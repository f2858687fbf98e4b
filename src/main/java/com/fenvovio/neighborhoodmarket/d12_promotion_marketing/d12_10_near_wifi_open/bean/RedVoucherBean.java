/*
 * Holds one red packet: the discount amount, the minimum spend it requires, and the id that the
 * delete request sends back. The voucher adapter renders the two ints as
 * "满{useMinMoney}减{amount}".
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean;

public class RedVoucherBean {
    private int amount;
    private int useMinMoney;
    private String wifiRedBagId;

    public int getAmount() {
        return amount;
    }

    public int getUseMinMoney() {
        return useMinMoney;
    }

    public String getWifiRedBagId() {
        return wifiRedBagId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setUseMinMoney(int useMinMoney) {
        this.useMinMoney = useMinMoney;
    }

    public void setWifiRedBagId(String wifiRedBagId) {
        this.wifiRedBagId = wifiRedBagId;
    }
}
