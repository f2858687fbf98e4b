/*
 * Binds a skill's member rows to cards that show the avatar, nickname, building, skills, level
 * icon and a contact button. The caller replaces the whole list with add and registers one
 * OnItemClickListener. Each row sends taps on the contact button to onClick(userId, nickName) and
 * taps on the avatar to go(userId). The contact button is hidden on the row whose user id matches
 * the "userId" stored in SpUtils.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.adapter;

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
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.bean.SkillDetailBean;

import java.util.ArrayList;
import java.util.List;

public class SkillMembersListAdater extends RecyclerView.Adapter<SkillMembersListAdater.MyViewHolder> {

    /**
     * May be left unset. Each click handler checks it for null when the click happens, so a
     * listener set after binding still receives clicks.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Owned by the adapter. add empties it and copies the given list in, so later changes to the
     * caller's list are not reflected here.
     */
    private List<SkillDetailBean.SkillMembersBean> mDatas = new ArrayList<>();

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, as the
        // adapter contract requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_a03_06_rv, parent, false);

        final MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        SkillDetailBean.SkillMembersBean bean = mDatas.get(position);

        // The avatar URI is appended to AppConfig.SERVER_RESOURCE_URL to form the full image
        // address.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.ivIcon);
        holder.nickName.setText(bean.getNickName());
        holder.buddingNo.setText(bean.getBuilding());
        holder.skillsName.setText(bean.getSkills());
        holder.skillDecla.setText(bean.getDecla());

        // Copied into final locals so the click handlers below can capture this row's values at
        // bind time.
        final String userId = bean.getUserId();
        final String nickName = bean.getNickName();

        // On the current user's own row the contact button is hidden, so a user cannot start
        // contact with themselves.
        if(bean.getUserId().equals(SpUtils.get("userId", ""))){
            holder.tv_contact.setVisibility(View.GONE);
        }else{
            holder.tv_contact.setVisibility(View.VISIBLE);
            holder.tv_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null ){
                        onItemClickListener.onClick(userId,nickName);
                    }
                }
            });
        }
        // The level icon is drawn from the member's rank through the shared SmallLevelIcon
        // instance.
        SmallLevelIcon.getInstance().init(holder.ivGrade,bean.getRank());
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null ){
                    onItemClickListener.go(userId);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RoundImageView ivIcon;
        ImageView ivGrade;
        TextView nickName;
        TextView buddingNo;
        TextView skillsName;
        TextView tv_contact;
        TextView skillDecla;
        public MyViewHolder(View itemView) {
            super(itemView);

            ivIcon = (RoundImageView) itemView.findViewById(R.id.a03_06_rv_icon);
            ivGrade = (ImageView) itemView.findViewById(R.id.a03_06_rv_grade);
            nickName = (TextView) itemView.findViewById(R.id.a03_06_nickName);
            buddingNo = (TextView) itemView.findViewById(R.id.a03_06_rv_buddingNo);
            skillsName = (TextView) itemView.findViewById(R.id.a03_06_owned_skills);
            tv_contact = (TextView) itemView.findViewById(R.id.a03_06_contact);
            skillDecla = (TextView) itemView.findViewById(R.id.a03_06_rv_skill_decla);
        }
    }


    /**
     * Replaces the contents rather than appending. For example, calling add with 3 members and
     * then with 2 leaves 2 rows, and notifyDataSetChanged redraws them all.
     */
    public void add(List<SkillDetailBean.SkillMembersBean> bean) {
        mDatas.clear();
        mDatas.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * 对外暴露的接口，用于调用者设置监听器，处理点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 点击事件的回调接口
     */
    public interface OnItemClickListener {
        /**
         * id and name are the member's user id and nickname, taken from the row whose contact
         * button was tapped.
         */
        void onClick(String id, String name);
        void go(String userId);

    }

}
