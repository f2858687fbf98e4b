package com.oblatix.stream;

/**
 * Stand-in for the video-stream SDK (the cameras and their stream service are a device and a
 * remote service that aren't here).
 */
public class InitParam {
    public String szDevSerial;
    public String szVtmIP;
    public int iChannelNumber;
    public int iStreamSource;
    public int iStreamInhibit;
    public int iStreamTimeOut;
    public int iPlaybackSpeed;
    public int iNeedProxy;
    public int iNetSDKUserId = -1;
    public int iSmallStream;
}
