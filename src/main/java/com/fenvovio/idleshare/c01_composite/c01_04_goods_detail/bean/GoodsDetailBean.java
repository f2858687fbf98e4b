/*
 * Plain holder for the goods information row: name, rating, comment count, extension services,
 * content, rent, deposit and type. Rating, count and prices are kept as strings, so any number
 * formatting happens before the setters are called. The extension list is created empty and is
 * never reassigned.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean {

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品评价
     */
    private String goodsRate;
    /**
     * 评论的数量
     */
    private String goodsCommentCount;

    /**
     * 商品扩展服务
     */
    private List<String> extServers = new ArrayList<>();

    /**
     * 商品内容
     */
    private String goodsContent;

    /**
     * 租金
     */
    private String goodsRent;

    /**
     * 押金
     */
    private String goodsSecurityDeposit;

    /**
     * 商品类型
     */
    private int goodsType;

    /**
     * Returns the internal list itself, so changes made by the caller show up in this bean. The
     * result is never null.
     */
    public List<String> getExtServers() {
        return extServers;
    }

    public String getGoodsCommentCount() {
        return goodsCommentCount;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsRate() {
        return goodsRate;
    }

    public String getGoodsRent() {
        return goodsRent;
    }

    public String getGoodsSecurityDeposit() {
        return goodsSecurityDeposit;
    }

    public int getGoodsType() {
        return goodsType;
    }

    /**
     * Appends rather than replaces: calling it with [a] and then [b] leaves [a, b]. A null
     * argument throws NullPointerException from addAll.
     */
    public void setExtServers(@NonNull List<String> extServers) {
        this.extServers.addAll(extServers);
    }

    public void setGoodsCommentCount(String goodsCommentCount) {
        this.goodsCommentCount = goodsCommentCount;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsRate(String goodsRate) {
        this.goodsRate = goodsRate;
    }

    public void setGoodsRent(String goodsRent) {
        this.goodsRent = goodsRent;
    }

    public void setGoodsSecurityDeposit(String goodsSecurityDeposit) {
        this.goodsSecurityDeposit = goodsSecurityDeposit;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Prints every field, including the extension list through the list's own toString.
     */
    @Override
    public String toString() {
        return "GoodsDetailBean{" +
                "goodsName='" + goodsName + '\'' +
                ", goodsRate='" + goodsRate + '\'' +
                ", goodsCommentCount='" + goodsCommentCount + '\'' +
                ", extServers=" + extServers +
                ", goodsContent='" + goodsContent + '\'' +
                ", goodsRent='" + goodsRent + '\'' +
                ", goodsSecurityDeposit='" + goodsSecurityDeposit + '\'' +
                ", goodsType=" + goodsType +
                '}';
    }
}
