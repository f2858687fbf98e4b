/*
 * RecyclerView adapter showing a user's skills as rows with an icon, name and declaration text.
 * addData replaces the held list and refreshes every row. onCreateViewHolder inflates the row
 * layout, and the holder caches its three views. onBindViewHolder fills a row from the bean at
 * that position and forwards taps as the skill id to an optional listener.
 */
package com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisSkillsBean;

import java.util.ArrayList;
import java.util.List;

public class HisSkillsAdapter extends RecyclerView.Adapter<HisSkillsAdapter.MyViewHolder>{
    private List<HisSkillsBean.SkillListBean> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Clears before adding, so each call shows exactly the given list instead of appending; a null
     * list would throw in addAll.
     */
    public void addData(List<HisSkillsBean.SkillListBean> list){
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.onItemClickListener = itemClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HisSkillsBean.SkillListBean bean = mDatas.get(position);
        // The icon field is a path appended to AppConfig.SERVER_RESOURCE_URL to form the full
        // image address.
        ImageLoader.loadImageView(holder.itemView.getContext(),AppConfig.SERVER_RESOURCE_URL + bean.getIcon(),holder.imgSkill);
        holder.skillName.setText(bean.getName());
        holder.skillDeclaration.setText(bean.getDecla());
        // Copied into a final local so the click listener, created per bind, reports the id of the
        // bean bound at this moment.
        final String skillId = bean.getSkillId();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called.
                if(onItemClickListener != null){
                    onItemClickListener.onClick(skillId);
                }
            }
        });
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.g14_03_rv,parent,false);
        return new MyViewHolder(view);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSkill;
        TextView skillName;
        TextView skillDeclaration;
        public MyViewHolder(View itemView) {
            super(itemView);
            imgSkill = itemView.findViewById(R.id.g14_03_rv_view);
            skillName = itemView.findViewById(R.id.g14_03_rv_skill_name);
            skillDeclaration = itemView.findViewById(R.id.g14_03_rv_skill_declaration);
        }
    }
    public interface OnItemClickListener{
        void onClick(String skillId);
    }
}
