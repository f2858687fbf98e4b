/*
 * Carries a shop card's id, title, des and imageUrl strings plus the isHasGoods int and the live
 * flag, all as plain get/set properties on IDevoteMessageContent; nothing is checked, so any field
 * may stay null or zero.
 */
package com.fenvovio.im.util.message;

/**
 * 商铺卡片。
 */
public class ShopMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    private String des;
    private String imageUrl;
    /**
     * An int rather than a boolean; it stays 0 until setIsHasGoods is called.
     */
    private int isHasGoods;
    /**
     * False until setLive is called.
     */
    private boolean live;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsHasGoods() {
        return isHasGoods;
    }

    public void setIsHasGoods(int isHasGoods) {
        this.isHasGoods = isHasGoods;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
