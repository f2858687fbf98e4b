/*
 * A RecyclerView that can show one header view and one footer view by wrapping its adapter in a
 * VoucherRecyclerWrapAdapter built from the two view lists. setAdapter wraps the given adapter
 * when either list already holds a view. addHeaderView and addFooterView replace the held view
 * and, if an adapter is already set, wrap that adapter. Views can therefore be added before or
 * after the adapter is set. mAdapter stores whatever adapter was finally handed to the superclass.
 */
package com.fenvovio.communityservice.b01_composite.b01_03_searchresult.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.fenvovio.communityservice.b01_composite.b01_03_searchresult.adapter.SearchServiceAdapter;

import java.util.ArrayList;

public class SearchRecyclerView extends RecyclerView {

    private static final int STATE_PULL_REFRESH = 0;// 下拉刷新（从完成状态变为下拉刷新状态）
    private static final int STATE_RELEASE_REFRESH = 1;// 释放刷新（从下拉刷新变为释放刷新状态）
    private static final int STATE_REFRESHING = 2;// 正在刷新状态

    private Adapter mAdapter;
    /**
     * Holds at most one view, because addHeaderView clears the list before adding.
     */
    private ArrayList<View> mHeaderView = new ArrayList<>();
    private ArrayList<View> mFooterView = new ArrayList<>();
    private int mCurrentState = STATE_PULL_REFRESH;     // 当前刷新状态


    public SearchRecyclerView(Context context) {
        super(context);
    }

    /**
     * 添加FooterView
     */
    public void addFooterView(View footerView) {
        mFooterView.clear();
        mFooterView.add(footerView);
        // With no adapter yet, only the list changes; a later setAdapter call picks the footer up
        // and wraps.
        if (mAdapter == null) {
        } else {
            // Wrapping happens only when the current adapter is not a SearchServiceAdapter.
            // Otherwise the footer is stored but the displayed adapter is left as it is.
            if (!(mAdapter instanceof SearchServiceAdapter)) {
                mAdapter = new VoucherRecyclerWrapAdapter(mHeaderView, mFooterView, mAdapter);
                super.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * 添加Header
     */
    public void addHeaderView(View view) {
        mHeaderView.clear();
        mHeaderView.add(view);
        if (mAdapter == null) {
        } else {
            // Skipping an adapter that is already a wrapper keeps a second header call from
            // nesting one wrapper inside another.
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
        if (mHeaderView.isEmpty() && mFooterView.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            adapter = new VoucherRecyclerWrapAdapter(mHeaderView, mFooterView, adapter);
            super.setAdapter(adapter);
        }
        // Storing the wrapper rather than the raw adapter is what the instanceof checks in the add
        // methods test against.
        this.mAdapter = adapter;
    }

    public SearchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
