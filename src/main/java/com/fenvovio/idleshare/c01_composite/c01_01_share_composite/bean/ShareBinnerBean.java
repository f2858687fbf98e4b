/*
 * Plain data holder for one entry with an id, integer carouesType and sortNum, a toUrl, a picUri
 * and remarks. Nothing is validated or defaulted: strings stay null and ints stay 0 until their
 * setters run, and getters return the stored values unchanged.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean;

public class ShareBinnerBean {

    private String id;
    private int carouesType;
    private int sortNum;
    private String toUrl;
    private String picUri;
    private String remarks;

    public void setId(String id) {
        this.id = id;
    }

    public void setCarouesType(int carouesType) {
        this.carouesType = carouesType;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getId() {
        return id;
    }

    public int getCarouesType() {
        return carouesType;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getToUrl() {
        return toUrl;
    }

    public String getPicUri() {
        return picUri;
    }

    public String getRemarks() {
        return remarks;
    }
}
