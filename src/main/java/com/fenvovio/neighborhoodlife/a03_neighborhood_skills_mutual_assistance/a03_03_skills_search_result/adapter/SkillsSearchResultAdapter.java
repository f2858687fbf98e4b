/*
 * Shows skill search results, one row per user with avatar, grade icon, nickname, building and
 * skill names. addData replaces the whole list and redraws it. Taps go to the registered listener:
 * the avatar gives the user id, and the contact text, shown only on other users' rows, gives the
 * user id and nickname.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.view.SmallLevelIcon;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 技能搜索结果
 */
public class SkillsSearchResultAdapter extends RecyclerView.Adapter<SkillsSearchResultAdapter.MyViewHolder> {

    private List<SkillSearchBean> mDatas = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView icon;
        TextView nickName, buddingNo, skillsName, tvContact;
        ImageView grade;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.a03_09_rv_icon);
            grade = itemView.findViewById(R.id.a03_09_rv_grade);
            nickName = itemView.findViewById(R.id.a03_09_nickName);
            buddingNo = itemView.findViewById(R.id.a03_09_rv_buddingNo);
            skillsName = itemView.findViewById(R.id.a03_09_invitor_skills);
            tvContact = itemView.findViewById(R.id.a03_09_contact);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_a03_09_rv, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SkillSearchBean bean = mDatas.get(position);
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.icon);
        holder.nickName.setText(bean.getNickName());
        holder.buddingNo.setText(bean.getBuilding());
        holder.skillsName.setText(bean.getNames());
        final String userId = bean.getUserId();
        // Both values are final locals, so the listeners created on this bind keep this row's
        // user.
        final String nickName =bean.getNickName();
        //判断是否是当前用户
        if (userId.equals(SpUtils.get("userId", ""))) {
            // A row whose userId equals the id saved under the userId preference, with an empty
            // string as the default, hides the contact text.
            holder.tvContact.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are reused: without VISIBLE here,
            // a holder last bound to the current user's row would stay hidden for another user.
            holder.tvContact.setVisibility(View.VISIBLE);
            holder.tvContact.setText("联系TA");
            holder.tvContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.chat(userId,nickName);
                    }
                }
            });
        }
        // Runs on every bind, so a recycled holder's grade view is set up again for the new rank.
        SmallLevelIcon.getInstance().init(holder.grade, bean.getRank());
        // Avatar taps are wired for every row, including the current user's own.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(userId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * This replaces rather than appends: it clears mDatas first, so a page of 10 given after 10
     * rows leaves 10 rows, not 20.
     */
    public void addData(List<SkillSearchBean> bean) {
        mDatas.clear();
        mDatas.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * Read when a tap happens; while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * chat gets the user id and nickname from the contact text; onClick gets only the user id from
     * the avatar.
     */
    public interface OnItemClickListener {
        void chat(String userId,String nickName);
        void onClick(String userId);
    }

}
