/*
 * Shows fixed header views, then the wrapped adapter's rows, then fixed footer views. Each outer
 * position becomes a header index, an inner position or a footer index. Header and footer rows get
 * negative view types and a bare holder around the given view.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** 给源适配器前后加上头、尾视图的包装适配器（头尾各占一行，视图类型为负数）。 */
public class VoucherRecyclerWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private ArrayList<View> mHeaders, mFooters;
    private RecyclerView.Adapter mAdapter;

    public VoucherRecyclerWrapAdapter(ArrayList<View> headers, ArrayList<View> footers, RecyclerView.Adapter adapter) {
        mHeaders = headers;
        mFooters = footers;
        mAdapter = adapter;
        // Only whole-data changes are forwarded. Range notifications from the wrapped adapter do
        // not pass through this observer.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    private int inner() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + inner() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER - position;
        }
        int p = position - mHeaders.size();
        if (p < inner()) {
            return mAdapter.getItemViewType(p);
        }
        // Footer j gets type -2000 - j. For example, with 2 headers and 5 inner rows, position 8
        // gives p = 6 and type -2001.
        return TYPE_FOOTER - (p - inner());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header i has type -1000 - i, so headers hold -1000 to -1999, which fits fewer than 1000
        // headers. Reversing the subtraction gives the index back. Inner view types must stay
        // outside these ranges.
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            return new FixedHolder(detach(mHeaders.get(TYPE_HEADER - viewType)));
        }
        if (viewType <= TYPE_FOOTER) {
            return new FixedHolder(detach(mFooters.get(TYPE_FOOTER - viewType)));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View v) {
        // A view that already has a parent cannot be added to another, so it is taken out of its
        // old parent first.
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        return v;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int p = position - mHeaders.size();
        if (p >= 0 && p < inner()) {
            mAdapter.onBindViewHolder(holder, p);
        }
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
