/*
 * Builds a vertical stack in code: a grey bar, a MultiTextView that holds the labels, then a
 * second grey bar. The caller passes the labels through setLabels and turns each bar on or off
 * separately, so stacked sections can avoid showing doubled bars.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 增值服务标签: a MultiTextView of labels between two thin coloured bars that the caller shows or hides.
 */
public class MultiLabelView extends LinearLayout {

    private final View viewUp;
    private final View viewDown;
    private final MultiTextView tvLabels;

    public MultiLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewUp = new View(context);
        viewUp.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // addView takes width and height in pixels here, so the bar is 10 px tall at every screen
        // density.
        addView(viewUp, LayoutParams.MATCH_PARENT, 10);
        tvLabels = new MultiTextView(context);
        // Wraps its content height, so the view grows with the number of labels.
        addView(tvLabels, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        viewDown = new View(context);
        viewDown.setBackgroundColor(Color.parseColor("#F5F5F5"));
        addView(viewDown, LayoutParams.MATCH_PARENT, 10);
    }

    public void setLabels(List<String> labels) {
        // Passes the list on unchanged; the labels are shown by MultiTextView.
        tvLabels.setLabels(labels);
    }

    public void setViewUpVisibility(boolean visible) {
        // GONE also removes the bar's 10 px from the layout, while VISIBLE restores it.
        viewUp.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setViewDownVisibility(boolean visible) {
        viewDown.setVisibility(visible ? VISIBLE : GONE);
    }
}
