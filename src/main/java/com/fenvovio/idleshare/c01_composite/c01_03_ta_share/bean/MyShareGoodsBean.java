/*
 * Carries one shared item's detail as parsed from JSON by Gson: deposit and rent as doubles, a
 * degree text, a goodsUserId string, a talkSum count and a list of picture URIs, each exposed
 * through a plain getter and setter with no checks.
 */
package com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean;

import java.util.List;

public class MyShareGoodsBean {

    private double deposit;
    private String degree;
    private String goodsUserId;
    private double rent;
    private int talkSum;
    /**
     * Stays null unless the JSON or the setter supplies it, so callers check before iterating.
     */
    private List<String> picUriList;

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
