package com.oblatix.statistics;

import com.google.gson.Gson;

/**
 * Stand-in for the video SDK statistics (the cameras and their remote reporting service are not
 * here): the figures EZMediaPlayer records about each stream attempt.
 */
public class BaseStatistics {
    public String uuid;
    public int seq;
    public transient long _startTime;
    public transient long _endTime;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
