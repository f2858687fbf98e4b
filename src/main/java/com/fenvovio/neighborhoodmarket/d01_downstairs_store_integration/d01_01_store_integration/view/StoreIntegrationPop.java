/*
 * Builds a full-width, content-high, focusable popup from a filter layout, only through Builder
 * since the constructor is private. A tap on any of the four items calls the matching callback and
 * then dismisses, and every dismissal ends in popDismissClick, so an item tap reports twice, in
 * that order.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvovio.neighborhoodmarket.R;

/** 集市页店铺筛选弹窗：全部 / 自营 / 楼下 / 附近，四个菜单项回调给 ClickListener。 */
public class StoreIntegrationPop extends PopupWindow implements View.OnClickListener {

    private ClickListener mClickListener;

    private StoreIntegrationPop(Activity activity, ClickListener listener) {
        // The last argument makes the window focusable, so it takes key events such as back while
        // shown.
        super(LayoutInflater.from(activity).inflate(R.layout.neighborhoodmarket_pop_d01_01_filter, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mClickListener = listener;
        View root = getContentView();
        root.findViewById(R.id.tv_pop_all).setOnClickListener(this);
        root.findViewById(R.id.tv_pop_own).setOnClickListener(this);
        root.findViewById(R.id.tv_pop_downstairs).setOnClickListener(this);
        root.findViewById(R.id.tv_pop_near).setOnClickListener(this);
        // A background, here fully transparent, lets the window close on outside touches on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mClickListener != null) {
                    mClickListener.popDismissClick();
                }
            }
        });
    }

    /**
     * Returns this so it can be chained after create before showing.
     */
    public StoreIntegrationPop setOutSideTouch(boolean touchable) {
        setOutsideTouchable(touchable);
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mClickListener != null) {
            if (id == R.id.tv_pop_all) {
                mClickListener.onAllClick();
            } else if (id == R.id.tv_pop_own) {
                mClickListener.onOwnClick();
            } else if (id == R.id.tv_pop_downstairs) {
                mClickListener.onDownstairsClick();
            } else if (id == R.id.tv_pop_near) {
                mClickListener.onNearClick();
            }
        }
        // Runs even with no listener, so a tap on any item always closes the menu.
        dismiss();
    }

    public interface ClickListener {
        void onAllClick();

        void onOwnClick();

        void onDownstairsClick();

        void onNearClick();

        void popDismissClick();
    }

    public static class Builder {
        private Activity mActivity;
        private ClickListener mListener;

        /**
         * The listener may stay unset; the popup then only closes on taps.
         */
        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setMenuClick(ClickListener listener) {
            mListener = listener;
            return this;
        }

        public StoreIntegrationPop create() {
            return new StoreIntegrationPop(mActivity, mListener);
        }
    }
}
