/*
 * Holds one estate as a plain property object: a string id, a display name and an integer state,
 * each read and written through a getter and setter with no checks or logic.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.bean;

/**
 * 描述：小区
 */

public class EstateBean {


    /**
     * estateId : 1904110d6c5949719e4b027fd8b72564
     * estateName : 小区小区小区小区小区小区小区小区
     * state : 1
     */

    private String estateId;
    private String estateName;
    private int state;

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
