/*
 * A RecyclerView that can show one header and one footer by wrapping its adapter in
 * VoucherRecyclerWrapAdapter. setAdapter wraps only when a header or footer is already stored.
 * addHeaderView and addFooterView wrap an adapter that was set earlier, so either call order ends
 * wrapped. mAdapter holds what was last passed to super.setAdapter.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class VoucherRecyclerView extends RecyclerView {

    private static final int STATE_PULL_REFRESH = 0;
    private static final int STATE_RELEASE_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private int mCurrentState = STATE_PULL_REFRESH;
    private RecyclerView.Adapter mAdapter;
    private ArrayList<View> mHeaderView = new ArrayList<>();
    private ArrayList<View> mFooterView = new ArrayList<>();

    public VoucherRecyclerView(Context context) {
        super(context);
    }

    public VoucherRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoucherRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 为recycleView 添加尾部
     *
     * @param view
     */
    public void addFooterView(View view) {
        // Clearing first keeps at most one footer. If the adapter is already wrapped, only the
        // list changes and no adapter is set or refreshed here.
        mFooterView.clear();
        mFooterView.add(view);
        if (mAdapter != null) {
            // Wraps the stored adapter only if it is not already wrapped, and attaches the wrapper.
            if (!(mAdapter instanceof VoucherRecyclerWrapAdapter)) {
                mAdapter = new VoucherRecyclerWrapAdapter(mHeaderView, mFooterView, mAdapter);
                super.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加头布局(一开始没有)
     *
     * @param view
     */
    public void addHeaderView(View view) {
        mHeaderView.clear();
        mHeaderView.add(view);
        if (mAdapter != null) {
            if (!(mAdapter instanceof VoucherRecyclerWrapAdapter)) {
                mAdapter = new VoucherRecyclerWrapAdapter(mHeaderView, mFooterView, mAdapter);
                super.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // The choice uses the header and footer lists as they are now; views added later are
        // handled by addHeaderView or addFooterView.
        if (mHeaderView.isEmpty() && mFooterView.isEmpty()) {
            //没有头脚添加直接传递
            super.setAdapter(adapter);
        } else {
            //涉及到头脚的添加，需要添加头脚的适配器，对源适配器封装。
            adapter = new VoucherRecyclerWrapAdapter(mHeaderView, mFooterView, adapter);
            super.setAdapter(adapter);
        }
        this.mAdapter = adapter;
    }
}
