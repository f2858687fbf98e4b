package com.fenvovio.share.bean;

/**
 * What a share of an activity carries, parsed from the share JSON.
 */
public class ShareActivityBean {

    private String targetId;

    public String getTargetId() {
        return targetId;
    }
}
