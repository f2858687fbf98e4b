/*
 * Draws one small round dot per page in a centred horizontal row and paints the dot at the
 * selected index orange and the rest grey. initIndicator rebuilds the dots and resets the
 * selection to 0. setSelectedPage only stores the index and repaints, so the caller must keep it
 * in range.
 */
package com.fenvovio.baselibrary.widget.pagerecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 分页指示器：一页一个圆点，当前页的圆点高亮。
 */
public class PageIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#ff8900");
    private static final int COLOR_NORMAL = Color.parseColor("#dddddd");

    private int selected;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** 按页数建圆点，选中第一页 */
    public void initIndicator(int count) {
        removeAllViews();
        // The dot side is 6dp in pixels, and half of it is used as the left and right margin, so
        // neighbouring dots sit one dot width apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        selected = 0;
        update();
    }

    public void setSelectedPage(int page) {
        selected = page;
        update();
    }

    public int getSelectedPage() {
        return selected;
    }

    /**
     * Builds a fresh oval drawable for each child on every call. An index outside 0..childCount-1
     * matches no child and leaves every dot grey.
     */
    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setBackground(dot);
        }
    }
}
