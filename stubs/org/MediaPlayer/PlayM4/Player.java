/*
 * One shared instance tracks allocated ports in a set under its lock. Each port call returning
 * boolean, except getJPEG and getSystemTime (always false), only reports whether the port is
 * allocated and ignores its other arguments; stopSound always returns true and the number getters
 * return 0.
 */
package org.MediaPlayer.PlayM4;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the PlayM4 decoder (a native hardware decoder library that isn't here). It hands
 * out and frees ports and accepts the calls on them; nothing is decoded, so no frame is ever
 * displayed and picture sizes, times and frame counts stay 0.
 */
public class Player {
    private static final Player INSTANCE = new Player();
    private final Set<Integer> ports = new HashSet<>();
    private int nextPort;

    public static Player getInstance() {
        return INSTANCE;
    }

    public static class MPInteger {
        public int value;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    public static class MPRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /**
     * Ports count up from 0, and this counter never reissues a freed number.
     */
    public synchronized int getPort() {
        int port = nextPort++;
        ports.add(port);
        return port;
    }

    public synchronized boolean freePort(int port) {
        return ports.remove(port);
    }

    private synchronized boolean open(int port) {
        return ports.contains(port);
    }

    public boolean openStream(int port, byte[] header, int headerLength, int bufferSize) {
        return open(port);
    }

    public boolean openFile(int port, String fileName) {
        // Unlike the other open calls, this also fails when the name is null or is not an existing
        // regular file; the file itself is never read.
        return open(port) && fileName != null && new java.io.File(fileName).isFile();
    }

    public boolean closeStream(int port) {
        return open(port);
    }

    public boolean closeFile(int port) {
        return open(port);
    }

    public boolean inputData(int port, byte[] data, int size) {
        return open(port);
    }

    public boolean play(int port, SurfaceHolder holder) {
        return open(port);
    }

    public boolean playEx(int port, SurfaceTexture texture) {
        return open(port);
    }

    public boolean stop(int port) {
        return open(port);
    }

    public boolean pause(int port, int pause) {
        return open(port);
    }

    public boolean fast(int port) {
        return open(port);
    }

    public boolean slow(int port) {
        return open(port);
    }

    public boolean refreshPlay(int port) {
        return open(port);
    }

    public boolean playSound(int port) {
        return open(port);
    }

    public boolean stopSound() {
        return true;
    }

    public boolean resetBuffer(int port, int bufferType) {
        return open(port);
    }

    public boolean enableFEC(int port) {
        return open(port);
    }

    public boolean switchToHard(int port) {
        return open(port);
    }

    public boolean switchToSoft(int port) {
        return open(port);
    }

    public boolean setHardDecode(int port, int hardDecode) {
        return open(port);
    }

    public boolean setStreamOpenMode(int port, int mode) {
        return open(port);
    }

    public boolean setDisplayBuf(int port, int frames) {
        return open(port);
    }

    public boolean skipErrorData(int port, int skip) {
        return open(port);
    }

    public boolean syncToAudio(int port, int sync) {
        return open(port);
    }

    public boolean renderPrivateData(int port, int type, int render) {
        return open(port);
    }

    public boolean setSecretKey(int port, int keyType, byte[] key, int keyBits) {
        return open(port);
    }

    public boolean setHSParam(int port, int open, int fastRate, int speedRate) {
        return open(port);
    }

    public boolean setCurrentFrameNum(int port, int frame) {
        return open(port);
    }

    public boolean setPreRecordFlag(int port, boolean flag) {
        return open(port);
    }

    public boolean setVideoWindow(int port, int region, SurfaceHolder holder) {
        return open(port);
    }

    public boolean setVideoWindowEx(int port, int region, SurfaceTexture texture) {
        return open(port);
    }

    public boolean setDisplayRegion(int port, int region, MPRect rect, SurfaceHolder holder, int enable) {
        return open(port);
    }

    public boolean setDisplayRegionEx(int port, int region, MPRect rect, SurfaceTexture texture, int enable) {
        return open(port);
    }

    public boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB callBack) {
        return open(port);
    }

    public boolean setDisplayCBEx(int port, PlayerCallBack.PlayerDisplayCBEx callBack) {
        return open(port);
    }

    public boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB callBack) {
        return open(port);
    }

    public boolean setFileRefCB(int port, PlayerCallBack.PlayerFileRefCB callBack) {
        return open(port);
    }

    public boolean setEncryptTypeCallBack(int port, int type, PlayerCallBack.PlayerEncryptTypeCB callBack) {
        return open(port);
    }

    public boolean setAdditionalCallback(int port, int type, PlayerCallBack.PlayerAdditionalCB callBack) {
        return open(port);
    }

    public boolean setPreRecordCallBack(int port, PlayerCallBack.PlayerPreRecordCB callBack) {
        return open(port);
    }

    public boolean getPictureSize(int port, MPInteger width, MPInteger height) {
        width.value = 0;
        height.value = 0;
        return open(port);
    }

    public boolean getJPEG(int port, byte[] buffer, int bufferSize, MPInteger size) {
        size.value = 0;
        return false;
    }

    public boolean getSystemTime(int port, MPSystemTime time) {
        return false;
    }

    public long getFileTime(int port) {
        return 0;
    }

    public int getPlayedTime(int port) {
        return 0;
    }

    public int getFileTotalFrames(int port) {
        return 0;
    }

    public int getCurrentFrameNum(int port) {
        return 0;
    }

    public int getSourceBufferRemain(int port) {
        return 0;
    }

    public int getLastError(int port) {
        return 0;
    }
}
