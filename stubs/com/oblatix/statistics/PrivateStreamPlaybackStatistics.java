package com.oblatix.statistics;

/**
 * Stand-in for the video SDK statistics (the cameras and their remote reporting service are not
 * here): the figures EZMediaPlayer records about each stream attempt.
 */
public class PrivateStreamPlaybackStatistics extends BaseStreamStatistics {
    public int type;
}
