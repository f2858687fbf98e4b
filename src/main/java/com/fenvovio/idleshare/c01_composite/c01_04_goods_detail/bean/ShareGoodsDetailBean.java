/*
 * Mirrors the detail data of a shared item, with nested beans for the comment summary, the lender
 * and the place. Every field is a private value with a plain getter and setter and no checks.
 * Numbers therefore default to 0, and objects and lists to null, until set. List setters keep the
 * given list reference instead of copying into a preset list as GoodsDetailBean and TopBannerbean
 * do.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean;

import java.util.List;

/**
 * 分享类-商品详情信息
 */
public class ShareGoodsDetailBean {

    private int borrowNum;
    private CommentCountBean commentCount;
    private String content;
    private String degree;
    private int deliverType;
    /**
     * deposit and rent are doubles, so the bean keeps fractional amounts, and formatting them as
     * money is left to the reader.
     */
    private double deposit;
    private int freeDay;
    private String goodsName;
    private int goodsType;
    /**
     * isCanLoan, lenderInfoShow and deliverType are ints, each 0 when never set.
     */
    private int isCanLoan;
    private LenderInfoBean lenderInfo;
    /**
     * lenderInfoShow sits at the top level rather than inside LenderInfoBean.
     */
    private int lenderInfoShow;
    private String notice;
    /**
     * nowDay, loanDate and noLoanDate hold longs, and this class fixes no unit for them.
     */
    private long nowDay;
    private PlaceInfoBean placeInfo;
    private double rent;
    /**
     * These lists are null until their setters run, so readers must check for null before
     * iterating.
     */
    private List<Long> loanDate;
    private List<Long> noLoanDate;
    private List<String> picUriList;
    private List<String> serviceExtList;

    public int getBorrowNum() {
        return borrowNum;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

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

    public int getFreeDay() {
        return freeDay;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getIsCanLoan() {
        return isCanLoan;
    }

    public LenderInfoBean getLenderInfo() {
        return lenderInfo;
    }

    public int getLenderInfoShow() {
        return lenderInfoShow;
    }

    public String getNotice() {
        return notice;
    }

    public long getNowDay() {
        return nowDay;
    }

    public PlaceInfoBean getPlaceInfo() {
        return placeInfo;
    }

    public double getRent() {
        return rent;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the bean's data.
     */
    public List<Long> getLoanDate() {
        return loanDate;
    }

    public List<Long> getNoLoanDate() {
        return noLoanDate;
    }

    public List<String> getPicUriList() {
        return picUriList;
    }

    public List<String> getServiceExtList() {
        return serviceExtList;
    }

    public void setBorrowNum(int borrowNum) {
        this.borrowNum = borrowNum;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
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

    public void setFreeDay(int freeDay) {
        this.freeDay = freeDay;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setIsCanLoan(int isCanLoan) {
        this.isCanLoan = isCanLoan;
    }

    public void setLenderInfo(LenderInfoBean lenderInfo) {
        this.lenderInfo = lenderInfo;
    }

    public void setLenderInfoShow(int lenderInfoShow) {
        this.lenderInfoShow = lenderInfoShow;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNowDay(long nowDay) {
        this.nowDay = nowDay;
    }

    public void setPlaceInfo(PlaceInfoBean placeInfo) {
        this.placeInfo = placeInfo;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setLoanDate(List<Long> loanDate) {
        this.loanDate = loanDate;
    }

    public void setNoLoanDate(List<Long> noLoanDate) {
        this.noLoanDate = noLoanDate;
    }

    public void setPicUriList(List<String> picUriList) {
        this.picUriList = picUriList;
    }

    /**
     * Stores the given list as it is, so passing null makes getServiceExtList return null.
     */
    public void setServiceExtList(List<String> serviceExtList) {
        this.serviceExtList = serviceExtList;
    }

    /**
     * Comment summary: a total comment count and a whole-number star level.
     */
    public static class CommentCountBean {

        private int commentNum;
        private int starLevel;

        public int getCommentNum() {
            return commentNum;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }
    }

    /**
     * Lender details nested in the item data: avatar link, building, creation time, user id,
     * nickname, place and an int rank.
     */
    public static class LenderInfoBean {

        private String avatarUri;
        private String building;
        private long createTime;
        private String lendUserId;
        private String nickName;
        private String place;
        private int rank;

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getBuilding() {
            return building;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getLendUserId() {
            return lendUserId;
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

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setLendUserId(String lendUserId) {
            this.lendUserId = lendUserId;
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
    }

    /**
     * Place of the item: latitude and longitude as doubles plus a place name. Both coordinates
     * default to 0.0 if never set.
     */
    public static class PlaceInfoBean {

        private double lat;
        private double lon;
        private String place;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getPlace() {
            return place;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setPlace(String place) {
            this.place = place;
        }
    }
}
