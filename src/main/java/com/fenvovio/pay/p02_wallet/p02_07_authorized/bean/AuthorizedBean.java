/*
 * Read-only holder for the verified name and masked ID number; it has getters only, and no setters
 * or constructor.
 */
package com.fenvovio.pay.p02_wallet.p02_07_authorized.bean;

/**
 * 实名认证信息: 姓名和身份证号(已打码).
 */
public class AuthorizedBean {

    private String name;
    private String idcard;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}
