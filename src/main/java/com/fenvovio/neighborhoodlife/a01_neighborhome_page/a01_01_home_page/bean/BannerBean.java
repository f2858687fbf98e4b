/*
 * Holds one carousel entry: the image URI, where a tap leads (toType with toUrl, toUrlIOS and
 * param), its text and title, its sort position and remarks. It has plain getters and setters, and
 * a toString that prints every field. It implements Serializable so an instance can be written
 * with Java serialization.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    /**
     * Pinning the id makes Java serialization compare this value instead of one computed from the
     * class shape. Adding a field therefore does not by itself make earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 4416768601715942633L;
    /**
     * id
     */
    private String id;

    /**
     * 轮播图
     */
    private int carouesType;
    /**
     * 轮播图片
     */
    private String picUri;
    /**
     * 1：跳转原生界面 2：跳转H5页面',
     */
    private int toType;
    /**
     * 跳转地址',
     */
    private String toUrl;
    /**
     * ios跳转地址',
     */
    private String toUrlIOS;
    /**
     * 跳转参数',
     */
    private String param;
    /**
     * 文字描述',
     */
    private String text;
    /**
     * 标题',
     */
    private String htmlTitle;
    /**
     * 排序',
     */
    private int sortNum;
    /**
     * 备注',
     */
    private String remarks;

    /**
     * This is a primitive, so an instance whose type was never set reads 0, which cannot be told
     * apart from an explicit 0.
     */
    public int getCarouesType() {
        return carouesType;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public String getId() {
        return id;
    }

    public String getParam() {
        return param;
    }

    public String getPicUri() {
        return picUri;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Unset reads 0, so several unsorted entries tie at 0 under any ordering done on this value.
     */
    public int getSortNum() {
        return sortNum;
    }

    public String getText() {
        return text;
    }

    /**
     * Reads 0 when never set, which is neither of the 1 or 2 codes listed on the field.
     */
    public int getToType() {
        return toType;
    }

    public String getToUrl() {
        return toUrl;
    }

    public String getToUrlIOS() {
        return toUrlIOS;
    }

    public void setCarouesType(int carouesType) {
        this.carouesType = carouesType;
    }

    public void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParam(String param) {
        this.param = param;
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

    public void setToType(int toType) {
        this.toType = toType;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public void setToUrlIOS(String toUrlIOS) {
        this.toUrlIOS = toUrlIOS;
    }

    @Override
    public String toString() {
        // Concatenates all eleven instance fields. String fields are wrapped in single quotes and
        // a null prints as null, so an instance with only id "7" set begins BannerBean{id='7',
        // carouesType=0, picUri='null', and so on.
        return "BannerBean{" +
                "id='" + id + '\'' +
                ", carouesType=" + carouesType +
                ", picUri='" + picUri + '\'' +
                ", toType=" + toType +
                ", toUrl='" + toUrl + '\'' +
                ", toUrlIOS='" + toUrlIOS + '\'' +
                ", param='" + param + '\'' +
                ", text='" + text + '\'' +
                ", htmlTitle='" + htmlTitle + '\'' +
                ", sortNum=" + sortNum +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
