/*
 * Shows hometown cities as tappable cells and highlights at most one selected position in orange,
 * with all other cells in gray. Each tap reports the tapped position and that entry's hometown id
 * to the registered listener. The owner supplies the list through setData and registers the
 * listener. On a tap the owner must call setSelectItem and then refresh the list itself, because
 * setSelectItem does not redraw anything.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_02_switch_city.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class SwitchCityAdapter extends RecyclerView.Adapter<SwitchCityAdapter.SwitchCityViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound before setData is
     * called.
     */
    private List<CityBean> mData = new ArrayList<>();
    private SwitchCityItemClickListener mItemClickListener;
    /**
     * -1 matches no position, since positions start at 0, so no cell is highlighted until a
     * selection is made.
     */
    private int selectItem = -1;

    public SwitchCityAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(context);
    }

    public List<CityBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every cell.
     */
    public void setData(List<CityBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SwitchCityItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Only records the position; the caller must notify the adapter for the highlight to move.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public void onBindViewHolder(final SwitchCityViewHolder holder, final int position) {
        final CityBean item = mData.get(position);
        // Both branches set the background and the text colour, so a recycled holder never keeps a
        // stale highlight from an earlier position.
        if (position == selectItem) {
            holder.itemView.setBackgroundResource(R.drawable.neighborhoodlife_a17_02_city_orrange_shape);
            holder.tv_city.setTextColor(Color.parseColor("#FF8900"));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.neighborhoodlife_a17_02_city_gray_shape);
            holder.tv_city.setTextColor(Color.parseColor("#333333"));
        }
        holder.tv_city.setText(item.getName());
        // The click listener is reattached on every bind because holders are recycled, so the
        // captured position and item always belong to the current bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is registered are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, item.getHometownId());
                }
            }
        });
    }

    @Override
    public SwitchCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a17_02_city, parent, false);
        return new SwitchCityViewHolder(view);
    }

    public class SwitchCityViewHolder extends RecyclerView.ViewHolder {
        TextView tv_city;

        public SwitchCityViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, not on each bind.
            tv_city = itemView.findViewById(R.id.tv_city);
        }
    }

    public interface SwitchCityItemClickListener {
        void onItemClick(View view, int position, String hometownId);
    }

}
