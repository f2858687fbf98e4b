/*
 * Shows a list of family status entries as text items in a RecyclerView and reports taps to one
 * optional listener. Each row shows the entry's ddValue, styled by isOptField: 0 gets the on
 * background with white text, and any other value gets the off background with black text. The
 * data list is held by reference and replaced whole through setData.
 */
package com.fenvovio.mine.e06_main.e06_04_family_status.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_04_family_status.bean.FamilyStatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desciption: 家庭状态的适配器
 */
public class FamilyStatusAdapter extends RecyclerView.Adapter<FamilyStatusAdapter.StatusViewHolder> {
    private List<FamilyStatusBean> mDatas = new ArrayList<>();
    private MyItemClickListener mItemClickListener;
    private Context context;
    private LayoutInflater inflater;

    public FamilyStatusAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * No notify call is made here, so the rows change only once the RecyclerView is next
     * refreshed.
     */
    public void setData(List<FamilyStatusBean> data) {
        this.mDatas = data;
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(final StatusViewHolder holder, int position) {
        FamilyStatusBean statusListBean = mDatas.get(position);
        holder.tvFamilyStatus.setText(statusListBean.ddValue);
        if (statusListBean.isOptField == 0) {
            holder.tvFamilyStatus.setBackgroundResource(R.drawable.mine_bg_family_statys_on);
            holder.tvFamilyStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tvFamilyStatus.setBackgroundResource(R.drawable.mine_bg_family_statys_off);
            holder.tvFamilyStatus.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

    }

    @Override
    public StatusViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_family_status, parent, false);
        return new StatusViewHolder(view);
    }

    class StatusViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvFamilyStatus;

        public StatusViewHolder(View statusView) {
            super(statusView);
            tvFamilyStatus = (TextView) statusView.findViewById(R.id.tvFamilyStatus);
            // The whole row is the click target, not just the text.
            statusView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The current layout position indexes mDatas, so the item passed matches the row
                // as drawn at click time. With no listener set, the tap is ignored.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion, FamilyStatusBean item);
    }

}
