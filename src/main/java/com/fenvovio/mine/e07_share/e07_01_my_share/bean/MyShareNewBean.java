/*
 * Holds one shared goods entry (condition, price, pictures and ids) in private fields behind plain
 * getters and setters. ShareManageNewModel parses its success response into a list of these, and
 * the presenter hands that list to the view.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.bean;

import java.util.List;

public class MyShareNewBean {

    /**
     * degree : 9成新
     * degreeId : 2
     * deposit : 0.01
     * goodsId : bc9624e75ab111e98bc358691fa33503
     * goodsName : 电视机
     * picUriList : ["M00/11/10/rBBCJV0XzYuAMlZ2AAH1V6WcNrs891.png"]
     * rent : 0.01
     * shareId : 807e46f09af746cbb9ab188852712246
     */

    private String degree;
    /**
     * Kept as a String even though the sample shows a number.
     */
    private String degreeId;
    /**
     * deposit and rent are doubles, matching the sample's 0.01.
     */
    private double deposit;
    private String goodsId;
    private String goodsName;
    private List<String> picUriList;
    private double rent;
    private String shareId;

    public String getDegree() {
        return degree;
    }

    public String getDegreeId() {
        return degreeId;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it change this bean.
     */
    public List<String> getPicUriList() {
        return picUriList;
    }

    public double getRent() {
        return rent;
    }

    public String getShareId() {
        return shareId;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDegreeId(String degreeId) {
        this.degreeId = degreeId;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Stores the given reference directly, so later changes to that list show through the getter.
     */
    public void setPicUriList(List<String> picUriList) {
        this.picUriList = picUriList;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
