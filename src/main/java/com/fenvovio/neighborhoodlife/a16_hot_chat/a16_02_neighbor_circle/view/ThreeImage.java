package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 话题图片: a square image, as high as it is wide, for the three-column image grid.
 */
public class ThreeImage extends AppCompatImageView {

    public ThreeImage(Context context) {
        super(context);
    }

    public ThreeImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
