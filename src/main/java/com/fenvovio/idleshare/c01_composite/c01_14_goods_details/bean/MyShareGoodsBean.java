/*
 * Holds the detail of one of the user's own shared goods, which GoodsDetailModel.myShareDetail
 * builds from the response string and the presenter hands to IGoodsDetailView.myShareDetail. Its
 * fields are a subset of ShareGoodsBean's, with plain getters and setters and no checks.
 */
package com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean;

import java.util.List;

/**
 * 我的分享的商品信息
 */
public class MyShareGoodsBean {
    private String degree;
    private double deposit;
    private String goodsUserId;
    /**
     * The getter and setter hand over this list itself, not a copy, so edits through either change
     * the bean; it is null until set.
     */
    private List<String> picUriList;
    private double rent;
    private int talkSum;

    public String getDegree() {
        return degree;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getGoodsUserId() {
        return goodsUserId;
    }

    public List<String> getPicUriList() {
        return picUriList;
    }

    public double getRent() {
        return rent;
    }

    public int getTalkSum() {
        return talkSum;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setGoodsUserId(String goodsUserId) {
        this.goodsUserId = goodsUserId;
    }

    public void setPicUriList(List<String> picUriList) {
        this.picUriList = picUriList;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setTalkSum(int talkSum) {
        this.talkSum = talkSum;
    }
}
