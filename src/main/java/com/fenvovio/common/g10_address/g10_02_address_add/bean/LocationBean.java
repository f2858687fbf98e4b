package com.fenvovio.common.g10_address.g10_02_address_add.bean;

import java.util.List;

/**
 * One province with its cities and their districts (assets/location.json).
 */
public class LocationBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * One city and the names of its districts.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
