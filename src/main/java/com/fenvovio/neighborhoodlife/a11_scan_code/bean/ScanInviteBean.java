/*
 * Has the same shape as EstateBean (string estate id, estate name and integer state), held as
 * plain getter/setter properties without validation; nothing here ties the two classes together,
 * so changes to one don't carry over.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.bean;

/**
 * 描述：扫码后邀约信息提示
 */

public class ScanInviteBean {

    /**
     * estateId : b6b746d7809042708252eb583b804e08
     * estateName : 小区名称5
     * state : 2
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
