/*
 * Supplies Banner with a centre-cropped ImageView for each page and leaves displayImage to
 * subclasses.
 */
package com.fenvovio.binner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner 的图片加载器：页面是 ImageView（居中裁剪），displayImage 由使用者实现。
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
