package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the share SDK's image media: an image given by resource, URL or bitmap, with an
 * optional thumbnail.
 */
public class UMImage {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private String imageUrl;
    private Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String toUrl() {
        return imageUrl;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
