package com.oblatix.statistics;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the video SDK statistics (the cameras and their remote reporting service are not
 * here): the figures EZMediaPlayer records about each stream attempt.
 */
public class RootStatistics {
    public String uuid = UUID.randomUUID().toString();
    public int mSeq;
    /** Result of the whole play: -2 while pending, 0 once a picture showed, else the error. */
    public int r = -2;
    public long start_st = -1;
    public int mFirstVIA_OK = -1;
    public int mLastVIA = -1;
    public long mFirstStreamTime;
    public long mDisplayTime;
    public ArrayList<DirectPreviewStatistics> mDirectPreviewStatisticsList = new ArrayList<>();
    public ArrayList<DirectPlaybackStatistics> mDirectPlaybackStatisticsList = new ArrayList<>();
    public ArrayList<PrivateStreamPreviewStatistics> mPrivateStreamPreviewStatisticsList = new ArrayList<>();
    public ArrayList<PrivateStreamPlaybackStatistics> mPrivateStreamPlaybackStatisticsList = new ArrayList<>();
    public ArrayList<P2PPreviewStatistics> mP2PPreviewStatisticsList = new ArrayList<>();
    public ArrayList<CloudPlaybackStatistics> mCloudPlaybackStatisticsList = new ArrayList<>();
    public ArrayList<NetSDKPreviewStatistics> mNetSDKPreviewStatisticsList = new ArrayList<>();
    public ArrayList<NetSDKPlaybackStatistics> mNetSDKPlaybackStatisticsList = new ArrayList<>();

    public String getRootStaticJson() {
        return new Gson().toJson(this);
    }
}
