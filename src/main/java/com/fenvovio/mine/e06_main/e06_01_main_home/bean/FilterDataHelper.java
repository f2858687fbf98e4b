/*
 * Supplies the fixed set of filter choices, each a label paired with an integer code.
 * initFilterData builds a new list and new entries on every call, so a caller may change its copy
 * without affecting any other caller.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.bean;

import java.util.ArrayList;

public class FilterDataHelper {

    public static class FilterData {
        /**
         * 名字
         */
        private String name;
        /**
         * 位置
         */
        private int index;

        public FilterData(String name, int index) {
            this.name = name;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Codes are not the list positions: they run 0 to 3, then 6 to 9, then 12, so the fifth entry
     * (position 4) carries code 6. Look codes up with getIndex rather than by position.
     */
    public static ArrayList<FilterData> initFilterData() {
        ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
        filterDataArrayList.add(new FilterData("全部", 0));
        filterDataArrayList.add(new FilterData("随手发发", 1));
        filterDataArrayList.add(new FilterData("邻里拼单", 2));
        filterDataArrayList.add(new FilterData("二手闲置", 3));
        filterDataArrayList.add(new FilterData("邻里活动", 6));
        filterDataArrayList.add(new FilterData("邻里合作", 7));
        filterDataArrayList.add(new FilterData("实名投票", 8));
        filterDataArrayList.add(new FilterData("赠红花", 9));
        filterDataArrayList.add(new FilterData("收藏", 12));

        return filterDataArrayList;
    }

}
