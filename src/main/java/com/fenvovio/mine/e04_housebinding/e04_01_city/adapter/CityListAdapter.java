/*
 * Shows the city list in a RecyclerView, building every row in code instead of inflating layouts.
 * An item that is a HotCity becomes a vertical LinearLayout filled, on bind, with all hot cities
 * in rows of three; every other item becomes one TextView with the city name. Both kinds route
 * taps through click, which passes the holder's adapter position and the tapped city to the
 * listener set with setInnerListener. updateData swaps the list and rebinds every row, while the
 * hot-city list stays the one given to the constructor.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.City;
import com.fenvovio.mine.e04_housebinding.e04_01_city.bean.HotCity;

import java.util.List;

/**
 * The city list: row 0 (a HotCity placeholder) shows the hot cities as buttons, every other row
 * one city. A tap reports the city to the InnerListener.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HOT = 1;
    private static final int TYPE_CITY = 2;

    private final Context mContext;
    private List<City> mData;
    private final List<HotCity> mHotData;
    private InnerListener mInnerListener;

    public CityListAdapter(Context context, List<City> data, List<HotCity> hotData) {
        this.mContext = context;
        this.mData = data;
        this.mHotData = hotData;
    }

    public void setInnerListener(InnerListener listener) {
        this.mInnerListener = listener;
    }

    public void updateData(List<City> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item's runtime class, so a HotCity placed at any position,
        // not only row 0, gets the grid.
        return mData.get(position) instanceof HotCity ? TYPE_HOT : TYPE_CITY;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than throwing; getItemViewType and onBindViewHolder
        // are only called for positions below this count.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Sizes below are given in dp and multiplied by density into pixels; at density 2, the
        // 44dp minimum height becomes 88px.
        float d = mContext.getResources().getDisplayMetrics().density;
        View view;
        if (viewType == TYPE_HOT) {
            LinearLayout grid = new LinearLayout(mContext);
            grid.setOrientation(LinearLayout.VERTICAL);
            view = grid;
        } else {
            TextView tv = new TextView(mContext);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setMinHeight((int) (44 * d));
            view = tv;
        }
        // Applied to both view types, so city names and the hot grid share the same 16dp side
        // inset.
        view.setPadding((int) (16 * d), (int) (4 * d), (int) (16 * d), (int) (4 * d));
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the view's class, not on getItemViewType, which works because only
        // TYPE_CITY creates a TextView.
        if (holder.itemView instanceof TextView) {
            final City city = mData.get(position);
            ((TextView) holder.itemView).setText(city.getCityName());
            holder.itemView.setOnClickListener(click(holder, city));
            return;
        }
        LinearLayout grid = (LinearLayout) holder.itemView;
        // A recycled grid still holds the buttons from its last bind, so they are removed first to
        // avoid adding a second set.
        grid.removeAllViews();
        LinearLayout row = null;
        float d = mContext.getResources().getDisplayMetrics().density;
        for (int i = 0; i < mHotData.size(); i++) {
            // A new row starts at every third index; seven hot cities give rows of 3, 3 and 1.
            if (i % 3 == 0) {
                row = new LinearLayout(mContext);
                grid.addView(row);
            }
            TextView tv = new TextView(mContext);
            tv.setText(mHotData.get(i).getCityName());
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Width 0 with weight 1 splits each row equally among its cells, so a lone cell in the
            // last row spans the full row width.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (36 * d), 1);
            lp.setMargins((int) (4 * d), (int) (4 * d), (int) (4 * d), (int) (4 * d));
            tv.setOnClickListener(click(holder, mHotData.get(i)));
            row.addView(tv, lp);
        }
    }

    /**
     * The listener field is read when the tap happens, so one set after binding still receives
     * taps; getAdapterPosition is read then too and is NO_POSITION (-1) if the row has just been
     * removed.
     */
    private View.OnClickListener click(final RecyclerView.ViewHolder holder, final City city) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInnerListener != null) {
                    mInnerListener.dismiss(holder.getAdapterPosition(), city);
                }
            }
        };
    }
}
