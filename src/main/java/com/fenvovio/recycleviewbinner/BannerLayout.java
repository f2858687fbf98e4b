/*
 * Adds nothing to RecyclerViewBannerBase; its three constructors simply pass through, so the view
 * can be built in code or inflated from XML, with or without a default style attribute.
 */
package com.fenvovio.recycleviewbinner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 热聊话题条：横向轮播（见 RecyclerViewBannerBase），适配器里的点击经 OnBannerItemClickListener 回调。
 */
public class BannerLayout extends RecyclerViewBannerBase {

    public BannerLayout(Context context) {
        super(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
