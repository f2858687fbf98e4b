/*
 * Feeds a ViewPager with one fit-centred ImageView per address. Each view is created when the
 * pager asks for the page and removed when the pager drops it. Each page closes the hosting screen
 * on tap if the context is an activity.
 */
package com.fenvovio.common.g01_image_zoom.g01_01_image_zoom.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per image address, each image fitted into the screen; a tap on an image closes the
 * zoom screen when it is an activity.
 */
public class ImgZoomAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> urls;

    public ImgZoomAdapter(Context context, List<String> urls) {
        this.context = context;
        // Null gives zero pages; any other list is held as passed, not copied.
        this.urls = urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is loaded through the shared image loader with this adapter's context.
        ImageLoader.loadImageView(context, urls.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other context, the tap does nothing.
                if (context instanceof android.app.Activity) {
                    ((android.app.Activity) context).finish();
                }
            }
        });
        // Each page fills the pager; the view itself is returned as the page key that
        // isViewFromObject checks.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
