package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Stand-in for the camera-video SDK's player. The camera is a device that isn't here: starting
 * live play tells the handler that play failed (MSG_REALPLAY_PLAY_FAIL), as the SDK does when the
 * device can't be reached.
 */
public class EZPlayer {
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;

    private final String mUrl;
    private Handler mHandler;
    private SurfaceHolder mSurfaceHolder;
    private boolean mPlaying;

    EZPlayer(String url) {
        mUrl = url;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    public boolean startRealPlay() {
        mPlaying = false;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_REALPLAY_PLAY_FAIL);
        }
        return false;
    }

    public boolean stopRealPlay() {
        mPlaying = false;
        return true;
    }

    public void release() {
        stopRealPlay();
        mHandler = null;
        mSurfaceHolder = null;
    }
}
