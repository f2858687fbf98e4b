/*
 * Wraps a horizontal RecyclerView in a FrameLayout and, on the main-thread Handler, reposts a
 * single Runnable that advances one item per tick. setAdapter, setAutoPlaying and attaching to a
 * window all go through setPlaying, which cancels any pending tick before posting a new one.
 * Detaching cancels the tick, so no tick is left waiting on the Handler after the view leaves the
 * window.
 */
package com.fenvovio.recycleviewbinner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * RecyclerView 做的横向轮播：一次吸附一项；自动播放时每 autoPlayDuration 毫秒滚到下一项，
 * 末项后回到首项。
 */
public class RecyclerViewBannerBase extends FrameLayout {

    protected final RecyclerView mRecyclerView;
    protected final LinearLayoutManager mLayoutManager;
    protected int autoPlayDuration = 4000;
    protected boolean isAutoPlaying = true;
    /**
     * Bound to the main looper, so ticks run on the UI thread, where the RecyclerView may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A single Runnable instance is used, so removeCallbacks(next) can cancel whatever tick is
     * pending.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            // Empty, single-item or paused banners stop here without rescheduling, so the chain
            // ends until setPlaying posts it again.
            if (adapter == null || adapter.getItemCount() <= 1 || !isAutoPlaying) return;
            int current = mLayoutManager.findFirstVisibleItemPosition();
            // Wraps around with modulo: with 3 items and item 2 in view, (2 + 1) % 3 = 0 scrolls
            // back to the first item. If nothing is visible, the layout manager returns -1, which
            // gives position 0.
            mRecyclerView.smoothScrollToPosition((current + 1) % adapter.getItemCount());
            // Reschedules itself, so playback continues one tick per autoPlayDuration while the
            // conditions above hold.
            handler.postDelayed(this, autoPlayDuration);
        }
    };

    public RecyclerViewBannerBase(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // PagerSnapHelper makes each scroll settle on exactly one item.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        // Restarts the timer for the new adapter, so the first advance comes a full
        // autoPlayDuration after the data is set.
        setPlaying(isAutoPlaying);
    }

    public void setAutoPlaying(boolean autoPlaying) {
        isAutoPlaying = autoPlaying;
        setPlaying(autoPlaying);
    }

    public void setAutoPlayDuration(int duration) {
        // Takes effect only from the next post; a tick already scheduled keeps its old delay.
        autoPlayDuration = duration;
    }

    protected void setPlaying(boolean play) {
        // Cancels before posting, so repeated calls never start two tick chains that would skip
        // items.
        handler.removeCallbacks(next);
        if (play) handler.postDelayed(next, autoPlayDuration);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(isAutoPlaying);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /**
     * Declared here for adapters to call on item clicks; this class never invokes it.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
