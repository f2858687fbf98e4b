/*
 * Has getters only, so both fields stay null unless filled by reflection.
 */
package com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean;

/**
 * 我的手机号: phone 为显示用(打码), mobile 为发验证码用.
 */
public class PhoneBean {

    private String phone;
    private String mobile;

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }
}
