/*
 * Pluggable image loading: createImageView builds a banner page's view and displayImage fills it
 * from a path object of any type.
 */
package com.fenvovio.binner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * 图片框架接口
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    public void displayImage(Context context, Object path, T imageView);

    public T createImageView(Context context);
}
