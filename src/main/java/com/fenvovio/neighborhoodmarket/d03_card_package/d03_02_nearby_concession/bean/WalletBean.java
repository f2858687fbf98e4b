package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class WalletBean {
    private double canUseMoney;

    public double getCanUseMoney() {
        return canUseMoney;
    }

    public void setCanUseMoney(double canUseMoney) {
        this.canUseMoney = canUseMoney;
    }
}
