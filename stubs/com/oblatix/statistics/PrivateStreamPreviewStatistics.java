package com.oblatix.statistics;

/**
 * Stand-in for the video SDK statistics (the cameras and their remote reporting service are not
 * here): the figures EZMediaPlayer records about each stream attempt.
 */
public class PrivateStreamPreviewStatistics extends BaseStreamStatistics {
    public int type;
    public String pid;
    public int udpFlag;
    public int firstTransDelay = -1;
    public int lagTimes = -1;
    public int maxDelay = -1;
    public int freqDelay = -1;
    public int maxLossPacketRate = -1;
    public int freqLossPacketRate = -1;
}
