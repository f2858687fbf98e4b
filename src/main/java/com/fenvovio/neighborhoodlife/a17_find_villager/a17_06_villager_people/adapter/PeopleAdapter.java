/*
 * Binds a list of CirclePeople to RecyclerView rows showing avatar, nickname, rank icon, building
 * and a follow button. The button's text and style follow the member's isLink value. Clicks on the
 * button or avatar pass a repeated-click check and are then forwarded, with the row position and
 * member id, to the listener set by setOnBtnClickListener. After the host applies a follow change,
 * it calls changeUI to update the stored isLink and redraw just that row.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.adapter;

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
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子成员-Adapter
 */
public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.PeopleViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setData. setData replaces this reference with the
     * caller's list itself rather than a copy.
     */
    private List<CirclePeople> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private PeopleBtnClickListener mBtnClickListener;


    public PeopleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    //更改UI状态
    public void changeUI(int position, int isLink) {
        // The position must lie within the current list. The item object is changed in place, and
        // only that row is rebound.
        mData.get(position).setIsLink(isLink);
        notifyItemChanged(position);
    }

    //清除数据
    public void clearData() {
        // After setData this is the caller's own list object, so clearing it empties that list
        // too.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //为list添加数据
    public void setData(List<CirclePeople> data) {
        mData = data;
        notifyDataSetChanged();
    }

    //按钮点击回调
    public interface PeopleBtnClickListener {
        //关注、互相关注、取消关注 点击
        void onBtnClick(View view, int position, String userId, String nickName, int attentionStatus);

        //头像点击
        void onImageClick(View view, int position, String userId);
    }

    public void setOnBtnClickListener(PeopleBtnClickListener listener) {
        mBtnClickListener = listener;
    }

    // ViewHolder 布局
    public class PeopleViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_head_img;//头像
        ImageView iv_level;          //等级
        TextView tv_nickname;        //昵称
        TextView tv_build_num;       //所属楼栋
        TextView tv_common_btn;         //关注按钮

        public PeopleViewHolder(View convertView) {
            super(convertView);
            iv_head_img = (CircleImageView) convertView.findViewById(R.id.iv_head_img);
            iv_level = (ImageView) convertView.findViewById(R.id.iv_level);
            tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            tv_build_num = (TextView) convertView.findViewById(R.id.tv_build_num);
            tv_common_btn = (TextView) convertView.findViewById(R.id.tv_common_btn);
        }
    }

    @Override
    public void onBindViewHolder(final PeopleViewHolder holder, final int position) {

        // item and position are final so the click listeners below can capture them. Each bind
        // installs fresh listeners, so a recycled row reports the member it was last bound to.
        final CirclePeople item = mData.get(position);

        //头像
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + item.getAvatarUri(), holder.iv_head_img);
        //昵称
        holder.tv_nickname.setText(item.getNickName());
        //用户等级
        holder.iv_level.setImageResource(RankUtils.getInstance().getImage(item.getRank()));
        //楼栋信息，为空时隐藏
        String building = item.getBuilding();
        // Null or empty hides the view. The else branch must set VISIBLE again because a reused
        // holder may arrive already hidden from another row.
        if (TextUtils.isEmpty(building)) {
            holder.tv_build_num.setVisibility(View.GONE);
        } else {

            holder.tv_build_num.setVisibility(View.VISIBLE);
            holder.tv_build_num.setText(building);
        }


        //按照关注状态改变按钮显示
        final int isLink = item.getIsLink();
        // 1 shows the grey followed label, 0 shows the orange follow label, and 2 shows the orange
        // mutual label on the second background. Any other value hides the button.
        if (isLink == 1) {
            holder.tv_common_btn.setVisibility(View.VISIBLE);
            holder.tv_common_btn.setText("已关注");
            holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
            holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
            // Every visible branch resets visibility and enabled state, because a holder reused
            // from a row with an unknown status would otherwise stay GONE.
            holder.tv_common_btn.setEnabled(true);

        } else if (isLink == 0) {
            holder.tv_common_btn.setVisibility(View.VISIBLE);
            holder.tv_common_btn.setText("关注TA");
            holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
            holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
            holder.tv_common_btn.setEnabled(true);
        } else if (isLink == 2) {
            holder.tv_common_btn.setVisibility(View.VISIBLE);
            holder.tv_common_btn.setText("相互关注");
            holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
            holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
            holder.tv_common_btn.setEnabled(true);
        } else {
            holder.tv_common_btn.setVisibility(View.GONE);
        }

        //显示按钮点击--回调---关注
        holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without calling the listener when MultiClickUtil reports a repeated
                // click.
                if (MultiClickUtil.isMultiClick())
                    return;
                // getIsLink is read at click time from the same object changeUI modifies. For
                // example, a row bound with 0 and then changed to 1 reports 1.
                if (mBtnClickListener != null)
                    mBtnClickListener.onBtnClick(v, position, item.getUserId(), item.getNickName(), item.getIsLink());
            }
        });

        //头像点击
        holder.iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick())
                    return;
                if (mBtnClickListener != null)
                    mBtnClickListener.onImageClick(v, position, item.getUserId());
            }
        });
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself while the parent's layout
        // params still apply.
        View convertView = inflater.inflate(R.layout.neighborhoodlife_item_a16_03_people, parent, false);
        PeopleViewHolder ViewHolder = new PeopleViewHolder(convertView);
        // The holder is also kept as the view's tag. Nothing in this adapter reads it back.
        convertView.setTag(ViewHolder);
        return ViewHolder;
    }
}
