/*
 * Plain holder for a share-order record: fourteen private fields, each with a getter and a setter
 * that read or write it directly. Nothing here validates, converts or derives values, so each
 * field keeps the Java default (null, 0 or 0.0) until a caller sets it and holds whatever was last
 * set.
 */
package com.fenvovio.common.g06_message.g06_02_notice.bean;

import java.util.ArrayList;

public class MessageShareOrder {

    private String goodsId;
    private String picUri;
    private String goodsName;
    private String orderId;
    /**
     * deposit and rent are doubles, so they carry binary floating-point rounding; for example, 0.1
     * plus 0.2 gives 0.30000000000000004, so sums should be rounded before they are shown or
     * compared.
     */
    private double deposit;
    private String ownerUserId;
    private String degree;
    private int orderState;
    private double rent;
    private String nickName;
    private int deliverType;
    private String shareOrderCode;
    private int orderSum;
    /**
     * Declared as ArrayList rather than List, so setServiceExtList accepts only an ArrayList; the
     * field stays null until it is set.
     */
    private ArrayList<String> serviceExtList;

    public String getGoodsId() {
        return goodsId;
    }

    public String getPicUri() {
        return picUri;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getDegree() {
        return degree;
    }

    public int getOrderState() {
        return orderState;
    }

    public double getRent() {
        return rent;
    }

    public String getNickName() {
        return nickName;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public String getShareOrderCode() {
        return shareOrderCode;
    }

    public int getOrderSum() {
        return orderSum;
    }

    /**
     * Returns the stored list itself and not a copy, so a caller's changes alter this object; the
     * result may be null.
     */
    public ArrayList<String> getServiceExtList() {
        return serviceExtList;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public void setShareOrderCode(String shareOrderCode) {
        this.shareOrderCode = shareOrderCode;
    }

    public void setOrderSum(int orderSum) {
        this.orderSum = orderSum;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list also show
     * here.
     */
    public void setServiceExtList(ArrayList<String> serviceExtList) {
        this.serviceExtList = serviceExtList;
    }
}
