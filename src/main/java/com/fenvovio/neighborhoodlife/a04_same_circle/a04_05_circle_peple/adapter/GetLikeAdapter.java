/*
 * Binds a list of CirclePeople.BigListBean records into RecyclerView rows that show an avatar,
 * nickname, rank icon, optional building label, a received-like count and a follow-state button.
 * The owner passes data in through setData and registers the two listener types. Later, the owner
 * calls changeUI to mark one row as followed and redraw only that row. A tap on a whole row goes
 * to the item listener with the row's current layout position and user id. A tap on the follow
 * button goes to the button listener with the position captured when the row was bound.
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

public class GetLikeAdapter extends RecyclerView.Adapter<GetLikeAdapter.GetLikeViewHolder> {
    /**
     * 本类的上下文类
     */
    private Context context;
    /**
     * 列表数据
     */
    private List<CirclePeople.BigListBean> mData = new ArrayList<>();
    /**
     * item布局加载器
     */
    private LayoutInflater inflater;
    /**
     * 点击事件的监听
     */
    private GetLikeItemClickListener mItemClickListener;
    /**
     * 按钮点击事件的监听
     */
    private GetLikeBtnClickListener mBtnClickListener;

    /**
     * 构造函数
     */
    public GetLikeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * 传递过来数据
     *
     * @param data
     */
    public void setData(List<CirclePeople.BigListBean> data) {
        // Keeps the caller's list by reference rather than copying it, so clearData and changeUI
        // later modify that same list object.
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * 动态清空数据
     */
    public void clearData() {
        // Empties the list in place, which also empties the list the caller handed to setData.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public GetLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_people_other, parent, false);
        GetLikeViewHolder viewHolder = new GetLikeViewHolder(view);
        // Storing the holder as the view's tag lets code that only has the row View get the holder
        // back through getTag.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GetLikeViewHolder holder, final int position) {
        // Rows are filled only when the list is non-empty; otherwise the recycled views keep
        // whatever they showed before.
        if (mData.size() > 0) {
            final CirclePeople.BigListBean bigListBean = mData.get(position);
            // The avatar address is the bean's avatar path appended to
            // AppConfig.SERVER_RESOURCE_URL.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bigListBean.getAvatarUri(), holder.iv_head_img);
            holder.tv_nickname.setText(bigListBean.getNickName());
            //等级
            holder.iv_level.setImageResource(RankUtils.getInstance().getImage(bigListBean.getRank()));
            String building = bigListBean.getBuilding();
            // Null or empty building hides the label with GONE so it takes no space. The VISIBLE
            // branch is needed because a recycled row may have been hidden by an earlier bind.
            if (TextUtils.isEmpty(building)) {
                holder.tv_build_num.setVisibility(View.GONE);
            } else {
                holder.tv_build_num.setVisibility(View.VISIBLE);
                holder.tv_build_num.setText(building);
            }
            // Example: getLikeNum 12 is shown as "获赞 12".
            holder.tv_total.setText("获赞 " + bigListBean.getGetLikeNum());
            // Only link 0 leaves the button enabled. Links 1 and 2 disable it with their own text
            // and colors. Any other value leaves the button as the recycled row last had it.
            int type = bigListBean.getLink();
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
            // Position and bean are captured at bind time. Because disabled views deliver no
            // clicks, this fires only for rows in the link 0 state.
            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onBtnClick(v, position,bigListBean.getUserId());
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
        // Returns 0 when setData was given null.
        return mData == null ? 0 : mData.size();
    }

    //-----------------------------------监听事件-----------------------------------------------
    /**
     * GetLike类item的点击监听
     */
    public interface GetLikeItemClickListener {
        void onItemClick(View view, int position,String userId);
    }
    public interface GetLikeBtnClickListener {
        void onBtnClick(View view, int position,String userId);
    }
    /**
     * 监听item点击事件的方法
     */
    public void setOnItemClickListener(GetLikeItemClickListener listener) {
        mItemClickListener = listener;
    }
    /**
     * 监听GetLike点击事件的方法
     */
    public void setOnBtnClickListener(GetLikeBtnClickListener listener) {
        mBtnClickListener = listener;
    }
    /**
     * GetLike页面成员的ViewHolder
     */
    public class GetLikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView iv_top;
        CircleImageView iv_head_img;
        ImageView iv_level;
        TextView tv_nickname;
        TextView tv_build_num;
        TextView tv_total;
        TextView tv_common_btn;

        public GetLikeViewHolder(View itemView) {
            super(itemView);
            iv_top = (ImageView) itemView.findViewById(R.id.iv_top);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_build_num = (TextView) itemView.findViewById(R.id.tv_build_num);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);
            // Makes the whole row clickable and routes its taps to onClick below.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Reads getLayoutPosition when the tap happens, so the user id comes from the
                // row's current place in mData rather than from the bind-time position.
                mItemClickListener.onItemClick(v, getLayoutPosition(),mData.get(getLayoutPosition()).getUserId());
            }
        }
    }

    //刷新UI
    public void changeUI(int position, String flag) {
        // The flag must be exactly "GetLikeAdapter", or nothing happens. On a match, link is
        // forced to 1 and only that row is redrawn, which turns its button into the disabled
        // followed state through onBindViewHolder.
        if ("GetLikeAdapter".equals(flag)) {
            mData.get(position).setLink(1);
            notifyItemChanged(position);
        }
    }
}
