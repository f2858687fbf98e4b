/*
 * Shows skill categories as a list of names, with one position highlighted as the current
 * selection. The adapter keeps the caller's list itself rather than a copy, so getData returns
 * that same list and changes the caller makes to it appear after the next refresh. A tap hands the
 * position and category to onClick, then the category id and name to jump. The tap does not move
 * the highlight; the caller sets it with setSelectItem, which redraws every row.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.bean.MoreSkillBean;

import java.util.List;

public class SKillTypeAdapter extends RecyclerView.Adapter<SKillTypeAdapter.MyViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<MoreSkillBean.SkillCategoryListBean> mDatas;
    /**
     * Position of the highlighted category; 0 highlights the first row until setSelectItem changes
     * it, and a value outside the list highlights no row.
     */
    private int selectItem = 0;

    public SKillTypeAdapter(List<MoreSkillBean.SkillCategoryListBean> skillTypeList) {
        this.mDatas = skillTypeList;
    }

    public void setSelectItem(int select) {
        selectItem = select;
        // A full refresh rebinds both the previously and the newly highlighted rows so their
        // colours swap.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_a03_07_tv_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MoreSkillBean.SkillCategoryListBean bean = mDatas.get(position);
        holder.tv.setText(bean.getSkillCategoryName());
        // Both branches set background and text colour because holders are reused: the selected
        // row gets a white background with orange text, the others a light grey background with
        // dark text.
        if (position == selectItem) {
            holder.rl.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tv.setTextColor(Color.parseColor("#ff8900"));
        } else {
            holder.rl.setBackgroundColor(Color.parseColor("#f8f8f8"));
            holder.tv.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // onClick runs before jump, and neither runs when no listener is set.
                    onItemClickListener.onClick(view,position,bean);
                    onItemClickListener.jump(bean.getSkillCategoryId(),bean.getSkillCategoryName());
                }
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl;
        TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl);
            tv = itemView.findViewById(R.id.a03_07_tv);
        }
    }

    public List<MoreSkillBean.SkillCategoryListBean> getData(){
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public interface OnItemClickListener {
        /**
         * 点击
         *
         * @param view
         * @param position
         */
        void onClick(View view, int position,MoreSkillBean.SkillCategoryListBean bean);

        void jump(String skillId, String categoryName);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
