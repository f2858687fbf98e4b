/*
 * Carries a location message: latitude and longitude as doubles, plus poi and imgPath strings, on
 * top of the inherited conversation fields.
 */
package com.fenvovio.im.util.message;

/**
 * 位置消息。
 */
public class LocationMessageContent extends IDevoteMessageContent {

    /**
     * lat and lng default to 0.0, so a card whose coordinates were never set reads as the point 0,
     * 0.
     */
    private double lat;
    private double lng;
    private String poi;
    private String imgPath;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
