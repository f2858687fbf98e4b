/*
 * Holds the planarCode string that VipCardDetailsModel parses from the QR code response and passes
 * to the view through the presenter.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean;

public class VipCardCodeBean {

    private String planarCode;

    public String getPlanarCode() {
        return planarCode;
    }

    public void setPlanarCode(String planarCode) {
        this.planarCode = planarCode;
    }
}
