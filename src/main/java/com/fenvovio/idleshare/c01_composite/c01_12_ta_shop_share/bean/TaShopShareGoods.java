/*
 * Holds one page of a user's shared goods. TaShopShareModel parses it from the server's JSON
 * response string, and TaShopSharePresenter hands it to TaShopShareActivity. The outer object
 * carries paging counts, the page's entries and the sharer's profile, and the two nested classes
 * describe one entry and that profile. TaShopShareActivity reads lenderInfoShow to decide whether
 * to fill its profile header. It reads totalCount to choose between the list and the empty view,
 * and on later pages it reads the size of shareList to stop load-more.
 */
package com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.bean;

import java.util.List;

public class TaShopShareGoods {

    /**
     * Only the value 1 makes TaShopShareActivity read userInfo and fill its header; any other
     * value leaves the header as it was.
     */
    private int lenderInfoShow;
    private int pageSize;
    /**
     * Entries of the requested page. TaShopShareActivity replaces its adapter data with them on
     * page 1 and appends them on later pages. For later pages it calls size() on this list, so the
     * list must be non-null whenever totalCount is not zero.
     */
    private List<ShareListBean> shareList;
    /**
     * Zero stands for an empty share list as a whole: the activity hides the list, shows the empty
     * view and turns load-more off, whatever shareList holds.
     */
    private int totalCount;
    private UserInfoBean userInfo;

    public int getLenderInfoShow() {
        return lenderInfoShow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setLenderInfoShow(int lenderInfoShow) {
        this.lenderInfoShow = lenderInfoShow;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShareList(List<ShareListBean> shareList) {
        this.shareList = shareList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One entry of shareList. TaShopShareActivity passes the whole list to TaShopShareAdapter and
     * reads none of these fields itself.
     */
    public static class ShareListBean {

        private long createTime;
        private String degree;
        private int deliverType;
        private double deposit;
        private String goodsId;
        private String goodsName;
        private int goodsType;
        private int isNeighbour;
        private String picUri;
        private double rent;
        private List<String> serviceExtList;

        public long getCreateTime() {
            return createTime;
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

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getIsNeighbour() {
            return isNeighbour;
        }

        public String getPicUri() {
            return picUri;
        }

        public double getRent() {
            return rent;
        }

        public List<String> getServiceExtList() {
            return serviceExtList;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setIsNeighbour(int isNeighbour) {
            this.isNeighbour = isNeighbour;
        }

        public void setPicUri(String picUri) {
            this.picUri = picUri;
        }

        public void setRent(double rent) {
            this.rent = rent;
        }

        public void setServiceExtList(List<String> serviceExtList) {
            this.serviceExtList = serviceExtList;
        }
    }

    /**
     * Profile of the user whose shares are listed; it is read only when lenderInfoShow is 1, and a
     * null value leaves the header untouched.
     */
    public static class UserInfoBean {

        /**
         * Appended to AppConfig.SERVER_RESOURCE_URL to form the image address, so it is taken as
         * relative to that base. A null value would be appended as the text "null".
         */
        private String avatarUri;
        private String building;
        private int focusType;
        private String nickName;
        /**
         * Shown in the header after a fixed address prefix, as tel is after a phone prefix; string
         * concatenation turns a null into the text "null".
         */
        private String place;
        private int rank;
        private int shareNum;
        private String tel;

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getBuilding() {
            return building;
        }

        public int getFocusType() {
            return focusType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPlace() {
            return place;
        }

        public int getRank() {
            return rank;
        }

        public int getShareNum() {
            return shareNum;
        }

        public String getTel() {
            return tel;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public void setFocusType(int focusType) {
            this.focusType = focusType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
