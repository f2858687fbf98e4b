/*
 * Plain data holder for one goods-detail reply: the model fills it from the JSON result string
 * through GsonUtils, and the presenter hands it to the view unchanged. It does no validation or
 * copying, so each getter returns exactly what the last setter or parse stored.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean;

import java.util.List;

public class GoodsDetailBean {

    /**
     * {
     "deliverMoney": 运费
     "deliverType": 配送方式
     "detailsUrl": 详情URL
     "factoryUrl": 厂家URL
     "goodsId": 商品ID
     "goodsName": 商品名称
     "invSum": 所有库存量
     "marketPrice": 收购单价
     "picUriList": 详情图片
     "retLv": 回租期限(月)
     "saleUserId": 出卖人ID(员工)
     "supplieAddress": 供应商地址
     "supplieLogo": 供应商LOGO图片
     "supplieName": 供应商名称
     "asPrice":
     "text": 文本描述
     }
     */

    private double asPrice;
    /**
     * Freight is kept as an int while the unit prices around it are doubles; fields absent from
     * the JSON stay at their Java defaults, 0 for numbers and null for strings and the list.
     */
    private int deliverMoney;
    private String deliverType;
    private String detailsUrl;
    private String factoryUrl;
    private String goodsId;
    private String goodsName;
    /**
     * A plain count that reads 0 both when nothing is in stock and when the reply omits the field.
     */
    private int invSum;
    private double marketPrice;
    /**
     * Image URIs in the order the JSON array gives them; null when the reply carries no such
     * array.
     */
    private List<String> picUriList;
    /**
     * Counted in whole months, so a value of 12 means a one-year term.
     */
    private int retLv;
    private String saleUserId;
    private String supplieAddress;
    private String supplieLogo;
    private String supplieName;
    private String text;

    public double getAsPrice() {
        return asPrice;
    }

    public int getDeliverMoney() {
        return deliverMoney;
    }

    public String getDeliverType() {
        return deliverType;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getFactoryUrl() {
        return factoryUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getInvSum() {
        return invSum;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public List<String> getPicUriList() {
        return picUriList;
    }

    public int getRetLv() {
        return retLv;
    }

    public String getSaleUserId() {
        return saleUserId;
    }

    public String getSupplieAddress() {
        return supplieAddress;
    }

    public String getSupplieLogo() {
        return supplieLogo;
    }

    public String getSupplieName() {
        return supplieName;
    }

    public String getText() {
        return text;
    }

    public void setAsPrice(double asPrice) {
        this.asPrice = asPrice;
    }

    public void setDeliverMoney(int deliverMoney) {
        this.deliverMoney = deliverMoney;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public void setFactoryUrl(String factoryUrl) {
        this.factoryUrl = factoryUrl;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setInvSum(int invSum) {
        this.invSum = invSum;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getPicUriList.
     */
    public void setPicUriList(List<String> picUriList) {
        this.picUriList = picUriList;
    }

    public void setRetLv(int retLv) {
        this.retLv = retLv;
    }

    public void setSaleUserId(String saleUserId) {
        this.saleUserId = saleUserId;
    }

    public void setSupplieAddress(String supplieAddress) {
        this.supplieAddress = supplieAddress;
    }

    public void setSupplieLogo(String supplieLogo) {
        this.supplieLogo = supplieLogo;
    }

    public void setSupplieName(String supplieName) {
        this.supplieName = supplieName;
    }

    public void setText(String text) {
        this.text = text;
    }
}
