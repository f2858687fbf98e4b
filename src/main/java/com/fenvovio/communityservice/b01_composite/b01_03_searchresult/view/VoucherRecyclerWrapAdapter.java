/*
 * Presents the headers, then the wrapped adapter's items, then the footers as one list. Positions
 * are split by the header count and the inner count. Header and footer rows get view types in two
 * reserved negative ranges, which onCreateViewHolder maps back to the stored views, and only inner
 * rows are bound.
 */
package com.fenvovio.communityservice.b01_composite.b01_03_searchresult.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Wraps an adapter so the given header views come before its items and the footer views after.
 */
public class VoucherRecyclerWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Header i has view type TYPE_HEADER + i, footer i TYPE_FOOTER + i. */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    /**
     * Up to 10000 header types fit below this value; footers take the next 10000, so the wrapped
     * adapter's types must lie outside both ranges.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 10000;

    private final ArrayList<View> mHeaderViews;
    private final ArrayList<View> mFooterViews;
    private final RecyclerView.Adapter mAdapter;

    public VoucherRecyclerWrapAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews, RecyclerView.Adapter adapter) {
        // Null lists become empty ones, so the size sums need no null checks.
        mHeaderViews = headerViews == null ? new ArrayList<View>() : headerViews;
        mFooterViews = footerViews == null ? new ArrayList<View>() : footerViews;
        mAdapter = adapter;
    }

    private int innerCount() {
        // A missing wrapped adapter counts as zero items.
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + innerCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaderViews.size()) {
            // With 2 headers, 3 items and 1 footer: position 1 gives TYPE_HEADER + 1, position 4
            // gives the inner type of item 2, and position 5 gives TYPE_FOOTER + 0.
            return TYPE_HEADER + position;
        }
        int inner = position - mHeaderViews.size();
        if (inner < innerCount()) {
            return mAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER + inner - innerCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_FOOTER + 10000) {
            View view = viewType < TYPE_FOOTER ? mHeaderViews.get(viewType - TYPE_HEADER) : mFooterViews.get(viewType - TYPE_FOOTER);
            // ViewHolder is abstract, so an empty subclass wraps the fixed view.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - mHeaderViews.size();
        // Header and footer rows are fixed views and are not bound.
        if (inner >= 0 && inner < innerCount()) {
            mAdapter.onBindViewHolder(holder, inner);
        }
    }
}
