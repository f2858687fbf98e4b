package com.oblatix.stream;

/**
 * Stand-in for the video-stream SDK (the cameras and their stream service are a device and a
 * remote service that aren't here).
 */
public class EZStreamClientManager {
    public boolean mIsOptForTimeout;
    private final EZTaskMgr taskMgr = new EZTaskMgr();

    public EZTaskMgr getTaskMgr() {
        return taskMgr;
    }

    public IClient createClient(InitParam param) {
        return new UnreachableClient(param == null ? null : param.szDevSerial);
    }

    public IClient createCASClient() {
        return new UnreachableClient(null);
    }

    public IClient createClientWithUrl(String url) {
        return new UnreachableClient(null);
    }
}
