package com.oblatix.stream;

/**
 * Stand-in for the video-stream client's callback (the stream service is a device and a remote
 * service that aren't here).
 */
public interface EZStreamCallback {
    void onDataCallBack(int type, byte[] data, int len);

    void onMessageCallBack(int messageId, int type);

    void onStatisticsCallBack(int type, String json);
}
