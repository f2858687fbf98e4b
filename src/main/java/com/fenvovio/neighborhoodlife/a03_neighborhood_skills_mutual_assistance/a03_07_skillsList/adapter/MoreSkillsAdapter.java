/*
 * Shows a list of skills as rows with an icon, a name and a selected mark, plus one trailing entry
 * for adding a custom skill, and reports taps through OnBtnClickListener. The caller fills the
 * list with add or setData, which replace the whole contents and refresh every row. getItemCount
 * adds one to the skill count, so onBindViewHolder treats the position equal to the list size as
 * the custom entry. A tap on a skill row passes that skill's id; a tap on the custom entry calls
 * onCustomerClick.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.bean.MoreSkillBean;

import java.util.ArrayList;
import java.util.List;

public class MoreSkillsAdapter extends RecyclerView.Adapter<MoreSkillsAdapter.MyViewHolder> {
    /**
     * The adapter's own list of skills, starting empty, so before any data arrives only the custom
     * entry is shown.
     */
    private List<MoreSkillBean.SkillListBean> mDatas = new ArrayList<>();
    private OnBtnClickListener onBtnClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_a03_07_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The extra last item is the "custom" entry
        if (position == mDatas.size()) {
            holder.skillName.setText("自定义");
            // The holder may have been recycled from a skill row, so the selected mark is hidden
            // explicitly here.
            holder.selected.setVisibility(View.GONE);
            holder.icon.setImageResource(R.drawable.neighborhoodlife_white_round_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onCustomerClick();
                    }
                }
            });
        }else {
            // With an empty list the only position is 0, which equals the size and is handled by
            // the custom branch, so this guard is reached only when there are skills.
            if (!mDatas.isEmpty()){
                final MoreSkillBean.SkillListBean bean = mDatas.get(position);
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getIcon(),holder.icon);
                // An isDraw of 0 hides the selected mark and any other value shows it; both cases
                // are set so a recycled holder never keeps a stale mark.
                if(bean.getIsDraw()==0){
                    holder.selected.setVisibility(View.GONE);
                }else{
                    holder.selected.setVisibility(View.VISIBLE);
                }
                final String skillId =  bean.getSkillId();
                holder.skillName.setText(bean.getName());
                // The listener is set on every bind because holders are reused across positions;
                // skillId is captured here so the tap reports this row's skill.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onBtnClickListener != null) {
                            onBtnClickListener.onClick(skillId);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the skills: with 3 skills there are 4 rows, positions 0 to 2 for skills
        // and 3 for the custom entry.
        return mDatas.size()+1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView skillName;
        CircleImageView icon;
        ImageView selected;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.a03_07_rv_icon);
            selected = itemView.findViewById(R.id.a03_07_rv_selected);
            skillName = itemView.findViewById(R.id.a03_07_rv_skillName);
        }
    }

    public interface OnBtnClickListener {
        void onClick(String skillId);

        void onCustomerClick();
    }

    /**
     * 数据填充
     *
     * @param beans
     */
    public void add(List<MoreSkillBean.SkillListBean> beans) {
        // Clearing first replaces the list rather than appending to it, then every row is redrawn.
        mDatas.clear();
        mDatas.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * 数据填充
     *
     * @param bean
     */
    public void setData(List<MoreSkillBean.SkillListBean> bean){
        // Same replacement as add: clears, copies the new skills in and redraws all rows.
        mDatas.clear();
        mDatas.addAll(bean);
        notifyDataSetChanged();
    }


    /**
     * With no listener set, taps on any row are ignored.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
