package com.oblatix.statistics;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the video SDK statistics (the cameras and their remote reporting service are not
 * here): the figures EZMediaPlayer records about each stream attempt.
 */
public class BaseStreamStatistics extends BaseStatistics {
    public transient AtomicBoolean __isDone = new AtomicBoolean(false);
    /** via: how the stream came (direct, p2p, private stream ...); r: result code, -2 pending. */
    public int via;
    public int r = -2;
    public int b;
    public int c;
    public int d;
    public int e;
    public int t;
    public int decd;
    public long sbt;
    public long sst;
    public long flow;
    public float delaySlight;
    public float delayMiddle;
    public float delaySerious;
}
