/*
 * Shows a circle's owner and managers from CirclePeople.ManagerListBean records in RecyclerView
 * rows. Each row has a badge, avatar, rank icon, building label, three counters, and either a
 * follow button or a "more" icon. Which control appears depends on the current user id read from
 * SpUtils, whether it equals the row's user id, the row's isManager value, and whether that id is
 * in CirclePeopleActivity.list. One listener receives follow-button taps through onBtnClick and
 * more-icon taps through onPointBtnClick, both with the bind-time position. Whole-row taps go to
 * the item listener, and changeUI writes a caller-chosen link value into one row and redraws it.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.CirclePeople;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.ui.CirclePeopleActivity;

import java.util.ArrayList;
import java.util.List;

public class ManagerAdapter extends RecyclerView.Adapter<ManagerAdapter.ManagerViewHolder> {
    /**
     * 本类的上下文类
     */
    private Context context;
    /**
     * 列表数据
     */
    private List<CirclePeople.ManagerListBean> mData = new ArrayList<>();
    /**
     * item布局加载器
     */
    private LayoutInflater inflater;
    /**
     * 点击事件的监听
     */
    private ManagerItemClickListener mItemClickListener;
    /**
     * 按钮点击事件的监听
     */
    private ManagerBtnClickListener mBtnClickListener;

    /**
     * 构造函数
     */
    public ManagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 传递过来数据
     *
     * @param data
     */
    public void setData(List<CirclePeople.ManagerListBean> data) {
        // Holds the caller's list itself, not a copy; clearData and changeUI then act on that same
        // object.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 动态清空数据
     */
    public void clearData() {
        // Clears in place, so the list the caller passed to setData is emptied too.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public ManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_people, parent, false);
        ManagerViewHolder viewHolder = new ManagerViewHolder(view);
        // The holder is saved as the view tag so it can be recovered from the row View alone.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ManagerViewHolder holder, final int position) {
        // Nothing is bound while the list is empty, leaving recycled views unchanged.
        if (mData.size() > 0) {
            final CirclePeople.ManagerListBean managerListBean = mData.get(position);
            // Avatar address = AppConfig.SERVER_RESOURCE_URL followed by the bean's avatar path.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + managerListBean.getAvatarUri(), holder.iv_head_img);
            holder.tv_nickname.setText(managerListBean.getNickName());
            //等级
            holder.iv_level.setImageResource(RankUtils.getInstance().getImage(managerListBean.getRank()));
            String building = managerListBean.getBuilding();
            // GONE for a null or empty building, and VISIBLE otherwise, so a recycled row that was
            // hidden earlier shows its label again.
            if (TextUtils.isEmpty(building)) {
                holder.tv_build_num.setVisibility(View.GONE);
            } else {
                holder.tv_build_num.setVisibility(View.VISIBLE);
                holder.tv_build_num.setText(building);
            }
            // Example: postsNum 3, getLikeNum 10 and setLikeNum 5 give "发帖 3   |   获赞 10   |   点赞
            // 5".
            holder.tv_total.setText("发帖 " + managerListBean.getPostsNum() + "   |   获赞 " + managerListBean.getGetLikeNum() + "   |   点赞 " + managerListBean.getSetLikeNum());
            // Read from shared preferences under key "userId" on every bind. The empty-string
            // default stands for no stored id.
            String currentUserId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
            String toUserId = managerListBean.getUserId();
            int isManager = managerListBean.getIsManager();
            // isManager 0 selects the owner badge drawable, and every other value selects the
            // manager badge.
            if (isManager == 0) {
                holder.iv_top.setImageResource(R.drawable.neighborhoodlife_circle_owner);
            } else {
                holder.iv_top.setImageResource(R.drawable.neighborhoodlife_circle_manager);
            }
            // With no stored user id, neither the follow button nor the more icon is touched, so a
            // recycled row keeps the visibility and text it had before.
            if (!TextUtils.isEmpty(currentUserId)) {
                // On the current user's own row, the follow button is always hidden. The more icon
                // shows only when that row's isManager is not 0.
                if (currentUserId.equals(toUserId)) {
                    if (isManager == 0) {
                        holder.tv_common_btn.setVisibility(View.GONE);
                        holder.iv_more.setVisibility(View.GONE);
                    } else {
                        holder.tv_common_btn.setVisibility(View.GONE);
                        holder.iv_more.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Default for another user's row is follow button shown and more icon hidden;
                    // the list check below may swap them.
                    holder.tv_common_btn.setVisibility(View.VISIBLE);
                    holder.iv_more.setVisibility(View.GONE);
                    int type = managerListBean.getLink();
                    // If the current user id is in CirclePeopleActivity.list, the more icon
                    // replaces the follow button, and the link state is not drawn at all.
                    if ((CirclePeopleActivity.list).contains(currentUserId)) {
                        holder.tv_common_btn.setVisibility(View.GONE);
                        holder.iv_more.setVisibility(View.VISIBLE);
                    } else {
                        //关注状态 0未关注 1已关注 2互相关注
                        if (type == 0) {
                            holder.tv_common_btn.setText("关注TA");
                            holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                            holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                            holder.tv_common_btn.setEnabled(true);
                        } else if (type == 1) {
                            holder.tv_common_btn.setText("已关注");
                            holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
                            holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                            holder.tv_common_btn.setEnabled(false);
                        } else if (type == 2) {
                            holder.tv_common_btn.setText("互相关注");
                            holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                            holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                            holder.tv_common_btn.setEnabled(false);
                        }
                    }
                }
            }
            // Position and bean are captured at bind time. A disabled button (link 1 or 2)
            // delivers no clicks, so this reaches the listener only in the link 0 state.
            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onBtnClick(v, position, managerListBean.getUserId(), managerListBean.getIsManager());
                    }
                }
            });
            // isManager and link are read from the captured bean when tapped, so a link written by
            // changeUI into that same bean is what gets reported.
            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onPointBtnClick(v, position, managerListBean.getUserId(), managerListBean.getIsManager(),managerListBean.getLink());
                    }
                }
            });
        }
    }

    /**
     * 获得多少项数据
     */
    @Override
    public int getItemCount() {
        // Gives 0 if setData was handed null.
        return mData == null ? 0 : mData.size();
    }

    //-----------------------------------监听事件-----------------------------------------------

    /**
     * Manager类item的点击监听
     */
    public interface ManagerItemClickListener {
        void onItemClick(View view, int position, String userId);
    }

    /**
     * Manager类按钮的点击监听
     */
    public interface ManagerBtnClickListener {
        void onBtnClick(View view, int position, String userId, int isManager);
        /**
         * Sent by the more icon; unlike onBtnClick, it also carries the row's link value.
         */
        void onPointBtnClick(View view, int position, String userId, int isManager,int link);
    }

    /**
     * 监听item点击事件的方法
     */
    public void setOnItemClickListener(ManagerItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 监听Manager点击事件的方法
     */
    public void setOnBtnClickListener(ManagerBtnClickListener listener) {
        mBtnClickListener = listener;
    }

    /**
     * Manager页面管理人员头像的ViewHolder
     */
    public class ManagerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rl_head;
        ImageView iv_top;
        CircleImageView iv_head_img;
        ImageView iv_level;
        RelativeLayout rl_content;
        TextView tv_nickname;
        TextView tv_build_num;
        TextView tv_total;
        RelativeLayout rl_btn;
        ImageView iv_more;
        TextView tv_common_btn;

        public ManagerViewHolder(View itemView) {
            super(itemView);
            rl_head = (RelativeLayout) itemView.findViewById(R.id.rl_head);
            iv_top = (ImageView) itemView.findViewById(R.id.iv_top);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_build_num = (TextView) itemView.findViewById(R.id.tv_build_num);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            rl_btn = (RelativeLayout) itemView.findViewById(R.id.rl_btn);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);
            // Routes taps anywhere on the row to onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Uses the layout position at tap time, so the user id matches the row's current
                // index in mData.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getUserId());
            }
        }
    }

    //刷新UI
    public void changeUI(int position, String flag,int link) {
        // Only the exact flag "ManagerAdapter" is acted on. The caller picks the new link: for
        // example, changeUI(2, "ManagerAdapter", 0) sets row 2 to link 0 and redraws it. The row
        // then shows the enabled follow button, provided the user-id and list checks in
        // onBindViewHolder let the button appear.
        if ("ManagerAdapter".equals(flag)) {
            mData.get(position).setLink(link);
            notifyItemChanged(position);
        }
    }

}
