package com.fenvovio.share.bean;

/**
 * What a share of a cooperation carries, parsed from the share JSON.
 */
public class ShareCooperationBean {

    private String cooperationId;

    public String getCooperationId() {
        return cooperationId;
    }
}
