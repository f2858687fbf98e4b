/*
 * Writes images into AppConfig.FILE_IMAGE_DIR under the external storage root and reads text from
 * assets. Both saveBitmap paths build the target through getImageDir, which creates the folder
 * when missing. They append ".jpg" to the given name and return the file, or null on IOException.
 * The shared close helper swallows close failures, so cleanup in finally blocks never throws.
 */
package com.fenvovio.baselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.fenvovio.baselibrary.AppConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 图片保存到外部存储的 /devote/image/ 下（名字加 .jpg），读取 assets 文本。
 */
public class FileUtil {

    public static File getImageDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.FILE_IMAGE_DIR);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** 保存为 JPEG；失败返回 null。 */
    public static File saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) return null;
        // An existing file with the same name is overwritten.
        File file = new File(getImageDir(), name + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(out);
        }
    }

    /**
     * The context is not used; this forwards to the two-argument version.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String name) {
        return saveBitmap(bitmap, name);
    }

    /** 把流原样写成文件（流由本方法关闭）；失败返回 null。 */
    public static File saveBitmap(InputStream in, String name) {
        // A null stream returns null before the image folder is touched.
        if (in == null) return null;
        File file = new File(getImageDir(), name + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(out);
            close(in);
        }
    }

    /** 读 assets 里的文本文件；读不到返回 ""。 */
    public static String getFromAssets(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            // readLine drops line breaks and lines are appended without them, so a file holding
            // "a\nb" comes back as "ab".
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
        } catch (IOException e) {
            // On failure, whatever was read so far is returned, which is an empty string if
            // opening failed.
            e.printStackTrace();
        } finally {
            close(reader);
        }
        return sb.toString();
    }

    private static void close(java.io.Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
