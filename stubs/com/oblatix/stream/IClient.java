package com.oblatix.stream;

/**
 * Stand-in for the video-stream SDK (the cameras and their stream service are a device and a
 * remote service that aren't here).
 */
public interface IClient {

    /** The device's info; szKey is its stream key. */
    class DevInfo {
        public String szKey;
    }

    void setCallback(EZStreamCallback callback);

    void setDataCallback2Java(boolean toJava);

    void setPlayPort(int port);

    int startPreview();

    int stopPreview();

    int startPlayback(String startTime, String stopTime, String cloudFileId);

    int stopPlayback();

    int startDownloadFromCloud(DownloadCloudParam param);

    int stopDownloadFromCloud();

    int cloudPlaybackControl(int op, String time, int speed);

    int setPlaybackRate(int rate);

    int setPlaybackConvert(int channel, int isEnd, int secretKey);

    int updateParam(InitParam param);

    int getClientType();

    long getFlow();

    String getPlayInfo();

    String getUDPReport();

    DevInfo getDevInfo(boolean refresh);

    void release();
}
