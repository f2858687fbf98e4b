/*
 * Holds a single string, planarCode, with a getter and setter and no other logic.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean;

public class NearByConcessionCodeBean {


    private String planarCode;

    public String getPlanarCode() {
        return planarCode;
    }

    public void setPlanarCode(String planarCode) {
        this.planarCode = planarCode;
    }
}
