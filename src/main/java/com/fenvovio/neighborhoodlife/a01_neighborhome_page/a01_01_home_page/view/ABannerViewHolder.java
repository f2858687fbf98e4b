/*
 * Supplies one page of the home carousel: createView builds a full-size ImageView cropped to fill,
 * and onBind loads the given image address into it. The holder keeps that single view in a field,
 * so onBind must come after createView on the same instance.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.banner.holder.MZViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;

/**
 * 首页轮播图的一页：整页一张图片，按地址加载。
 */
public class ABannerViewHolder implements MZViewHolder<String> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        ImageLoader.loadImageView(context, data, mImageView);
    }
}
