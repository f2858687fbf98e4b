/*
 * Plain data holder for a scan-invite result: a community id, a community name and an integer
 * state. Each field is read and written only through its own getter and setter, with no checks,
 * and stays null or zero until set.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.bean;

public class ScanInviteBean {

    /**
     * 社区id
     */
    private String estateId;

    /**
     * 社区名字
     */
    private String estateName;

    /**
     * 状态
     */
    private int state;

    public String getEstateId() {
        return estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public int getState() {
        return state;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public void setState(int state) {
        this.state = state;
    }
}
