package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 商品图片列表: shows the images but leaves taps to the goods row around it.
 */
public class InterceptRecyclerView extends RecyclerView {

    public InterceptRecyclerView(Context context) {
        super(context);
    }

    public InterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
