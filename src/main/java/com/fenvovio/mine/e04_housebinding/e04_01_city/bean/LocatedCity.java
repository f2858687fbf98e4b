/*
 * City variant whose sixth constructor argument is always the label 定位城市; the other values pass
 * through unchanged.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.bean;

public class LocatedCity extends City {


    public LocatedCity(String id, String provinceCode, String provinceName, String cityCode, String cityName, int isLocated) {
        super(id, provinceCode, provinceName, cityCode, cityName, "定位城市", isLocated);
    }
}
