package com.fenvovio.share.bean;

/**
 * What a share of a shop's service project carries, parsed from the share JSON.
 */
public class ShareProjectBean {

    private String projectId;
    private String shopId;

    public String getProjectId() {
        return projectId;
    }

    public String getShopId() {
        return shopId;
    }
}
