/*
 * Runs background work on one shared pool of four threads and provides one Handler tied to the
 * main looper for posting work back to the UI thread.
 */
package com.fenvovio.baselibrary.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @描述 创建和获取线程池
 */
public class ThreadManager {
    // 创建线程池
    private final static ExecutorService SERVICE = Executors.newFixedThreadPool(4);
    // 创建Handler
    private final static Handler HANDLER = new Handler(Looper.getMainLooper());

    // 把耗时操作放入线程
    public static void execute(Runnable runnable) {
        // Tasks submitted while all four threads are busy wait in the pool's queue.
        SERVICE.execute(runnable);
    }

    // 获取handler
    public static Handler handler() {
        return HANDLER;
    }

}
