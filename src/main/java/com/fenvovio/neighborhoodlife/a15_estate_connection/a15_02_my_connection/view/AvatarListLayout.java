/*
 * Builds six round image views once, at construction, and keeps them in creation order.
 * setAvatarListListener shows all six again, then hands that same list to the listener, which sets
 * the images and may hide the views it does not need.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 集邻团队头像: a row of a fixed number of round avatar views; the listener fills them.
 */
public class AvatarListLayout extends LinearLayout {

    private static final int AVATAR_NUM = 6;
    private List<CircleImageView> imageViewList = new ArrayList<>();

    public AvatarListLayout(Context context) {
        this(context, null);
    }

    public AvatarListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = ScreenUtils.dip2px(30);
        for (int i = 0; i < AVATAR_NUM; i++) {
            CircleImageView imageView = new CircleImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            // Every view, the first included, gets a 4dp left margin, so the row takes 6 × (30 +
            // 4) = 204dp of width.
            lp.leftMargin = ScreenUtils.dip2px(4);
            addView(imageView, lp);
            imageViewList.add(imageView);
        }
    }

    public void setAvatarListListener(ShowAvatarListener listener) {
        for (CircleImageView imageView : imageViewList) {
            // Reset before each call so views hidden by an earlier listener come back; a listener
            // that shows fewer avatars must hide the rest again.
            imageView.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.showImageView(imageViewList);
        }
    }

    public interface ShowAvatarListener {
        void showImageView(List<CircleImageView> imageViewList);
    }
}
