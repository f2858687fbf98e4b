/*
 * Holds one house row parsed from the list response JSON; its fields are public and are read
 * directly by the adapter and the activity.
 */
package com.fenvovio.mine.e06_main.e06_07_house_certificate.bean;

public class HouseCertBean {

    public String cityId;
    public String cityName;
    public String communityId;
    public String communityName;
    public String floorId;
    public String floor;
    public String apartment;
    public String stationType;
    public String doorplate;
    public String sysServiceHotLine;
    public int isOptField;//是否使用

}
