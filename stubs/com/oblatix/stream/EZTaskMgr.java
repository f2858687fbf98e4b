package com.oblatix.stream;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * Stand-in for the video-stream SDK (the cameras and their stream service are a device and a
 * remote service that aren't here).
 */
public class EZTaskMgr {
    private final HandlerThread thread = new HandlerThread("EZTaskMgr");

    public EZTaskMgr() {
        thread.start();
    }

    public Looper getLooper() {
        return thread.getLooper();
    }
}
