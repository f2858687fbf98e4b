/*
 * Mutable holder that pairs a numeric station id with its display text.
 */
package com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean;

public class BindStationBean {

    /**
     * This is an int, so an unset id reads 0 rather than null; toString still wraps it in quotes
     * like the text field.
     */
    private int stationId;
    private String stationContent;

    public String getStationContent() {
        return stationContent;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationContent(String stationContent) {
        this.stationContent = stationContent;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    @Override
    public String toString() {
        return "BindStationBean{" +
                "stationId='" + stationId + '\'' +
                ", stationContent='" + stationContent + '\'' +
                '}';
    }
}
