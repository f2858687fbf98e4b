/*
 * A plain holder for one banner entry, with getters and setters for its id, picture path, target
 * link, integer type, sort number and remarks, and no other logic.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.bean;

public class ShareBannerBean {

    /**
     * Fields stay null or zero until set, and no setter checks or changes its value.
     */
    private String id;
    private String picUri;
    private String toUrl;
    private int carouesType;
    private int sortNum;
    private String remarks;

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

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }
}
