/*
 * Shows each SkillTypeBean as a checkable row labelled with its kind1Name, and checks at most one
 * row: the one whose position equals selectedPosition. A tap on a row is passed to the registered
 * OnItemClickListener with that row's position. The adapter does not move the check mark by
 * itself, so the caller must call setSelect to change which row is checked.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.bean.SkillTypeBean;

import java.util.ArrayList;
import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.LeftViewHolder> {

    private LayoutInflater inflater;     // 布局转换器
    /**
     * The constructor replaces this with the caller's list, so the adapter reads the caller's list
     * directly.
     */
    private List<SkillTypeBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, so the first row shows as checked before any selection is made.
     */
    private int selectedPosition = 0;
    private OnItemClickListener mItemClickListener;

    public LeftAdapter(Context context, List<SkillTypeBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Rebinds every row, so the old row is unchecked and the new one checked; for example,
     * setSelect(2) after 0 clears row 0 and checks row 2.
     */
    public void setSelect(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder holder, int position) {
        SkillTypeBean bean = mDatas.get(position);
        holder.tvYellowPagesLeft.setText(bean.kind1Name);
        // Both branches are needed because holders are recycled, and a reused CheckBox would
        // otherwise keep its earlier checked state.
        if (position == selectedPosition) {
            holder.tvYellowPagesLeft.setChecked(true);
        } else {
            holder.tvYellowPagesLeft.setChecked(false);
        }
        // Each bind sets a new listener in place of the one left by the holder's previous row;
        // with no listener registered, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {  // 添加点击事件
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, position);   // 自定义接口回调
                }
            }
        });

    }

    @NonNull
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_yellow_pages_left, parent, false);
        return new LeftViewHolder(view);
    }

    /**
     * 返回接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class LeftViewHolder extends BaseViewHolder {
        View itemView;
        /**
         * The CheckBox is both the row's label and its selection mark.
         */
        CheckBox tvYellowPagesLeft;

        public LeftViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvYellowPagesLeft = itemView.findViewById(R.id.tvYellowPagesLeft);
        }
    }
}
