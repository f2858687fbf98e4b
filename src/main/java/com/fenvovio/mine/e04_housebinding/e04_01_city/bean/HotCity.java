/*
 * City variant whose sixth constructor argument is always the label 热门城市; the other values pass
 * through unchanged.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.bean;

public class HotCity extends City {

    public HotCity(String id, String provinceCode, String provinceName, String cityCode, String cityName, int isHot) {
        super(id, provinceCode, provinceName, cityCode, cityName, "热门城市", isHot);
    }
}
