/*
 * Holds the banner row data: delivery type, goods type as a string, an image list and a borrow
 * count. setImgs appends to the preset list, so repeated calls accumulate images.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TopBannerbean {

    /**
     * 配送方式
     */
    private int deliveryType;

    /**
     * 物品类型
     */
    private String goodsType;
    /**
     * banner 数据
     */
    private List<String> imgs = new ArrayList<>();

    /**
     * 使用次数
     */
    private int mBorrowNum;

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public int getmBorrowNum() {
        return mBorrowNum;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setImgs(@NonNull List<String> imgs) {
        this.imgs.addAll(imgs);
    }

    /**
     * setUseNumber is the only writer of mBorrowNum, which getmBorrowNum reads back.
     */
    public void setUseNumber(int mBorrowNum) {
        this.mBorrowNum = mBorrowNum;
    }
}
