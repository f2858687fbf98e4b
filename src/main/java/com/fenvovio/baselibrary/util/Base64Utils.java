/*
 * Turns an image into a single-line Base64 string (NO_WRAP, so no line breaks) from one of three
 * byte sources: a bitmap compressed as JPEG, a bitmap compressed as PNG, or the raw bytes
 * downloaded from a URL. Each path collects its bytes in a ByteArrayOutputStream and encodes them
 * in one call.
 */
package com.fenvovio.baselibrary.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片转 Base64 字符串(无换行)，用于把图片放进表单/JSON 上传。
 */
public class Base64Utils {

    private Base64Utils() {
    }

    /**
     * 按 JPEG 压缩后编码
     *
     * @param quality 0-100
     * @return bitmap 为 null 时返回 null
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas are not kept; quality goes straight to
        // Bitmap.compress.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** 质量 100 的 JPEG 编码 */
    public static String bitmapToBase64(Bitmap bitmap) {
        return bitmapToBase64(bitmap, 100);
    }

    /** 按 PNG(无损)编码 */
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, and Bitmap.compress ignores the quality value for it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 下载网络图片并把原始字节编码(须在子线程调用)
     *
     * @return 下载失败返回 null
     */
    public static String getUrlBakeBase64(String imgUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(imgUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 gives null before the body is read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are copied in 8 KB chunks without decoding, so the string encodes whatever
            // image format the server sent.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success, on a non-200 status and on IOException alike.
            if (conn != null) conn.disconnect();
        }
    }
}
