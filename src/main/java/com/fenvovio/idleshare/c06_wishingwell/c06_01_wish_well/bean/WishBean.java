/*
 * Carries one wish-well entry: a kind name and the number of wishes for it. The int count reads 0
 * until it is set.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean;

/**
 * 分享考虑接口 bean
 */
@Deprecated
public class WishBean {
    private int WishSum;
    private String goodsKindsName;

    public int getWishSum() {
        return WishSum;
    }

    public void setWishSum(int wishSum) {
        WishSum = wishSum;
    }

    public String getGoodsKindsName() {
        return goodsKindsName;
    }

    public void setGoodsKindsName(String goodsKindsName) {
        this.goodsKindsName = goodsKindsName;
    }
}
