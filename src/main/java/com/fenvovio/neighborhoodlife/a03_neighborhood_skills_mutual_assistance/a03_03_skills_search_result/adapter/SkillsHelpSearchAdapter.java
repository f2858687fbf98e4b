/*
 * Shows mutual-help search results in a RecyclerView, binding one HelpListBean per row into a
 * layout inflated for each holder. The owning screen fills the list with setData for a new result
 * set or with addData to append more items, and both calls redraw every row. Tapping a row sends
 * that item's skill type id to the listener registered through setOnItemClickListener.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillHelpSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 互助搜索结果
 */
public class SkillsHelpSearchAdapter extends RecyclerView.Adapter<SkillsHelpSearchAdapter.MyViewHolder> {

    /**
     * The adapter owns this list: addAll copies the caller's elements into it, so later changes to
     * the caller's list do not show until the next setData or addData.
     */
    private List<SkillHelpSearchBean.HelpListBean> mDatas = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView icon;
        TextView title, tvDetail, tvName, buddingNo, createTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.a03_03_help_Icon);
            title = itemView.findViewById(R.id.a03_03_help_title);
            tvDetail = itemView.findViewById(R.id.a03_03_help_detail);
            tvName = itemView.findViewById(R.id.a03_03_help_nickName);
            buddingNo = itemView.findViewById(R.id.a03_03_help_buddingNo);
            createTime = itemView.findViewById(R.id.a03_03_help_creatTime);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_a03_03_search_help_result_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SkillHelpSearchBean.HelpListBean bean = mDatas.get(position);
        // The avatar URL is the server resource prefix with the bean's relative avatar path
        // appended.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.icon);
        holder.title.setText(bean.getTitle());
        holder.tvName.setText(bean.getNickName());
        holder.tvDetail.setText(bean.getText());
        // The building is shown after a slash, so building 3 displays as /3.
        holder.buddingNo.setText("/" + bean.getBuilding());
        // createTime must be a numeric string, because Long.valueOf turns it into a long for
        // DateFormatUtil, and any other text throws NumberFormatException while the row binds.
        holder.createTime.setText(DateFormatUtil.parse(Long.valueOf(bean.getCreateTime())));
        // Kept as a final local so the listener created on this bind reports this position's id,
        // not the id a recycled holder showed before.
        final String topicSkillId = bean.getSkillTypeId();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so one set after rows are bound still
                // receives taps; while it is null, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.jump(topicSkillId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Appends to the current rows, so 10 shown plus a page of 10 gives 20; setData clears first
     * and suits a new search.
     */
    public void addData(List<SkillHelpSearchBean.HelpListBean> bean) {
        mDatas.addAll(bean);
        notifyDataSetChanged();
    }

    public void setData(List<SkillHelpSearchBean.HelpListBean> bean) {
        mDatas.clear();
        mDatas.addAll(bean);
        notifyDataSetChanged();
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void jump(String skillTypeId);
    }

}
