/*
 * Pairs a circle's id with a keyword text; neither field has a setter.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean;

/**
 * 行业/兴趣圈子关键字。
 */
public class KeyChat {

    private String circleId;
    private String text;

    public String getCircleId() {
        return circleId;
    }

    public String getText() {
        return text;
    }
}
