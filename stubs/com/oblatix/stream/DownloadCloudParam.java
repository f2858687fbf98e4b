package com.oblatix.stream;

/**
 * Stand-in for the video-stream SDK (the cameras and their stream service are a device and a
 * remote service that aren't here).
 */
public class DownloadCloudParam {
    public String szFileId;
    public int iStreamTimeOut;
}
