package com.fenvovio.mine.e04_housebinding.e04_01_city.bean;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One row of the city list: a city with its pinyin, which gives its index section.
 */
public class City {
    private String id;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String pinyin;
    private int isHot;

    public City(String id, String provinceCode, String provinceName, String cityCode, String cityName, String pinyin, int isHot) {
        this.id = id;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.pinyin = pinyin;
        this.isHot = isHot;
    }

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

    public String getPinyin() {
        return pinyin;
    }

    public int getIsHot() {
        return isHot;
    }

    /**
     * 索引: "#" for no pinyin, the upper-cased first letter, or the whole label of the
     * 定位城市 / 热门城市 rows.
     */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        String c = pinyin.substring(0, 1);
        Matcher m = Pattern.compile("[a-zA-Z]").matcher(c);
        if (m.matches()) {
            return c.toUpperCase();
        } else if (TextUtils.equals(c, "定") || TextUtils.equals(c, "热")) {
            return pinyin;
        }
        return "#";
    }
}
