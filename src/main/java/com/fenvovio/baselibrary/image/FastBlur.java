/*
 * Blurs a bitmap's pixels in int arrays and writes them back. doBlur picks the target bitmap and
 * runs three rounds of boxBlur, each a horizontal pass then a vertical pass that swap the two
 * buffers.
 */
package com.fenvovio.baselibrary.image;

import android.graphics.Bitmap;

/**
 * 快速模糊：横竖各做三遍滑动窗口均值(盒式)模糊，效果接近高斯模糊。
 */
public class FastBlur {

    private FastBlur() {
    }

    /**
     * @param sentBitmap       原图
     * @param radius           模糊半径(px)，小于 1 时原样返回
     * @param canReuseInBitmap true 时直接改写原图(须为可变位图)，否则在副本上模糊
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Works in place only when allowed and the bitmap is mutable. Otherwise an ARGB_8888 copy
        // is blurred, so even a radius below 1 may return a copy.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each round reads pix into tmp horizontally, then tmp back into pix vertically, so the
        // result ends in pix.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** 沿一个方向做半径为 r 的均值模糊，边缘像素向外延伸 */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                // Edge pixels repeat outward: with r = 2, offsets -2 and -1 both read index 0.
                int c = src[start + Math.max(0, Math.min(len - 1, i)) * step];
                sa += c >>> 24; sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                // Slides the window one step: at i with r = 2 it drops index i - 2 and adds index
                // i + 3, clamped to the line end.
                int out = src[start + Math.max(0, i - r) * step];
                int in = src[start + Math.min(len - 1, i + r + 1) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
