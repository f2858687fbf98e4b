/*
 * Binds a list of CirclePeople.ContributeListBean records into RecyclerView rows with an avatar,
 * nickname, rank icon, optional building label, a post count and a follow-state button. The caller
 * supplies data through setData and registers an item listener and a button listener. Row taps
 * report the row's current layout position with its user id. Follow-button taps report the
 * position captured at bind time. Calling changeUI with the matching flag marks one row as
 * followed and redraws just that row.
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
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_05_circle_peple.bean.CirclePeople;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {
    /**
     * 本类的上下文类
     */
    private Context context;
    /**
     * 列表数据
     */
    private List<CirclePeople.ContributeListBean> mData = new ArrayList<>();
    /**
     * item布局加载器
     */
    private LayoutInflater inflater;
    /**
     * 点击事件的监听
     */
    private PostItemClickListener mItemClickListener;
    /**
     * 按钮点击事件的监听
     */
    private PostBtnClickListener mBtnClickListener;

    /**
     * 构造函数
     */
    public PostAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * 传递过来数据
     *
     * @param data
     */
    public void setData(List<CirclePeople.ContributeListBean> data) {
        // Takes the caller's list by reference, so clearData and changeUI later modify that same
        // list.
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * 动态清空数据
     */
    public void clearData() {
        // Clears in place; the list originally passed to setData is emptied as well.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_people_other, parent, false);
        PostViewHolder viewHolder = new PostViewHolder(view);
        // Saving the holder as the view's tag allows getting it back from the row View.
        view.setTag(viewHolder);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(PostViewHolder holder, final int position) {
        // Binding is skipped while the list is empty, so recycled views keep their old content.
        if (mData.size() > 0) {
            final CirclePeople.ContributeListBean contributeListBean = mData.get(position);
            // The avatar address is AppConfig.SERVER_RESOURCE_URL with the bean's avatar path
            // appended.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + contributeListBean.getAvatarUri(), holder.iv_head_img);
            holder.tv_nickname.setText(contributeListBean.getNickName());
            //等级
            holder.iv_level.setImageResource(RankUtils.getInstance().getImage(contributeListBean.getRank()));
            String building = contributeListBean.getBuilding();
            // A null or empty building hides the label without reserving space. The VISIBLE branch
            // restores rows that an earlier bind had hidden.
            if (TextUtils.isEmpty(building)) {
                holder.tv_build_num.setVisibility(View.GONE);
            } else {
                holder.tv_build_num.setVisibility(View.VISIBLE);
                holder.tv_build_num.setText(building);
            }
            // Only the post count is shown; for example, postsNum 7 is shown as "发帖 7".
            holder.tv_total.setText("发帖 " + contributeListBean.getPostsNum());
            // Only link 0 gives an enabled button, while links 1 and 2 disable it with their own
            // text and colors. Any other value leaves the button as it was on the recycled row.
            int type = contributeListBean.getLink();
            //关注状态 0未关注 1已关注 2互相关注
            if (type == 1) {
                holder.tv_common_btn.setText("已关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                holder.tv_common_btn.setEnabled(false);
            } else if (type == 0) {
                holder.tv_common_btn.setText("关注TA");
                holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                holder.tv_common_btn.setEnabled(true);
            } else if (type == 2) {
                holder.tv_common_btn.setText("互相关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                holder.tv_common_btn.setEnabled(false);
            }
            // Captures position and bean when bound. A disabled button delivers no clicks, so only
            // link 0 rows reach the listener.
            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onBtnClick(v, position,contributeListBean.getUserId());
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
        // Returns 0 if setData received null.
        return mData == null ? 0 : mData.size();
    }

    //-----------------------------------监听事件-----------------------------------------------
    /**
     * Post类item的点击监听
     */
    public interface PostItemClickListener {
        void onItemClick(View view, int position,String userId);
    }
    public interface PostBtnClickListener {
        void onBtnClick(View view, int position,String userId);
    }
    /**
     * 监听item点击事件的方法
     */
    public void setOnItemClickListener(PostItemClickListener listener) {
        mItemClickListener = listener;
    }
    /**
     * 监听Post点击事件的方法
     */
    public void setOnBtnClickListener(PostBtnClickListener listener) {
        mBtnClickListener = listener;
    }
    /**
     * Post页面成员的ViewHolder
     */
    public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView iv_top;
        CircleImageView iv_head_img;
        ImageView iv_level;
        TextView tv_nickname;
        TextView tv_build_num;
        TextView tv_total;
        TextView tv_common_btn;
        public PostViewHolder(View itemView) {
            super(itemView);
            iv_top = (ImageView) itemView.findViewById(R.id.iv_top);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_build_num = (TextView) itemView.findViewById(R.id.tv_build_num);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);
            // Every tap on the row goes to onClick below.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The position is taken at tap time via getLayoutPosition, so the user id is the
                // one currently at that index in mData.
                mItemClickListener.onItemClick(v, getLayoutPosition(),mData.get(getLayoutPosition()).getUserId());
            }
        }
    }

    //刷新UI
    public void changeUI(int position, String flag) {
        // The flag must equal "PostAdapter"; other values are ignored. On a match, link becomes 1
        // regardless of its old value, and only that row is redrawn into the disabled followed
        // state.
        if ("PostAdapter".equals(flag)) {
            mData.get(position).setLink(1);
            notifyItemChanged(position);
        }
    }
}
