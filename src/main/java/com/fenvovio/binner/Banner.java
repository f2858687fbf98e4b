/*
 * Shows a list of image sources as pages of a ViewPager, with a row of dots over the bottom edge
 * when there are two or more images. Setters only store values. start() builds a fresh adapter and
 * dots from them and schedules the auto-advance task on the main-thread handler. Page changes
 * reach selectDot and the onRealPageSelected hook from the pager listener, and page 0 reaches them
 * directly from start(). The task reposts itself, and start, startAutoPlay, stopAutoPlay and
 * detaching each remove any pending copy first, so at most one step is queued.
 */
package com.fenvovio.binner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 一图一页，底部圆点指示当前页；自动播放时每 delayTime 毫秒翻到下一页，
 * 最后一页之后回到第一页；点击页面回调 OnBannerListener(位置)。
 */
public class Banner extends FrameLayout {

    /**
     * Auto-advance interval in milliseconds, used until setDelayTime changes it.
     */
    public static final int DEFAULT_DELAY = 3000;

    protected final ViewPager viewPager;
    protected final LinearLayout indicator;
    /**
     * Sources in page order; each element is handed unchanged to the image loader, so its type is
     * whatever that loader accepts.
     */
    protected final List<Object> imageUrls = new ArrayList<>();
    protected ImageLoaderInterface imageLoader;
    protected OnBannerListener listener;
    protected boolean isAutoPlay = true;
    protected int delayTime = DEFAULT_DELAY;
    /**
     * Bound to the main looper, so the task's pager calls run on the UI thread whichever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> indicatorDots = new ArrayList<>();

    /**
     * Moves one page forward and wraps after the last: with 3 images on page 2 the next item is (2
     * + 1) % 3 = 0. It reposts itself only while there are two or more images and auto-play is on,
     * so turning isAutoPlay off ends the chain at its next run.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            if (count > 1 && isAutoPlay) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // The pager is added first, so the indicator added after it is drawn over the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // At density 2.0 this gives (int)(16 + 0.5) = 16 px.
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        // Every page change, whether from a swipe or from the task, updates the dots and calls the
        // subclass hook with the adapter position.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                onRealPageSelected(position);
            }
        });
    }

    /**
     * Converts dp to pixels, rounding to the nearest: 3 dp at density 1.5 gives (int)(4.5 + 0.5) =
     * 5.
     */
    protected int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces the list contents, and null leaves it empty; pages and dots stay as they are until
     * start() runs.
     */
    public Banner setImages(List<?> urls) {
        imageUrls.clear();
        if (urls != null) imageUrls.addAll(urls);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        this.imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
        return this;
    }

    /**
     * Read each time the task is posted, so a new value applies from the next scheduled step.
     */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Keeps the dots at the bottom; only Gravity.LEFT or Gravity.RIGHT are used as given, and any
     * other value centres them horizontally.
     */
    public Banner setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (gravity == Gravity.LEFT || gravity == Gravity.RIGHT ? gravity : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /** 按当前设置建页面并开始（自动播放时）。 */
    public Banner start() {
        // Cancels a pending step first, so a restart never leaves two tasks queued.
        stopAutoPlay();
        // A new adapter makes the pager rebuild every page from the current list and loader.
        viewPager.setAdapter(new BannerPagerAdapter());
        buildDots();
        // Page 0 is pushed to the dots and the hook here rather than left to the pager listener;
        // with no images both are skipped.
        if (!imageUrls.isEmpty()) {
            selectDot(0);
            onRealPageSelected(0);
        }
        startAutoPlay();
        return this;
    }

    /**
     * Shortcut for setImages followed by start(), so the dots and hook are reset to page 0 and
     * auto-play restarts.
     */
    public void update(List<?> urls) {
        setImages(urls);
        start();
    }

    public void startAutoPlay() {
        // Removes before posting, so repeated calls (for example from start() and
        // onAttachedToWindow) keep a single pending step; nothing is posted for fewer than two
        // images.
        handler.removeCallbacks(task);
        if (isAutoPlay && imageUrls.size() > 1) handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    public void releaseBanner() {
        // Drops every callback and message on this handler, not only the auto-play task.
        handler.removeCallbacksAndMessages(null);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** 子类在翻页时更新标题等。 */
    protected void onRealPageSelected(int position) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes stepping when the view returns to a window; if start() already posted a step,
        // the removal in startAutoPlay keeps it to one.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops stepping while detached, so the handler no longer drives an off-screen pager.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void buildDots() {
        indicator.removeAllViews();
        indicatorDots.clear();
        // No dots are built for zero or one image, which also makes selectDot do nothing then.
        if (imageUrls.size() <= 1) return;
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
            indicatorDots.add(dot);
        }
    }

    private void selectDot(int position) {
        // Repaints every dot with a new oval drawable: white for the dot at position and the other
        // colour for the rest. A position past the dot count leaves all dots unselected.
        for (int i = 0; i < indicatorDots.size(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            indicatorDots.get(i).setBackground(d);
        }
    }

    /**
     * Maps each list entry to one page, so adapter positions equal list indices; getCount reads
     * the list size live.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The loader may supply its own view; a null loader or a null result falls back to a
            // centre-cropped ImageView.
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (view == null) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = iv;
            }
            // Without a loader the page view is added but nothing is displayed in it.
            if (imageLoader != null) imageLoader.displayImage(getContext(), imageUrls.get(position), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the page's list index; the listener field is read on click, so a
                    // listener set after the page was built is still used.
                    if (listener != null) listener.OnBannerClick(position);
                }
            });
            // The container holds the page view until destroyItem removes it; the same object is
            // returned as the page key that isViewFromObject compares.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
