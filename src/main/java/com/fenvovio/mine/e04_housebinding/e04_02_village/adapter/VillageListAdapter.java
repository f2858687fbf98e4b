/*
 * Shows the estate list in a RecyclerView, one code-built TextView per estate showing
 * getCommunityName. A tap passes the row's adapter position and the bound estate to the listener
 * set with setVillageListener, and updateData replaces the list and rebinds every row.
 */
package com.fenvovio.mine.e04_housebinding.e04_02_village.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.mine.e04_housebinding.e04_02_village.bean.VillageBean;

import java.util.List;

/**
 * The estate list: one row per estate; a tap reports it to the VillageListener.
 */
public class VillageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<VillageBean> mData;
    private VillageListener mVillageListener;

    public VillageListAdapter(Context context, List<VillageBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setVillageListener(VillageListener listener) {
        this.mVillageListener = listener;
    }

    public void updateData(List<VillageBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float d = mContext.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(mContext);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setMinHeight((int) (44 * d));
        // Vertical height comes from the 44dp minimum rather than padding, so long names wrap and
        // the row grows.
        tv.setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The bean is captured at bind time, so a tap reports the estate shown on screen even
        // after the list reference changes.
        final VillageBean bean = mData.get(position);
        ((TextView) holder.itemView).setText(bean.getCommunityName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVillageListener != null) {
                    // Read when the tap happens; the position is NO_POSITION (-1) if the row has
                    // just been removed.
                    mVillageListener.dismiss(holder.getAdapterPosition(), bean);
                }
            }
        });
    }
}
