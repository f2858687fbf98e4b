/*
 * Holds one yellow-pages category: its name and its entries, each with a name, place, phone number
 * and coordinates. The entry list is typed as ArrayList rather than List, so callers get the
 * concrete class.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.bean;

import java.util.ArrayList;

import java.util.List;

/**
 * 黄页的一类及其条目。
 */
public class YellowPagesBean {

    private String kindsName;
    private ArrayList<YellowPagesContent> contentList;

    public String getKindsName() {
        return kindsName;
    }

    public ArrayList<YellowPagesContent> getContentList() {
        return contentList;
    }

    /** 黄页条目：名称、地址、电话、坐标。 */
    public static class YellowPagesContent {

        private String content;
        private String place;
        private String tel;
        /**
         * lat and lon are doubles and read as 0.0 when unset.
         */
        private double lat;
        private double lon;

        public String getContent() {
            return content;
        }

        public String getPlace() {
            return place;
        }

        public String getTel() {
            return tel;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
