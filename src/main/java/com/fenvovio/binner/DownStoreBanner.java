/*
 * Extends Banner with a full-size colour layer over the images and a bottom bar holding one
 * single-line title. start() shows the bar only for STYLE_TITLE_INSIDE before the base builds
 * pages. On each selected page, the title is filled by index from setBannerTitles, and the title,
 * bar and layer are passed to each ChangeListener in the order they were added. The setter
 * overrides only narrow the return type for chaining.
 */
package com.fenvovio.binner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的轮播（楼下小店、共享首页）：图片上盖一层颜色层，底部一行标题；每次翻页把
 * 标题 TextView、底部栏和颜色层交给 ChangeListener，由页面决定显示什么。
 */
public class DownStoreBanner extends Banner {

    /** 样式 4：图片 + 标题 + 指示点。 */
    public static final int STYLE_TITLE_INSIDE = 4;

    /**
     * Not clickable, so touches on it are left to the pager underneath.
     */
    private final View topView;
    private final LinearLayout bottomLayout;
    private final TextView titleView;
    private final List<String> titles = new ArrayList<>();
    private final List<ChangeListener> changeListeners = new ArrayList<>();
    /**
     * Only STYLE_TITLE_INSIDE shows the title bar; any other value hides it at start().
     */
    private int bannerStyle = STYLE_TITLE_INSIDE;

    public DownStoreBanner(Context context) {
        this(context, null);
    }

    public DownStoreBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownStoreBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topView = new View(context);
        topView.setClickable(false);
        // Index 1 places the layer just above the pager at index 0 and below the title bar and the
        // dots.
        addView(topView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomLayout = new LinearLayout(context);
        bottomLayout.setBackgroundColor(Color.parseColor("#44000000"));
        bottomLayout.setPadding(dp(10), dp(4), dp(10), dp(16));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        bottomLayout.addView(titleView);
        // Index 2 keeps the bar below the dot row, which the base added last, so the dots draw
        // over the title bar.
        addView(bottomLayout, 2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public DownStoreBanner setImages(List<?> urls) {
        super.setImages(urls);
        return this;
    }

    @Override
    public DownStoreBanner setImageLoader(ImageLoaderInterface loader) {
        super.setImageLoader(loader);
        return this;
    }

    @Override
    public DownStoreBanner setOnBannerListener(OnBannerListener listener) {
        super.setOnBannerListener(listener);
        return this;
    }

    @Override
    public DownStoreBanner isAutoPlay(boolean autoPlay) {
        super.isAutoPlay(autoPlay);
        return this;
    }

    @Override
    public DownStoreBanner setIndicatorGravity(int gravity) {
        super.setIndicatorGravity(gravity);
        return this;
    }

    public DownStoreBanner addOnRealPageChangeListener(ChangeListener listener) {
        // Null is ignored; the same listener added twice is called twice.
        if (listener != null) changeListeners.add(listener);
        return this;
    }

    public DownStoreBanner setBannerTitles(List<String> titles) {
        this.titles.clear();
        // Titles are matched to pages by index; null clears them.
        if (titles != null) this.titles.addAll(titles);
        return this;
    }

    public DownStoreBanner setBannerStyle(int style) {
        this.bannerStyle = style;
        return this;
    }

    @Override
    public DownStoreBanner start() {
        boolean showTitle = bannerStyle == STYLE_TITLE_INSIDE;
        // Set before super.start(), so the page 0 callback it triggers already sees the final
        // visibility.
        bottomLayout.setVisibility(showTitle ? VISIBLE : GONE);
        super.start();
        return this;
    }

    @Override
    protected void onRealPageSelected(int position) {
        // Returns early if reached before this constructor has assigned the views.
        if (titleView == null) return;
        // Pages without a title get empty text: with 2 titles, position 3 shows nothing.
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        // Listeners run after the text is set, so each can read or overwrite it, and a later
        // listener's change wins.
        for (ChangeListener l : changeListeners) {
            l.onRealPageSelected(position, titleView, bottomLayout, topView);
        }
    }

    /**
     * Receives the live views rather than copies, so changes made to them stay until the next page
     * change.
     */
    public interface ChangeListener {
        void onRealPageSelected(int position, TextView title, LinearLayout bottomLayout, View topView);
    }
}
