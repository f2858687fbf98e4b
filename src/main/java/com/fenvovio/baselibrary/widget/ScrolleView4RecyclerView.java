/*
 * Forwards the vertical scroll changes of this NestedScrollView to one optional listener, after
 * the superclass has handled them. Horizontal offsets are not passed on.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 内嵌 RecyclerView 的滚动视图：滚动位置变化时通知监听（标题栏随滚动变色用）。
 */
public class ScrolleView4RecyclerView extends NestedScrollView {

    private OnScrollChangedListener onScrollChangedListener;

    public ScrolleView4RecyclerView(Context context) {
        super(context);
    }

    public ScrolleView4RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrolleView4RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept. A later call replaces it, and null stops notifications.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // t and oldt are the new and previous vertical scroll offsets in pixels.
            onScrollChangedListener.onScrollChange(t, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChange(int top, int oldTop);
    }
}
