/*
 * Holds one city exactly as Gson parses it from a server response, with every field read-only
 * through getters and no setters.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.bean;

/**
 * A city as the server sends it (e04_01 getCityList, getHotCity, getLikeCity, getLocalizerCity).
 */
public class CityBean {
    private String id;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    /**
     * The full pinyin string as sent; this class does not split or upper-case it.
     */
    private String fullPy;
    /**
     * Kept as the server's int flag; a missing key leaves it at 0.
     */
    private int hotCity;

    public String getId() {
        return id;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFullPy() {
        return fullPy;
    }

    public int getHotCity() {
        return hotCity;
    }
}
