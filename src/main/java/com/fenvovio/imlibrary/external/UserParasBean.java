/*
 * Holds a user name, building and neighborhood id; the values are fixed at construction and can
 * only be read afterwards, since there are no setters.
 */
package com.fenvovio.imlibrary.external;

/**
 * 聊天用户名中保存的 JSON：昵称、楼栋与小区 id。
 */
public class UserParasBean {
    private String userName;
    private String building;
    private String neighborhoodId;

    public UserParasBean(String userName, String building, String neighborhoodId) {
        this.userName = userName;
        this.building = building;
        this.neighborhoodId = neighborhoodId;
    }

    public String getUserName() {
        return userName;
    }

    public String getBuilding() {
        return building;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }
}
