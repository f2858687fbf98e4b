/*
 * Holds the wish count that WishModel parses from the sum response JSON.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean;

public class WishSumBean {
    private int wishSum;

    public int getWishSum() {
        return wishSum;
    }

    public void setWishSum(int wishSum) {
        this.wishSum = wishSum;
    }
}
