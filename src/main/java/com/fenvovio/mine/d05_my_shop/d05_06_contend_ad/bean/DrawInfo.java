/*
 * Holds one day's draw information for ad bidding as parsed data: two int flags, an image and a
 * text, set and read through getters and setters with no checks.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.bean;

/**
 * 广告竞价 - 当天的抽签信息
 */
public class DrawInfo {

    /**
     * Both int flags read 0 when unset; nothing in this class checks their values.
     */
    private int isNowDay;
    private int isCanDraw;
    private String img;
    private String text;

    public int getIsNowDay() {
        return isNowDay;
    }

    public void setIsNowDay(int isNowDay) {
        this.isNowDay = isNowDay;
    }

    public int getIsCanDraw() {
        return isCanDraw;
    }

    public void setIsCanDraw(int isCanDraw) {
        this.isCanDraw = isCanDraw;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
