/*
 * Holds the circle id returned by the create request, filled from the response JSON.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.bean;

public class CreateCircle {

    private String circleId;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }
}
