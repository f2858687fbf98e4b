/*
 * Lists the entries of a mutual-help detail's join list in a RecyclerView. Each row shows a
 * nickname, building, skills and level icon, plus an avatar loaded from the server resource base
 * URL joined with the entry's avatar path. The contact button is hidden for the signed-in user's
 * own entry. For other entries, tapping it passes the user id and nickname to the listener's chat
 * method. Tapping the avatar passes the user id to onClick. The whole list is replaced through
 * add.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.adapter;

import android.support.annotation.NonNull;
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
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean.MutualHelpDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 *@描述: 邻里技能互助——互助详情——邀约者
 */
public class InviatorAdapter extends RecyclerView.Adapter<InviatorAdapter.MyViewHolder> {
    /**
     * Owned by the adapter; add copies the caller's elements into it, so later changes to the
     * caller's list are not seen.
     */
    private List<MutualHelpDetailBean.JoinListBean> mDatas = new ArrayList<>();
    /**
     * May be null; both click handlers check it before calling.
     */
    private OnItmClickListener onItmClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.neighborhoodlife_a03_09_rv, viewGroup, false);
        return new MyViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        MutualHelpDetailBean.JoinListBean bean = mDatas.get(position);
        myViewHolder.nickName.setText(bean.getNickName());
        myViewHolder.buddingNo.setText(bean.getBuilding());
        ImageLoader.loadImageView(myViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), myViewHolder.icon);
        myViewHolder.grade.setVisibility(View.VISIBLE);
        // Captured as locals so the anonymous click listeners below keep this row's values.
        String userId = bean.getUserId();
        String nickName = bean.getNickName();
        myViewHolder.skillsName.setText(bean.getSkills());

        // Compares the entry's user id with the "userId" stored in SpUtils, defaulting to an empty
        // string.
        if (bean.getUserId().equals(SpUtils.get("userId", ""))) {
            myViewHolder.tvContact.setVisibility(View.GONE);
        } else {
            myViewHolder.tvContact.setVisibility(View.VISIBLE);
            // The listener is set again on every bind because view holders are recycled across
            // positions.
            myViewHolder.tvContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItmClickListener != null) {
                        onItmClickListener.chat(userId, nickName);
                    }
                }
            });

        }
        SmallLevelIcon.getInstance().init(myViewHolder.grade, bean.getRank());
        //进入别人的主页
        myViewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItmClickListener != null)
                    onItmClickListener.onClick(userId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView icon;
        ImageView grade;
        TextView nickName, buddingNo, skillsName;
        TextView tvContact;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.a03_09_rv_icon);
            grade = itemView.findViewById(R.id.a03_09_rv_grade);
            nickName = itemView.findViewById(R.id.a03_09_nickName);
            buddingNo = itemView.findViewById(R.id.a03_09_rv_buddingNo);
            skillsName = itemView.findViewById(R.id.a03_09_invitor_skills);
            tvContact = itemView.findViewById(R.id.a03_09_contact);

        }
    }

    /**
     * Clears and refills rather than appending, then refreshes every row.
     */
    public void add(List<MutualHelpDetailBean.JoinListBean> bean) {
        mDatas.clear();
        mDatas.addAll(bean);
        notifyDataSetChanged();

    }

    public void setOnItmClickListener(OnItmClickListener onItmClickListener) {
        this.onItmClickListener = onItmClickListener;
    }

    /**
     * Callbacks for row clicks: onClick for the avatar, chat for the contact button.
     */
    public interface OnItmClickListener {

        void onClick(String userId);

        void chat(String userId, String nickName);
    }
}
