/*
 * Holds one building entry parsed from the list response: the id sent when changing the building,
 * and the name shown and matched.
 */
package com.fenvovio.im.g03_groupchat.g03_13_select_buildingno.bean;

public class BuildingNoBean  {

    /**
     * 楼号id
     */
    private String floorId;
    /**
     * 楼号名字
     */
    private String floor;

    public String getFloor() {
        return floor;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }
}
