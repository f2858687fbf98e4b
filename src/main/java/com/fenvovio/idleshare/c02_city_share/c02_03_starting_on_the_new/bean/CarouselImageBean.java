/*
 * Holds one carousel entry for the new-arrivals screen: an id, a carousel type, an image path, a
 * jump type and target, a sort number and remarks. StartingOnTheNewModel fills a list of these
 * from the response JSON through GsonUtils. StartingOnTheNewActivity reads only getPicUri,
 * prefixing it with the server resource URL to build each banner image address.
 */
package com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean;

/**
 * 首发上新,轮播图bean类
 */

public class CarouselImageBean {
    /**
     * id : 0
     * carouesType : 1
     * picUri : string
     * toType : 0
     * toUrl : string
     * sortNum : 1
     * remarks : string
     */

    private String id;

    private int carouesType;//本身标识

    private String picUri;//图片URL

    private int toType;//跳转的类型

    private String toUrl;//跳转地址

    /**
     * showData keeps the list in the order it arrives and never reads this value, so setting it
     * alone does not reorder the banner.
     */
    private int sortNum;//图片的顺序号

    private String remarks;//备注，图片说明


    public int getCarouesType() {
        return carouesType;
    }

    public String getId() {
        return id;
    }

    public String getPicUri() {
        return picUri;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getToType() {
        return toType;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setCarouesType(int carouesType) {
        this.carouesType = carouesType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    @Override
    public String toString() {
        // Quotes the string fields and leaves the int fields bare, so a null picUri prints as
        // 'null' inside quotes.
        return "CarouselImageBean{" +
                "id='" + id + '\'' +
                ", carouesType=" + carouesType +
                ", picUri='" + picUri + '\'' +
                ", toType=" + toType +
                ", toUrl='" + toUrl + '\'' +
                ", sortNum=" + sortNum +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
