package com.fenvovio.baselibrary.util;

import android.view.Gravity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenvovio.baselibrary.base.BaseApplication;

/**
 * Short messages on the application's context.
 */
public class ToastUtil {

    public static void showToast(final String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        // Callers also toast from worker threads (e.g. an AsyncTask's checks, a download's save): shown on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration);
                }
            });
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), msg, duration).show();
    }

    public static void showToastCenter(String msg) {
        Toast toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** 长时间显示（如保存文件后的路径）。 */
    public static void showSunToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }
}
