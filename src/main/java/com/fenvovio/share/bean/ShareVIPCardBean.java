package com.fenvovio.share.bean;

/**
 * What a share of a VIP card carries, parsed from the share JSON.
 */
public class ShareVIPCardBean {

    private String vipCardId;

    public String getVipCardId() {
        return vipCardId;
    }
}
