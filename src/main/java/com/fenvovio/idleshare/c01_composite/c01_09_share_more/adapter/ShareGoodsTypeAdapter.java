/*
 * Shows the category list as a single-choice column. Each row shows a KindsBean's name, and the
 * row whose position equals the stored selection index gets one background and text color pair
 * while every other row gets a plain pair. A tap does not change the selection inside the adapter:
 * it only reports the position and bean to the listener, and the host then calls setSelectItem.
 * setData keeps the caller's list and redraws all rows.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享的商品类目
 */
public class ShareGoodsTypeAdapter extends RecyclerView.Adapter<ShareGoodsTypeAdapter.ShareGoodsTypeViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MoreGoodsBean.KindsBean> mData = new ArrayList<>();
    private ShareGoodsTypeItemClickListener mItemClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted as soon
     * as data arrives. There is no bounds check, so a value outside the list highlights no row.
     */
    private int selectItem=0;

    public List<MoreGoodsBean.KindsBean> getData() {
        return mData;
    }

    /**
     * 点击回调接口
     */
    public interface ShareGoodsTypeItemClickListener {
        void itemClick(View v, int position, MoreGoodsBean.KindsBean bean);
    }

    public ShareGoodsTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<MoreGoodsBean.KindsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ShareGoodsTypeItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * A full notifyDataSetChanged rebinds both the previously selected row and the newly selected
     * one, so the old highlight is cleared.
     */
    public void setSelectItem(int position){
        this.selectItem=position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ShareGoodsTypeViewHolder holder, final int position) {
        final MoreGoodsBean.KindsBean bean = mData.get(position);
        holder.tv.setText(bean.getOneKindsName());
        // Both branches set the background and the text color because recycled holders keep the
        // colors of the row they last showed.
        if (position==selectItem){
            holder.rl_parent.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.tv.setTextColor(Color.parseColor("#ff8900"));
        }else {
            holder.rl_parent.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tv.setTextColor(Color.parseColor("#333333"));
        }
        // 点击条目时，若设置了回调则通知回调
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position and bean are those captured at bind time, not re-read when the
                    // tap happens.
                    mItemClickListener.itemClick(v, position,bean);
                }
            }
        });
    }

    @Override
    public ShareGoodsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_c01_09_category, parent, false);
        return new ShareGoodsTypeViewHolder(view);
    }

    static class ShareGoodsTypeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_parent;
        TextView tv;

        public ShareGoodsTypeViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_type_name);
            rl_parent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }
}
