/*
 * Declares an empty bean with no fields or methods.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean;

public class CircleHeadImage {
}
