/*
 * Carries one banner entry: id, picture URI, target URL, sort order, remarks, title, text and two
 * type codes, each with a plain getter and setter and no validation.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean;

/**
 * banner
 */

public class BannerBean {

    /**
     * id : aaa
     * carouesType : 1
     * picUri : xxx
     * toUrl : xxx
     * sortNum : 1
     * remarks : 备注
     */

    private String id;
    /**
     * The type codes and sortNum are ints, so values that were never set read as 0.
     */
    private int carouesType;
    private String picUri;
    /**
     * toUrl and picUri are kept as plain strings; nothing here checks their format.
     */
    private String toUrl;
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

    /**
     * title, text and toType are declared near the end of the class; Java lets the getters and
     * setters above use them.
     */
    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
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

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }
    /**
     * title : 标题
     * text : 文字
     * toType : 1
     */


    private String title;
    private String text;
    private int toType;
    /**
     * Reports only id, carouesType, picUri, toUrl, sortNum and remarks; title, text and toType do
     * not appear in the output.
     */
    @Override
    public String toString() {
        return "BannerBean{" +
                
                "id='" + id + '\'' +
                ", carouesType=" + carouesType +
                ", picUri='" + picUri + '\'' +
                ", toUrl='" + toUrl + '\'' +
                ", sortNum=" + sortNum +
                ", remarks='" + remarks + '\'' +
                '}';
    }

}
