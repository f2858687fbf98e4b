/*
 * Holds the two text values that PointDetailsModel.setMyView parses from a successful reply and
 * passes to PointDetailsView.setMyView through setMyViewCallBack.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean;

/**
 * 提交观点后的回调 Bean
 *
 */

public class PostResult {

    /**
     * ng : 0
     * ok : 868628
     */

    private String ng;
    private String ok;

    public String getNg() {
        return ng;
    }

    public void setNg(String ng) {
        this.ng = ng;
    }

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }
}
