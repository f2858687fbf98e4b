package com.oblatix.statistics;

/**
 * Stand-in for the video SDK statistics (the cameras and their remote reporting service are not
 * here): the figures EZMediaPlayer records about each stream attempt.
 */
public class PingCheckDef {

    /** A request to check the reachability of the video server after a stream error. */
    public static class PingCheckReq {
        public String uuid;
        public long eventTime;
        public String vtmHost;
        public int errCode;
    }
}
