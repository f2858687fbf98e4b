/*
 * Holds an address line with a latitude and longitude as doubles. Unset coordinates stay 0.0, so a
 * missing position reads the same as a real point at 0,0.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class GoodsAddressBean {
    private String address;
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored latitude unchanged, with no range check.
     */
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
}
