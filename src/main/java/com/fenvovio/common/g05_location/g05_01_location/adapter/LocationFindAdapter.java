/*
 * Lists points of interest in a RecyclerView, each row with a name line and an address line, and
 * reports a tap with the adapter's whole list and the tapped position. In highlight mode, which is
 * the default, selected items are drawn in orange and row 0 becomes a location header combining
 * street and name. Otherwise every row shows name and street with the layout's colours. The
 * setters copy items into the adapter's own list and append unless a refresh is asked for. Every
 * method that changes the list calls notifyDataSetChanged.
 */
package com.fenvovio.common.g05_location.g05_01_location.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.common.g05_location.g05_01_location.bean.PoiBean;

import java.util.ArrayList;
import java.util.List;

public class LocationFindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PoiBean> poiBeanList = new ArrayList<>();
    /**
     * The no-argument constructor sets this to true again. Only the boolean constructor can turn
     * highlight mode off.
     */
    private boolean firstHighLight = true;

    public LocationFindAdapter() {
        this.firstHighLight = true;
    }

    public LocationFindAdapter(boolean firstHighLight) {
        this.firstHighLight = firstHighLight;
    }

    public void cleanPoiBeanList() {
        // Clears only the adapter's own copy, since the setters copy elements with addAll.
        this.poiBeanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return poiBeanList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;
        final PoiBean poiBean = poiBeanList.get(position);
        // When false, text colours are never set, so rows keep the colours from the layout.
        if (firstHighLight) {
            // Both branches set both colours, so a recycled row never keeps an earlier item's
            // highlight.
            if (poiBean.isSelect()) {
                myViewHolder.tvPoi.setTextColor(Color.parseColor("#FF8900"));
                myViewHolder.tvAddress.setTextColor(Color.parseColor("#FF8900"));
            } else {
                myViewHolder.tvPoi.setTextColor(Color.parseColor("#333333"));
                myViewHolder.tvAddress.setTextColor(Color.parseColor("#999999"));
            }

            // The first row is a header: for street "A Rd" and name "B", the address line reads "A
            // Rd  (B)" under the fixed label.
            if (position == 0) {
                myViewHolder.tvPoi.setText("【位置】");
                myViewHolder.tvAddress.setText(poiBean.getStreet() + "  (" + poiBean.getPoiName() + ")");
            } else {
                myViewHolder.tvPoi.setText(poiBean.getPoiName());
                myViewHolder.tvAddress.setText(poiBean.getStreet());
            }
        } else {
            myViewHolder.tvPoi.setText(poiBean.getPoiName());
            myViewHolder.tvAddress.setText(poiBean.getStreet());
        }


        // A new listener is made on every bind, holding the position from bind time. It passes the
        // adapter's live list, not a copy.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.click(poiBeanList, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_common_location_find, null));

    }

    /**
     * Always appends and never clears. A null argument makes addAll throw NullPointerException.
     */
    public void setPoiBeanList(List<PoiBean> poiBeanList) {
        this.poiBeanList.addAll(poiBeanList);
        notifyDataSetChanged();
    }

    /**
     * With isRefresh true the old items are replaced; with false this works like the one-argument
     * version.
     */
    public void setPoiBeanList(List<PoiBean> poiBeanList, boolean isRefresh) {
        if (isRefresh) {
            this.poiBeanList.clear();
        }
        this.poiBeanList.addAll(poiBeanList);
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPoi, tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPoi = (TextView) itemView.findViewById(R.id.tv_item_location_find_title);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_item_location_find_address);
        }
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClick {
        void click(List<PoiBean> poiBeanList, int position);
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    private OnItemClick mClickListener;

}
