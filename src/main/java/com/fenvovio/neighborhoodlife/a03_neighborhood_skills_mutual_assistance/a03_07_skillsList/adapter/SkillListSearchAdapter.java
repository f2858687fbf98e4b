/*
 * Shows search results as skill rows with an icon, a name and a selected mark, using the same row
 * layout as MoreSkillsAdapter, and reports the tapped skill's id through OnBtnClickListener. There
 * is no extra custom entry, so the row count equals the number of results and each position maps
 * straight to a list element. Results are replaced as a whole through add, which refreshes every
 * row.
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

public class SkillListSearchAdapter extends RecyclerView.Adapter<SkillListSearchAdapter.MyViewHolder> {
    /**
     * The adapter's own list of results, starting empty so the list shows no rows until add is
     * called.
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

        final MoreSkillBean.SkillListBean bean = mDatas.get(position);
        // The icon URL is the server resource prefix followed by the bean's icon path.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getIcon(),holder.icon);
        // Both visibilities are set because a recycled holder would otherwise keep the previous
        // row's mark; an isDraw of 0 hides it.
        if(bean.getIsDraw()==0){
            holder.selected.setVisibility(View.GONE);
        }else{
            holder.selected.setVisibility(View.VISIBLE);
        }
        final String skillId =  bean.getSkillId();
        holder.skillName.setText(bean.getName());
        // Rebound on every bind so a reused holder reports the skill id of the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(skillId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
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
    }

    /**
     * 数据填充
     *
     * @param beans
     */
    public void add(List<MoreSkillBean.SkillListBean> beans) {
        // Clearing first makes this a replacement of the results, not an append.
        mDatas.clear();
        mDatas.addAll(beans);
        notifyDataSetChanged();
    }


    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
