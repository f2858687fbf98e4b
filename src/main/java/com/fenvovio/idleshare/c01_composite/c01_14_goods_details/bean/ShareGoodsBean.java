/*
 * Carries the detail of one shared goods item, which GoodsDetailModel.getShareDetail builds from
 * the response string with GsonUtils.parserJsonToObject and the presenter passes to
 * IGoodsDetailView.getShareDetail. It has plain fields with getters and setters and does no
 * validation; the nested UserBean describes each entry of userList. Object fields stay null and
 * numeric fields stay 0 until set, so a view reading a value that was never filled gets null or 0
 * rather than an error.
 */
package com.fenvovio.idleshare.c01_composite.c01_14_goods_details.bean;

import java.util.List;

/**
 * 分享的商品信息
 */
public class ShareGoodsBean {
    private String content;
    private String degree;
    /**
     * Kept as a raw int; this class gives its values no meaning and checks no range.
     */
    private int deliverType;
    /**
     * deposit and rent are doubles, so amounts are binary floating point values, and summing or
     * printing them can show rounding, for example 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double deposit;
    private String goodsName;
    private String goodsUserId;
    private String goodsUserName;
    private String notice;
    /**
     * The three list fields are stored and returned by reference, not copied, and are null until
     * set, so callers must check for null before iterating.
     */
    private List<String> picUriList;
    private double rent;
    private List<String> serviceExtList;
    private int talkSum;
    private List<UserBean> userList;

    public String getContent() {
        return content;
    }

    public String getDegree() {
        return degree;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUserId() {
        return goodsUserId;
    }

    public String getGoodsUserName() {
        return goodsUserName;
    }

    public String getNotice() {
        return notice;
    }

    public List<String> getPicUriList() {
        return picUriList;
    }

    public double getRent() {
        return rent;
    }

    public List<String> getServiceExtList() {
        return serviceExtList;
    }

    public int getTalkSum() {
        return talkSum;
    }

    public List<UserBean> getUserList() {
        return userList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsUserId(String goodsUserId) {
        this.goodsUserId = goodsUserId;
    }

    public void setGoodsUserName(String goodsUserName) {
        this.goodsUserName = goodsUserName;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPicUriList(List<String> picUriList) {
        this.picUriList = picUriList;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setServiceExtList(List<String> serviceExtList) {
        this.serviceExtList = serviceExtList;
    }

    public void setTalkSum(int talkSum) {
        this.talkSum = talkSum;
    }

    public void setUserList(List<UserBean> userList) {
        this.userList = userList;
    }

    /**
     * Describes one entry of userList; it is static, so it can be created without an outer
     * ShareGoodsBean instance. Like the outer class, it only stores what it is given.
     */
    public static class UserBean {
        private String alloy;
        private String avatarUri;
        private String floor;
        private String goodsId;
        private String nickName;
        private int rank;
        /**
         * rental is a double like the outer rent field but separate from it; nothing here links
         * the two values.
         */
        private double rental;
        private String gUserId;

        public String getAlloy() {
            return alloy;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getFloor() {
            return floor;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public double getRental() {
            return rental;
        }

        public String getgUserId() {
            return gUserId;
        }


        public void setAlloy(String alloy) {
            this.alloy = alloy;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRental(double rental) {
            this.rental = rental;
        }

        public void setgUserId(String gUserId) {
            this.gUserId = gUserId;
        }
    }
}
