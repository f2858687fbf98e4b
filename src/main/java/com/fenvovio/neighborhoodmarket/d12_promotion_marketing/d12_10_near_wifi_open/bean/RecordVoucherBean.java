/*
 * Plain holder for one claim-record row: a name string, an info string and a long time value. The
 * model parses these from the record query response, and RecordVoucherAdapter displays them.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean;

public class RecordVoucherBean {
    private String nicuserNamekName;
    private String userInfo;
    private long userTime;

    public String getNicuserNamekName() {
        return nicuserNamekName;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public long getUserTime() {
        return userTime;
    }

    public void setNicuserNamekName(String nicuserNamekName) {
        this.nicuserNamekName = nicuserNamekName;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserTime(long userTime) {
        this.userTime = userTime;
    }
}
