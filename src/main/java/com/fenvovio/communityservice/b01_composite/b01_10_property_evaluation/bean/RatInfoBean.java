/*
 * Plain data holder for rating data: an average value and a list of entries, each pairing a star
 * level with a number of users.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean;

import java.util.List;

public class RatInfoBean {

    /**
     * Stored and returned as given, with no rounding.
     */
    private double averageValue;
    private int mm;
    /**
     * Null until set; nothing here supplies a default list.
     */
    private List<StatistListBean> statistList;

    public double getAverageValue() {
        return averageValue;
    }

    public int getMm() {
        return mm;
    }

    public List<StatistListBean> getStatistList() {
        return statistList;
    }

    public void setAverageValue(double averageValue) {
        this.averageValue = averageValue;
    }

    public void setMm(int mm) {
        this.mm = mm;
    }

    public void setStatistList(List<StatistListBean> statistList) {
        this.statistList = statistList;
    }

    /**
     * One entry per star level, with the number of users who gave that level.
     */
    public static class StatistListBean {

        private int starLevel;
        private int userNum;

        public int getStarLevel() {
            return starLevel;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }
    }
}
