/*
 * Holds one delivery address, parsed from the address list JSON and passed between screens as a
 * Serializable Intent extra. Besides the address and recipient fields it carries a checked flag
 * used by the list screen.
 */
package com.fenvovio.common.g10_address.g10_01_address_manager.bean;

import java.io.Serializable;

public class AddressBean implements Serializable{
    private static final long serialVersionUID = 3827191409837078570L;

    private String place;//市级地址
    private String place2;//详细地址
    private String takeName;//收货人姓名
    private String tel;//收货人手机号
    private int defaultFlag;//是否为默认地址
    private String placeId;//地址ID
    /**
     * The list screen sets this true for the row whose placeId equals the id it was opened with.
     * Tapping a row clears it when fromType is 0.
     */
    private boolean isChecked;

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public String getPlace() {
        return place;
    }

    public String getPlace2() {
        return place2;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getTakeName() {
        return takeName;
    }

    public String getTel() {
        return tel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPlace2(String place2) {
        this.place2 = place2;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setTakeName(String takeName) {
        this.takeName = takeName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
