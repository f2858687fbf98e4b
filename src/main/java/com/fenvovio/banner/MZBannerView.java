/*
 * Builds a banner from a FrameLayout that holds a ViewPager and a bottom-centred row of dots.
 * setPages copies the items, installs a new adapter and rebuilds the dots, leaving auto-scroll
 * stopped, so start must follow it. Scrolling is a Runnable that reposts itself on a main-thread
 * Handler. Every page change, whether by swipe or by timer, repaints the dots through the page
 * listener.
 */
package com.fenvovio.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvovio.banner.holder.MZHolderCreator;
import com.fenvovio.banner.holder.MZViewHolder;
import com.fenvovio.banner.transformer.ScaleYTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿魅族轮播：两侧露出相邻页并缩小（ScaleYTransformer），页面由 MZHolderCreator 建的
 * MZViewHolder 绑定；start 后每 delayedTime 毫秒翻页，末页后回到首页；底部指示点用
 * setIndicatorRes 给的两张图；点击页面回调 BannerPageClickListener。
 */
public class MZBannerView<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    /**
     * Holds the banner's own copy of the items. setPages copies into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<T> datas = new ArrayList<>();
    private final List<ImageView> indicators = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener pageClickListener;
    /**
     * 0 means no image is set. selectIndicator skips 0, so the dots stay blank until
     * setIndicatorRes gives both images.
     */
    private int indicatorNormal = 0;
    private int indicatorSelected = 0;
    private boolean indicatorVisible = true;
    private int delayedTime = 3000;
    private boolean running = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when paused, or when the data has shrunk to one page or none, so no
            // further post is made.
            if (!running || datas.size() <= 1) return;
            // Wraps after the last page: with 3 items at position 2, (2 + 1) % 3 gives 0 and the
            // pager scrolls back to the first page.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 20dp side padding, with clipToPadding off, lets the neighbouring pages show in the
        // padding, 8dp apart. The transformer then scales them.
        int side = dp(20);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(dp(8));
        viewPager.setPageTransformer(false, new ScaleYTransformer());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 1.5, 3dp gives 4.5 + 0.5 = 5.0, which
     * casts to 5 px.
     */
    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(@DrawableRes int unSelectRes, @DrawableRes int selectRes) {
        indicatorNormal = unSelectRes;
        indicatorSelected = selectRes;
        selectIndicator(viewPager.getCurrentItem());
    }

    /**
     * Takes effect from the next post. A step already queued still fires after the old delay.
     */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setPages(List<T> data, MZHolderCreator creator) {
        // Stops the loop first, so it cannot advance with the old page count while the list is
        // swapped. The banner stays paused afterwards.
        pause();
        datas.clear();
        if (data != null) datas.addAll(data);
        holderCreator = creator;
        viewPager.setAdapter(new Adapter());
        indicatorContainer.removeAllViews();
        indicators.clear();
        // Dots are made only for two or more items. With fewer, indicators stays empty and
        // selectIndicator does nothing.
        if (datas.size() > 1) {
            for (int i = 0; i < datas.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                indicatorContainer.addView(dot, lp);
                indicators.add(dot);
            }
        }
        indicatorContainer.setVisibility(indicatorVisible ? VISIBLE : GONE);
        selectIndicator(0);
    }

    public void start() {
        // Clearing any pending post first keeps only one loop in the queue, even when start is
        // called twice.
        pause();
        if (datas.size() <= 1) return;
        running = true;
        handler.postDelayed(loop, delayedTime);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(loop);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        pause();
        super.onDetachedFromWindow();
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            int res = i == position ? indicatorSelected : indicatorNormal;
            if (res != 0) indicators.get(i).setImageResource(res);
        }
    }

    /**
     * Builds each page fresh: instantiateItem asks holderCreator for a new holder, so setPages
     * must have supplied a creator before the pager lays out pages.
     */
    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the pages were built
                    // still receives clicks, with the position captured when the page was made.
                    if (pageClickListener != null) pageClickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
