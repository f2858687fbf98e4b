package com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.bean;

import java.util.List;

/**
 * CityBean: parsed from the server's answer with GsonUtils.
 */
public class CityBean {
    private String name;
    private String hometownId;

    public String getName() {
        return name;
    }

    public String getHometownId() {
        return hometownId;
    }

}
