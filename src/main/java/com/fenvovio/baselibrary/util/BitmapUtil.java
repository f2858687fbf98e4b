/*
 * Decodes image files in two passes to bound memory, reads the EXIF orientation tag, and rotates
 * bitmaps; a caller can pass getBitmapDegree's result to rotateBitmap to make a decoded photo
 * upright.
 */
package com.fenvovio.baselibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 读图片文件：按尺寸缩小解码、读 EXIF 旋转角度、旋转。
 */
public class BitmapUtil {

    /** 长边不超过该像素数。 */
    public static final int MAX_SIDE = 1280;

    public static Bitmap decodeFileToBitmap(String path) {
        if (path == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels. For an
        // unreadable file they stay -1, sample stays 1, and the second decode returns null.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int side = Math.max(o.outWidth, o.outHeight);
        int sample = 1;
        while (side / sample > MAX_SIDE) sample *= 2;
        // sample doubles until the long side fits MAX_SIDE. A 4000x3000 file gives 4000, 2000,
        // then 1000 at sample 4, so the bitmap is about 1000x750.
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, o);
    }

    public static int getBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotations map to degrees; flipped, transposed and missing
            // orientations give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        // createBitmap may return the same object, so the source is recycled only when a new
        // bitmap was made; callers must use the returned bitmap, not the argument.
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }
}
