package com.oblatix.stream;

/**
 * Stand-in stream client: no camera can be reached here, so every start answers
 * ERROR_DEVICE_UNREACHABLE and nothing is streamed.
 */
class UnreachableClient implements IClient {
    static final int ERROR_DEVICE_UNREACHABLE = 380121;

    private final String devSerial;
    private EZStreamCallback callback;

    UnreachableClient(String devSerial) {
        this.devSerial = devSerial;
    }

    @Override
    public void setCallback(EZStreamCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setDataCallback2Java(boolean toJava) {
    }

    @Override
    public void setPlayPort(int port) {
    }

    @Override
    public int startPreview() {
        return ERROR_DEVICE_UNREACHABLE;
    }

    @Override
    public int stopPreview() {
        return 0;
    }

    @Override
    public int startPlayback(String startTime, String stopTime, String cloudFileId) {
        return ERROR_DEVICE_UNREACHABLE;
    }

    @Override
    public int stopPlayback() {
        return 0;
    }

    @Override
    public int startDownloadFromCloud(DownloadCloudParam param) {
        return ERROR_DEVICE_UNREACHABLE;
    }

    @Override
    public int stopDownloadFromCloud() {
        return 0;
    }

    @Override
    public int cloudPlaybackControl(int op, String time, int speed) {
        return ERROR_DEVICE_UNREACHABLE;
    }

    @Override
    public int setPlaybackRate(int rate) {
        return ERROR_DEVICE_UNREACHABLE;
    }

    @Override
    public int setPlaybackConvert(int channel, int isEnd, int secretKey) {
        return 0;
    }

    @Override
    public int updateParam(InitParam param) {
        return 0;
    }

    @Override
    public int getClientType() {
        return -1;
    }

    @Override
    public long getFlow() {
        return 0;
    }

    @Override
    public String getPlayInfo() {
        return null;
    }

    @Override
    public String getUDPReport() {
        return null;
    }

    @Override
    public DevInfo getDevInfo(boolean refresh) {
        return null;
    }

    @Override
    public void release() {
        callback = null;
    }
}
