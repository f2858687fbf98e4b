package com.fenvovio.share.bean;

/**
 * What a share of a second-hand or group-buy post carries, parsed from the share JSON.
 */
public class ShareSpellBean {

    private String newsId;

    public String getNewsId() {
        return newsId;
    }
}
