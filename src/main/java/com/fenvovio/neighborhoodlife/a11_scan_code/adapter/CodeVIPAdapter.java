/*
 * Lists the projects a membership card can be used for and lets the user tick several of them.
 * Tick state lives in each CanVIPProjectBean.ItemListBean, not in the views, so every bind copies
 * it onto the recycled CheckBox. A tap flips the bean's flag, reports the new state to the
 * listener and refreshes the whole list. Rows whose remaining count has reached the usable count
 * are greyed out, made untappable and forced unchecked.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.CanVIPProjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：会员卡可用项目列表
 */

public class CodeVIPAdapter extends RecyclerView.Adapter<CodeVIPAdapter.CodeVIPViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CanVIPProjectBean.ItemListBean> mDatas = new ArrayList<>();
    private CodeVIPClickListener mItemClickListener;
    private List<String> checkedItems = new ArrayList<>();

    public CodeVIPAdapter(Context context, List<CanVIPProjectBean.ItemListBean> mDatas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    public List<String> getCheckedItems() {
        return checkedItems;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Swaps the list reference without notifying the adapter; the new beans appear once the caller
     * refreshes it.
     */
    public void setData(List<CanVIPProjectBean.ItemListBean> mDatas) {
        this.mDatas = mDatas;
    }

    public void setOnItemClickListener(CodeVIPClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final CodeVIPViewHolder holder, final int position) {
        final CanVIPProjectBean.ItemListBean bean = mDatas.get(position);
        holder.tv_project_name.setText(bean.getItemName());
        // Shows remaining over usable count; for example surplusNum 2 and canUseNum 5 give "2/5",
        // which falls in the checkable branch below, while 5/5 is greyed.
        holder.tv_times.setText(bean.getSurplusNum() + "/" + bean.getCanUseNum());

        //剩余次数小于可用次数时可勾选，否则置灰并取消勾选
        if (bean.getSurplusNum() < bean.getCanUseNum()) {
            holder.cb_item.setVisibility(View.VISIBLE);
            holder.tv_project_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_times.setTextColor(Color.parseColor("#333333"));
            holder.itemView.setEnabled(true);
        } else {
            holder.cb_item.setVisibility(View.INVISIBLE);
            holder.tv_project_name.setTextColor(Color.parseColor("#999999"));
            holder.tv_times.setTextColor(Color.parseColor("#999999"));
            // Disabling the row view stops touch taps from reaching the click listener set below.
            holder.itemView.setEnabled(false);
            // Clearing the flag in the bean itself means a project that was ticked earlier stays
            // unticked in the data, not just on screen.
            bean.setChecked(false);
        }
        holder.cb_item.setChecked(bean.isChecked());

        //点击切换勾选状态，如果设置了回调则通知回调
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is toggled first so the listener and the later rebind both see the new
                // value.
                bean.setChecked(!bean.isChecked());
                holder.cb_item.setChecked(bean.isChecked());

                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, bean, holder.cb_item.isChecked());
                }

                // Rebinding every row re-applies each bean's flag and the greyed-out rule, keeping
                // recycled rows consistent with the data.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public CodeVIPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_consume_item,
                parent, false);
        CodeVIPViewHolder holder = new CodeVIPViewHolder(view);

        return holder;
    }

    class CodeVIPViewHolder extends BaseViewHolder {

        TextView tv_project_name;
        TextView tv_times;
        CheckBox cb_item;

        public CodeVIPViewHolder(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_times = (TextView) itemView.findViewById(R.id.tv_times);
            cb_item = (CheckBox) itemView.findViewById(R.id.cb_item);
        }
    }

    public interface CodeVIPClickListener {
        void onItemClick(View v, int position, CanVIPProjectBean.ItemListBean bean, boolean isChecked);
    }
}
