/*
 * Collects the fields of one authentication submission: shop id, error id and text, two ID-card
 * image strings, picture strings and an applicant telephone. Every value is held as given, with no
 * checks. setPicUriList keeps the caller's list, not a copy.
 */
package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class SubmitAuthInfoBean {
    private String shopId;
    private String errorText;
    /**
     * errorId and errorText are set independently, and nothing here keeps one matching the other.
     */
    private String errorId;
    private String idCardImage1;
    private String idCardImage2;
    /**
     * This is null until set; each entry is a plain string.
     */
    private List<String> picUriList;
    private String applyTel;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getErrorId() {
        return errorId;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public String getIdCardImage1() {
        return idCardImage1;
    }

    public void setIdCardImage1(String idCardImage1) {
        this.idCardImage1 = idCardImage1;
    }

    public String getIdCardImage2() {
        return idCardImage2;
    }

    public void setIdCardImage2(String idCardImage2) {
        this.idCardImage2 = idCardImage2;
    }

    public List<String> getPicUriList() {
        return picUriList;
    }

    public void setPicUriList(List<String> picUriList) {
        this.picUriList = picUriList;
    }

    public String getApplyTel() {
        return applyTel;
    }

    public void setApplyTel(String applyTel) {
        this.applyTel = applyTel;
    }
}
