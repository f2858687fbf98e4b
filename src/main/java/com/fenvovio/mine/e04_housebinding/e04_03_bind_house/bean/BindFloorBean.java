/*
 * Mutable holder that pairs a floor's display text with its id; both strings stay null until set,
 * and toString prints both in quotes for logging.
 */
package com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean;

public class BindFloorBean {

    private String floor;
    private String floorId;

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

    @Override
    public String toString() {
        return "BindFloorBean{" +
                "floor='" + floor + '\'' +
                ", floorId='" + floorId + '\'' +
                '}';
    }
}
