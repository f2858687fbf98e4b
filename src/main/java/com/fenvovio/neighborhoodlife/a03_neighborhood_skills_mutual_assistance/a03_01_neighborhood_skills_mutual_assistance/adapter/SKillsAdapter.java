/*
 * Shows a fixed grid of eight cells for skills. add replaces the skill list and redraws. Cells 0
 * to 6 show the first seven skills, each with an icon loaded from the server resource URL, its
 * name and a selected marker when isDraw is 1. Cell 7 is always a "更多" (more) entry, and skill
 * cells without data are left blank. Taps go to one registered listener: onClick with the skill id
 * for a skill cell, or onCustomerClick for the more cell. Until a listener is set, taps do
 * nothing.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.adapter;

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
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.SkillsBean;

import java.util.ArrayList;
import java.util.List;

public class SKillsAdapter extends RecyclerView.Adapter<SKillsAdapter.MyViewHolder> {

    /**
     * Only indexes 0 to 6 are ever shown, so any entries from index 7 onward are kept but never
     * displayed.
     */
    private List<SkillsBean> Datas = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView a03_01_skills_icon;
        TextView a03_01_skills_nickName;
        ImageView a03_01_selected;

        public MyViewHolder(View itemView) {
            super(itemView);

            a03_01_skills_icon = (CircleImageView) itemView.findViewById(R.id.a03_01_skills_icon);
            a03_01_selected = (ImageView) itemView.findViewById(R.id.a03_01_selected);
            a03_01_skills_nickName = (TextView) itemView.findViewById(R.id.a03_01_skills_nickName);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_a03_01_iamge_adapter, parent, false);

        MyViewHolder holder = new MyViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // 最后一格固定为"更多"入口
        if (position == 7) {
            holder.a03_01_skills_nickName.setText("更多");
            holder.a03_01_skills_icon.setImageResource(R.drawable.neighborhoodlife_more_skills_view);

            // The marker is hidden here because a recycled holder may still show it from an
            // earlier skill cell.
            holder.a03_01_selected.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onCustomerClick();
                    }
                }
            });
        } else {
            // Cells past the data (fewer than seven skills) are cleared to a blank cell with no
            // click action.
            if (position >= Datas.size()) {
                holder.a03_01_skills_nickName.setText("");
                holder.a03_01_skills_icon.setImageDrawable(null);
                holder.a03_01_selected.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                return;
            }
            final SkillsBean bean = Datas.get(position);

            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getIcon(), holder.a03_01_skills_icon);
            holder.a03_01_skills_nickName.setText(bean.getName());
            // Only an isDraw of 1 shows the marker. Both branches set the visibility, so a
            // recycled holder never keeps the previous skill's state.
            if(bean.getIsDraw()==1){
                holder.a03_01_selected.setVisibility(View.VISIBLE);
            }else {
                holder.a03_01_selected.setVisibility(View.GONE);
            }
            // The id is copied into a final local, so the listener reports the skill bound to this
            // cell.
            final String skillId = bean.getSkillId();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onClick(skillId);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // The count is fixed at eight and does not depend on Datas. For example, with three
        // skills, cells 3 to 6 are blank and cell 7 is the more entry.
        return 8;
    }

    /**
     * This replaces the list rather than adding to it, so passing an empty list leaves the more
     * cell as the only one that responds to taps.
     */
    public void add(List<SkillsBean> bean) {
        Datas.clear();
        Datas.addAll(bean);
        notifyDataSetChanged();
    }


    public interface OnBtnClickListener {
        void onCustomerClick();

        void onClick(String skillId);
    }

    /**
     * The listener is read when a tap happens, so it takes effect even if it is set after the
     * cells are bound.
     */
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
