/*
 * Plain holder with two public string fields, min and max, and no logic.
 */
package com.fenvovio.neighborhoodlife;

public class ImageBean {
    public String min;
    public String max;
}
