/*
 * Wraps one content view, watches vertical drags in onInterceptTouchEvent, and, when the content
 * is also a RecyclerView, its scrolls, to start a refresh at the top or a load-more at the bottom.
 * The refreshing and loading flags make the two actions mutually exclusive: a start is refused
 * while either flag is set, and each flag is cleared only by its finish method. A listener must
 * therefore call finishRefresh or finishLoadmore when its work is done, or every later trigger is
 * ignored; with no listener set, the flag is cleared at once.
 */
package com.fenvovio.smartrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.fenvovio.smartrefresh.api.RefreshLayout;
import com.fenvovio.smartrefresh.listener.OnLoadmoreListener;
import com.fenvovio.smartrefresh.listener.OnRefreshListener;
import com.fenvovio.smartrefresh.listener.OnRefreshLoadmoreListener;

/**
 * 智能刷新布局：包住一个内容视图，顶部下拉开始刷新，到底上拉（或列表滚到底）开始加载更多，
 * 各自回调监听；finishRefresh / finishLoadmore 结束（未设监听时立即结束）。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    /**
     * Three times the system touch slop, so a drag must travel well past a normal tap jitter
     * before it triggers anything.
     */
    private final int touchSlop;
    private float downY;
    /**
     * Set once a drag has triggered an action and reset on each ACTION_DOWN, so one gesture fires
     * at most one refresh or load-more.
     */
    private boolean dragHandled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only a RecyclerView child gets the scroll hook; other content relies on the drag
        // detection alone.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means the list moved toward its end, and canScrollVertically(1) false
                    // means it reached the bottom.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadmore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragHandled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragHandled && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            View content = getChildAt(0);
            // Pulling down by more than the slop while the content is at its top starts a refresh;
            // for example, with a scaled slop of 8px, the threshold is 24px.
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                dragHandled = true;
                autoRefresh();
            } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                dragHandled = true;
                autoLoadmore();
            }
        }
        // The result of super is returned, so this layout never takes the gesture away from the
        // content; it only observes it.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        // One object serves both roles, because OnRefreshLoadmoreListener extends both interfaces.
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // A refresh is refused while either action runs, and the false return tells the caller
        // nothing started.
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no listener, the flag is cleared at once, so the layout does not get stuck in
            // the refreshing state.
            finishRefresh();
        }
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        // Load-more is also refused when disabled through setEnableLoadmore.
        if (!enableLoadmore || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        } else {
            finishLoadmore();
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
