/*
 * Lists mutual-help posts in a RecyclerView. Each row shows the poster's nickname, building,
 * formatted creation time, title, help text and avatar, and the avatar is loaded from the server
 * resource URL. setData replaces the shown posts, while addData appends to them, and both redraw
 * every row. Tapping a row passes that row's bean to the registered listener, and the tap is
 * ignored while none is set.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.adapter;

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
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.MutualAssistanceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 互助RecyclerView的Adapter
 */
public class SkillsAssistanceAdapter extends RecyclerView.Adapter<SkillsAssistanceAdapter.MyViewHolder> {

    /**
     * getItemCount returns the size of this list, so the rows always match its contents.
     */
    private List<MutualAssistanceBean.HelpListBean> mDatas = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView detail;
        RoundImageView icon;
        TextView nickName;
        TextView buildingNo;
        TextView createTime;

        public MyViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.a03_01_skills_assis_rv_title);
            detail = (TextView) itemView.findViewById(R.id.a03_01_skills_assis_rv_detail);
            icon = (RoundImageView) itemView.findViewById(R.id.a03_01_skills_Icon);
            nickName= (TextView) itemView.findViewById(R.id.a03_01_skill_assis_rv_nickName);
            buildingNo = (TextView) itemView.findViewById(R.id.a03_01_skill_assis_rv_buildingNo);
            createTime = (TextView) itemView.findViewById(R.id.a03_01_skill_assis_rv_creatTime);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.neighborhoodlife_a03_01_skills_assis_rv, parent, false);

        MyViewHolder holder = new MyViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final MutualAssistanceBean.HelpListBean bean = mDatas.get(position);

        holder.nickName.setText(bean.getNickName());
        // The building is prefixed with a slash so it reads after the nickname; a building of "3"
        // shows as "/3".
        holder.buildingNo.setText("/" + bean.getBuilding());
        // createTime is stored as a string and turned into a long before formatting, so it must
        // hold a decimal number; otherwise Long.valueOf throws NumberFormatException.
        holder.createTime.setText(DateFormatUtil.parse(Long.valueOf(bean.getCreateTime())));

        holder.title.setText(bean.getTitle());
        holder.detail.setText(bean.getHelpText());

        // The avatar path from the bean is joined to the server resource base URL.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.icon);

        // A new listener is made on every bind and captures this position's bean, so a recycled
        // row reports the post it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Clearing first makes this a full replacement, as for a fresh load.
     */
    public void setData(List<MutualAssistanceBean.HelpListBean> helpList) {
        mDatas.clear();
        mDatas.addAll(helpList);
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this keeps the existing posts and adds the new ones after them, then redraws
     * every row.
     */
    public void addData(List<MutualAssistanceBean.HelpListBean> helpList) {
        mDatas.addAll(helpList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(MutualAssistanceBean.HelpListBean bean);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The listener is read at tap time, so it may be set before or after rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
