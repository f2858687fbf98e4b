/*
 * Mutable record for one point of interest: its street, name, AMap 2D LatLng position and a
 * selection flag that LocationFindAdapter reads to highlight the row.
 */
package com.fenvovio.common.g05_location.g05_01_location.bean;

import com.amap.api.maps2d.model.LatLng;

public class PoiBean {
    private String Street, poiName;
    private LatLng latLng;

    /**
     * Starts false, so a new item is drawn unhighlighted until setSelect(true).
     */
    private boolean isSelect = false;

    public LatLng getLatLng() {
        return latLng;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getStreet() {
        return Street;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStreet(String street) {
        Street = street;
    }

    /**
     * Prints only street and name; latLng and the selection flag are left out.
     */
    @Override
    public String toString() {
        return "PoiBean{" +
                "Street='" + Street + '\'' +
                ", poiName='" + poiName + '\'' +
                '}';
    }
}
