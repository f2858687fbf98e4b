/*
 * Plain data holder for a return request: the ordered goods (id, name, money, orderSum, picuri)
 * and the contact details (place, placeId, tel, userName). It has only getters and setters, with
 * no checks or logic, so unset strings stay null and unset numbers stay 0.
 */
package com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean;

/**
 * 退货申请 - 订单商品与联系人信息
 */
public class ReturnsInfoBean {

    private String goodsId;
    private String goodsName;
    /**
     * Held as a double; it defaults to 0.0 when not set.
     */
    private double money;
    /**
     * An int; it defaults to 0 when not set.
     */
    private int orderSum;
    private String picuri;
    private String place;
    private String placeId;
    private String tel;
    private String userName;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(int orderSum) {
        this.orderSum = orderSum;
    }

    public String getPicuri() {
        return picuri;
    }

    public void setPicuri(String picuri) {
        this.picuri = picuri;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
