/*
 * Passes a click on to onNoDoubleClick only if it is the first one, or comes more than delay ms
 * after the last click that passed.
 */
package com.fenvovio.baselibrary.util;

import android.view.View;

/**
 * 防止重复点击：同一个监听在间隔（默认 MIN_CLICK_DELAY_TIME 毫秒）内的第二次点击被丢弃。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private final int delay;
    /**
     * Zero means no click has passed yet. The value is per instance, so views sharing one listener
     * share one window.
     */
    private long lastClickTime = 0;

    public NoDoubleClickListener() {
        this(MIN_CLICK_DELAY_TIME);
    }

    /** @param delay 两次点击的最小间隔（毫秒） */
    public NoDoubleClickListener(int delay) {
        this.delay = delay;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // With delay 1000, clicks at 0, 600 and 1100 ms after the first: only the first and third
        // pass, since 600 is not over 1000 and 1100 is.
        if (lastClickTime == 0 || currentTime - lastClickTime > delay) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
