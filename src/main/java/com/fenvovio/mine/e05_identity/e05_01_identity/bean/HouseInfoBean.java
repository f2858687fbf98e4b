/*
 * Mutable holder for one house's location, from province and city ids down to community, station,
 * floor, layout and door number. Most fields are strings that stay null until set; only the
 * station id is an int. Station and floor each come as an id-and-text pair, the same pairs that
 * BindStationBean and BindFloorBean carry separately. toString lists every field for logging.
 */
package com.fenvovio.mine.e05_identity.e05_01_identity.bean;

public class HouseInfoBean {

    /**
     * provinceId : 110100
     * cityId : 110101
     * communityId : 111
     * communityName : 测试房子
     * stationId : 4
     * station : 弄
     * floor : -1楼
     * floorId : 1
     * apartment : 1室1厅1卫
     * doorplate : 101
     */

    private String provinceId;
    private String cityId;
    private String communityId;
    private String communityName;
    /**
     * This is an int, so an unset id reads 0 rather than null, and toString prints it without
     * quotes, unlike the string fields.
     */
    private int stationId;
    /**
     * Display text that goes with stationId; the two are set separately, so nothing keeps them in
     * step.
     */
    private String station;
    /**
     * The floor as display text, which the sample shows can be negative; floorId holds a separate
     * string id.
     */
    private String floor;
    private String floorId;
    private String apartment;
    /**
     * Kept as a string, like the sample 101, so leading zeros or letters are not lost.
     */
    private String doorplate;

    public String getApartment() {
        return apartment;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public String getFloor() {
        return floor;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getStation() {
        return station;
    }

    public int getStationId() {
        return stationId;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    @Override
    public String toString() {
        return "HouseInfoBean{" +
                "provinceId='" + provinceId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", communityId='" + communityId + '\'' +
                ", communityName='" + communityName + '\'' +
                ", stationId=" + stationId +
                ", station='" + station + '\'' +
                ", floor='" + floor + '\'' +
                ", floorId='" + floorId + '\'' +
                ", apartment='" + apartment + '\'' +
                ", doorplate='" + doorplate + '\'' +
                '}';
    }
}
