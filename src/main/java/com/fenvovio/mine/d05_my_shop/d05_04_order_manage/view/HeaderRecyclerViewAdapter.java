/*
 * Provides a RecyclerView adapter that can show a header view as row 0 and maps the other rows
 * onto a data list. getItemViewType marks row 0 as TYPE_HEADER only while a header is set.
 * onCreateViewHolder wraps that view in a Holder and leaves all other rows to the subclass's
 * onCreate. onBindViewHolder skips the header and calls onBind with the data index shifted past
 * it.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A RecyclerView adapter with an optional header view as row 0; subclasses create and bind the
 * data rows, given the data index (the adapter position less the header).
 */
public abstract class HeaderRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private ArrayList<T> mDatas = new ArrayList<>();
    protected View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports row 0 as newly inserted, so the data rows below move down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setDatas(ArrayList<T> datas) {
        // The given list replaces the current one by reference, and every row is redrawn.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header view is passed in already built, so there is nothing to bind.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // With a header, layout position 3 maps to data index 2; without one, the two are equal.
        int pos = getRealPosition(viewHolder);
        onBind(viewHolder, pos, mDatas.get(pos));
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the holder's layout position, not the position argument of onBindViewHolder.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so 5 data items give 6 rows.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, final int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, T data);

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
