/*
 * A ScrollView that passes each change of scroll position to a single registered listener and
 * takes over vertical drags once they pass the touch slop. attachTitleBarAndView installs a
 * listener that fades a title bar from transparent to opaque. The faded parts are its background,
 * its status area and, optionally, its title text. The fade runs over the distance between the
 * given view's height and the combined title bar and status bar height. Only one listener is held,
 * so any later addOnScrollChanged or attachTitleBarAndView call replaces the earlier one.
 */
package com.fenvovio.im.g03_groupchat.g03_02_groupdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;

public class FullScrollView extends ScrollView {
    private static final String TAG = "FullScrollView";
    private int downX;
    private int downY;
    /**
     * Distance in pixels a finger must move before it counts as a drag; every constructor sets it
     * from the platform ViewConfiguration.
     */
    private int mTouchSlop;
    private OnScrollChanged mScrollChanged;

    public FullScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FullScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnScrollChanged {
        void scroll(int l, int t);
    }

    /**
     * Overwrites any previous listener rather than adding to a list.
     */
    public void addOnScrollChanged(@NonNull OnScrollChanged mScrollChanged) {
        this.mScrollChanged = mScrollChanged;
    }

    public void attachTitleBarAndView(@NonNull final TitleBarView titleBarView, @NonNull final View view, final boolean attachTitle) {
        final int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        // Both heights come from layout params, so the title bar and the view need fixed pixel
        // heights there; MATCH_PARENT or WRAP_CONTENT are negative constants and would skew the
        // offset.
        final int titleBarHeight = titleBarView.getLayoutParams().height;
        final int viewHeight = view.getLayoutParams().height;
        final int height = titleBarHeight + statusBarHeight;
        // Scroll distance over which the fade runs, e.g. a 600px view, a 120px title bar and a
        // 60px status bar give an offset of 420.
        final double offset = viewHeight - height;
        Log.d(TAG, "attachTitleBarAndView: " + height);
        //设置默认状态
        titleBarView.setStatusAlpha(0);
        if (attachTitle) {
            titleBarView.setTitleMainTextColor(Color.argb(0, 0x03, 0x03, 0x03));
        }
        addOnScrollChanged(new FullScrollView.OnScrollChanged() {
            @Override
            public void scroll(int l, int t) {
                // Partial fade, e.g. t = 210 with offset 420 gives scale 0.5, background and title
                // alpha 127 and status alpha 51, since the status area tops out at 102 rather than
                // 255.
                if (t > 0 && t < offset) {
                    double scale = (double) t / offset;
                    int alpha = (int) (255 * scale);
                    int statusAlpha = (int) (scale * 102);
                    titleBarView.setBackgroundColor(Color.argb(alpha, 0xf8, 0xf8, 0xf8));
                    if (attachTitle) {
                        titleBarView.setTitleMainTextColor(Color.argb(alpha, 0x03, 0x03, 0x03));
                    }
                    titleBarView.setStatusAlpha(statusAlpha);
                } else if (t > offset) {
                    titleBarView.setStatusAlpha(102);
                    titleBarView.setBackgroundColor(Color.argb(255, 0xf8, 0xf8, 0xf8));
                    if (attachTitle) {
                        titleBarView.setTitleMainTextColor(Color.argb(255, 0x03, 0x03, 0x03));
                    }
                } else {
                    titleBarView.setStatusAlpha(0);
                    titleBarView.setBackgroundColor(Color.argb(0, 0xf8, 0xf8, 0xf8));
                    if (attachTitle) {
                        titleBarView.setTitleMainTextColor(Color.argb(0, 0x03, 0x03, 0x03));
                    }
                }
            }
        });
    }


    /**
     * Records the raw down position, then claims the gesture from child views as soon as vertical
     * travel from that point exceeds the touch slop; otherwise ScrollView's own interception rules
     * decide.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //第一次按下的时候获取坐标值
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //纵向移动距离超过触摸阈值时拦截事件
                int moveY = (int) ev.getRawY();
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so the ScrollView's own handling completes before the listener sees the
        // new left and top offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChanged != null) {
            mScrollChanged.scroll(l, t);
        }
    }
}
