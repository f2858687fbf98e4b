/*
 * Encodes text into a barcode or QR bitmap with ZXing. The three shorter createQRCode overloads
 * fill in DEFAULT_SIZE and a margin of one module. The four-argument version builds the encode
 * hints, gets a BitMatrix and copies it into an ARGB_8888 bitmap, using black for set modules and
 * white for the rest. A WriterException from encoding is passed on to the caller.
 */
package com.fenvovio.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * 用 ZXing 生成二维码/条码图片。
 */
public class ZxingUtil {

    /**
     * Default width and height in pixels, since the matrix is always requested square.
     */
    public static final int DEFAULT_SIZE = 400;

    public static Bitmap createQRCode(String content, BarcodeFormat format) throws WriterException {
        return createQRCode(content, format, DEFAULT_SIZE, false);
    }

    public static Bitmap createQRCode(String content, BarcodeFormat format, int size) throws WriterException {
        return createQRCode(content, format, size, false);
    }

    /** noMargin 为 true 时去掉四周白边。 */
    public static Bitmap createQRCode(String content, BarcodeFormat format, boolean noMargin) throws WriterException {
        return createQRCode(content, format, DEFAULT_SIZE, noMargin);
    }

    public static Bitmap createQRCode(String content, BarcodeFormat format, int size, boolean noMargin) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, noMargin ? 0 : 1);
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, size, size, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row, matching the stride w passed to setPixels: for w =
                // 400, the module at x = 3, y = 2 lands at 2 * 400 + 3 = 803.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
