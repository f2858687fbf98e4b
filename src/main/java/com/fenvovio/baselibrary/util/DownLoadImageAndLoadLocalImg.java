/*
 * Downloads an image through Glide as a file on a new background thread. The image may be a full
 * address or a path relative to AppConfig.SERVER_RESOURCE_URL. Glide's cached file is copied to a
 * fresh file in the app's cache directory, and the outcome is posted to the main thread. The
 * FileCall gets next with the copy on success, or error on any exception. A null or empty url
 * returns at once with no callback.
 */
package com.fenvovio.baselibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.fenvovio.baselibrary.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把网络图片（完整地址或服务器资源的相对路径）经 Glide 下载成本地文件，在主线程交给回调，
 * 以便编辑页把已上传的图片当作本地图片再次提交。
 */
public class DownLoadImageAndLoadLocalImg {

    private static final DownLoadImageAndLoadLocalImg INSTANCE = new DownLoadImageAndLoadLocalImg();
    /**
     * Bound to the main looper, so next and error run on the UI thread whichever thread called
     * save.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownLoadImageAndLoadLocalImg getInstance() {
        return INSTANCE;
    }

    public void save(final String url, Context context, final FileCall call) {
        if (url == null || url.isEmpty()) return;
        // Only the application context is captured by the worker thread, so an Activity passed in
        // is not held during the download.
        final Context app = context.getApplicationContext();
        // Strings starting with "http" or "/" are used as given; anything else, e.g. "a/b.jpg",
        // gets the server prefix.
        final String full = url.startsWith("http") || url.startsWith("/") ? url : AppConfig.SERVER_RESOURCE_URL + url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File result = null;
                try {
                    // submit().get() blocks until Glide delivers the file, which is why this runs
                    // on its own thread.
                    File cached = Glide.with(app).asFile().load(full).submit().get();
                    File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
                    // The timestamp plus the absolute hash of the address gives each call a new
                    // name, so earlier copies are not overwritten. The ".jpg" suffix is used
                    // whatever the real format is.
                    result = new File(dir, "img_" + System.currentTimeMillis() + "_" + Math.abs(full.hashCode()) + ".jpg");
                    copy(cached, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                final File file = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file != null) call.next(file);
                        else call.error();
                    }
                });
            }
        }).start();
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Subclasses must implement next; error shows a toast unless it is overridden.
     */
    public static abstract class FileCall {
        public abstract void next(File file);

        public void error() {
            ToastUtil.showToast("图片下载失败");
        }
    }
}
