/*
 * Pairs a circle's id with its name for picking where a post goes; both fields are read-only.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.bean;

/**
 * 可发帖的圈子。
 */
public class CircleTopic {

    private String circleId;
    private String circleName;

    public String getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }
}
