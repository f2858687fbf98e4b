/*
 * Holds the defaults offered when starting an activity: title, text, picture address, begin and
 * end times, a place name and its coordinates. lat and lon are primitive doubles, so a missing
 * coordinate reads as 0.0 and cannot be told apart from a real zero.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_09_create_activity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发起活动时的默认模板。
 */
public class TemplateActivityDetailBean implements Serializable {
    private String title;
    public String getTitle() {
        return title;
    }
    private String text;
    public String getText() {
        return text;
    }
    private String picUri;
    public String getPicUri() {
        return picUri;
    }
    private long beginTime;
    public long getBeginTime() {
        return beginTime;
    }
    private long endTime;
    public long getEndTime() {
        return endTime;
    }
    private String place;
    public String getPlace() {
        return place;
    }
    private double lat;
    public double getLat() {
        return lat;
    }
    private double lon;
    public double getLon() {
        return lon;
    }
}
