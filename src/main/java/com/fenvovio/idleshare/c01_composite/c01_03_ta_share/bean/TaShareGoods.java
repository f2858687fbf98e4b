/*
 * Holds a single user-info object, a total count and a list of shared goods. Each goods entry
 * carries an id, a name, a picture path, a type string, a neighbour flag, a degree, a delivery
 * type, a list of service strings, a creation time, a rent and a deposit. All classes are plain
 * holders whose setters store the given value or reference and whose getters return it unchanged,
 * with no validation.
 */
package com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean;

import java.util.List;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class TaShareGoods {
    /**
     * A single object, not a list; it is null until setUserInfo is called.
     */
    private UserInfoBean userInfo;
    /**
     * Set separately from shareList and not checked against its size.
     */
    private int totalCount;
    /**
     * Null until setShareList is called.
     */
    private List<ShareListBean> shareList;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public void setShareList(List<ShareListBean> shareList) {
        this.shareList = shareList;
    }

    /** One entry of the list above. */
    public static class ShareListBean {
        private String goodsId;
        private String goodsName;
        /**
         * A single picture path per entry.
         */
        private String picUri;
        /**
         * A String here, whereas ShareCityListBean.GoodsListBean.goodsType is an int.
         */
        private String goodsType;
        /**
         * An int flag whose values this class does not interpret.
         */
        private int isNeighbour;
        private String degree;
        /**
         * An int code that has no meaning assigned in this class.
         */
        private int deliverType;
        /**
         * A list of strings stored by reference, so null and empty lists both pass through
         * unchanged.
         */
        private List<String> serviceExtList;
        /**
         * Text that is not parsed here; ShareBeanList.GoodsListBean also stores createTime as a
         * String.
         */
        private String createTime;
        private double rent;
        /**
         * Stored apart from rent; nothing here adds or compares the two doubles.
         */
        private double deposit;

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

        public String getPicUri() {
            return picUri;
        }

        public void setPicUri(String picUri) {
            this.picUri = picUri;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public int getIsNeighbour() {
            return isNeighbour;
        }

        public void setIsNeighbour(int isNeighbour) {
            this.isNeighbour = isNeighbour;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public int getDeliverType() {
            return deliverType;
        }

        public void setDeliverType(int deliverType) {
            this.deliverType = deliverType;
        }

        public List<String> getServiceExtList() {
            return serviceExtList;
        }

        public void setServiceExtList(List<String> serviceExtList) {
            this.serviceExtList = serviceExtList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getRent() {
            return rent;
        }

        public void setRent(double rent) {
            this.rent = rent;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }
    }

    /** One entry of the list above. */
    public static class UserInfoBean {
        private String avatarUri;
        private int rank;
        /**
         * This class has both name and nickName, which are set independently; neither falls back
         * to the other.
         */
        private String name;
        private String building;
        /**
         * A String, like ShareRankBean.myShareSum, so arithmetic needs parsing first.
         */
        private String shareNum;
        /**
         * An int with no meaning assigned here; it is 0 until setFocusType is called.
         */
        private int focusType;
        private String nickName;

        public String getAvatarUri() {
            return avatarUri;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getShareNum() {
            return shareNum;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public int getFocusType() {
            return focusType;
        }

        public void setFocusType(int focusType) {
            this.focusType = focusType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
