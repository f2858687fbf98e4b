/*
 * Wraps Glide requests for ImageViews. Every method starts from Glide.with(context), loads a URL,
 * path or drawable resource, and sets the shared error image; three of the four also set the
 * placeholder. The blurred variant adds a private BlurTransformation that shrinks the bitmap
 * before handing it to FastBlur.
 */
package com.fenvovio.baselibrary.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.fenvovio.baselibrary.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 图片加载：统一交给 Glide，加载中显示占位图，失败显示错误图。
 */
public class ImageLoader {

    private ImageLoader() {
    }

    /** 加载网络地址或本地文件路径的图片 */
    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.baselibrary_image_placeholder)
                .error(R.drawable.baselibrary_image_error)
                .into(imageView);
    }

    /** 加载并裁成圆形 */
    public static void loadImageViewC(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.baselibrary_image_placeholder)
                .error(R.drawable.baselibrary_image_error)
                .circleCrop()
                .into(imageView);
    }

    /** 加载并高斯模糊(用作背景) */
    public static void loadGSImageView(Context context, String url, ImageView imageView) {
        // CenterCrop runs first, so the blur sees the cropped image. With radius 20 and sampling
        // 4, the bitmap is shrunk to a quarter of each side and blurred with radius 5.
        Glide.with(context).load(url)
                .placeholder(R.drawable.baselibrary_image_placeholder)
                .error(R.drawable.baselibrary_image_error)
                .transform(new CenterCrop(), new BlurTransformation(20, 4))
                .into(imageView);
    }

    /** 加载资源中的动图(gif 会播放，静态图照常显示) */
    public static void loadGif(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId)
                .error(R.drawable.baselibrary_image_error)
                .into(imageView);
    }

    /** 先缩小 sampling 倍再以 radius 模糊 */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.fenvovio.baselibrary.image.BlurTransformation";
        private final int radius;
        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 400x300 bitmap with sampling 4 becomes 100x75. Math.max keeps at least 1
            // px for bitmaps narrower than sampling.
            int w = Math.max(1, toTransform.getWidth() / sampling);
            int h = Math.max(1, toTransform.getHeight() / sampling);
            Bitmap scaled = Bitmap.createScaledBitmap(toTransform, w, h, true);
            // Ensures a mutable bitmap, so doBlur, called with reuse allowed, blurs this one in
            // place rather than copying again.
            Bitmap mutable = scaled.isMutable() ? scaled : scaled.copy(Bitmap.Config.ARGB_8888, true);
            // The radius is divided by sampling too, so 20 / 4 gives 5. Math.max keeps it at 1
            // when radius is below sampling, since doBlur skips a radius below 1.
            return FastBlur.doBlur(mutable, Math.max(1, radius / sampling), true);
        }

        /**
         * Two instances are equal only with the same radius and sampling. hashCode uses the same
         * two fields, so equal instances hash alike, as Glide's cache keys need.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                    && ((BlurTransformation) o).sampling == sampling;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius * 1000 + sampling * 10;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The disk cache key is the ID followed by both numbers as text, e.g. ID + "20" + "4"
            // for this class's one use.
            messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
        }
    }
}
