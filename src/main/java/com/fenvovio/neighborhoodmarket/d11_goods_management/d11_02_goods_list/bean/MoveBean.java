/*
 * Holds the one integer, noPrePriceNum, that GoodsListModel parses out of a successful move
 * response.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean;

public class MoveBean {
    private int noPrePriceNum;

    public int getNoPrePriceNum() {
        return noPrePriceNum;
    }

    public void setNoPrePriceNum(int noPrePriceNum) {
        this.noPrePriceNum = noPrePriceNum;
    }
}
