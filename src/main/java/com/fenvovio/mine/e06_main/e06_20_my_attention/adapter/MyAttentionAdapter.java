/*
 * Binds a list of followed users to RecyclerView rows, each showing an avatar, nickname, follow,
 * fan and flower counts, a level icon, an optional building tag and a follow-state button. setData
 * replaces the whole list, and delItem removes one row with an animation. Clicks on the
 * follow-state button go to an optional listener along with the row position captured at bind
 * time.
 */
package com.fenvovio.mine.e06_main.e06_20_my_attention.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_20_my_attention.bean.MyAttentionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 作    用: 我的关注
 */
public class MyAttentionAdapter extends RecyclerView.Adapter<MyAttentionAdapter.MyAttentionViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount works before setData is called. setData stores the caller's own
     * list, not a copy, so the list must not be null, and later changes the caller makes to it
     * appear here.
     */
    private List<MyAttentionBean> mDatas = new ArrayList<>();
    private OnItemBtnClick onItemBtnClick;

    public MyAttentionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * This redraws every row, so use delItem when removing a single entry so the removal animates.
     */
    public void setData(List<MyAttentionBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    /**
     * Receives the clicked button view and the position captured when the row was last bound.
     */
    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position);
    }

    /**
     * After a removal, the items from position onward shift down by one, so they are rebound to
     * refresh the positions their click listeners captured. For example, removing index 2 from 5
     * items leaves 4, and then notifyItemRangeChanged is called with start 2 and count 4.
     */
    public void delItem(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,this.getItemCount());

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public MyAttentionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.mine_item_my_attention, parent, false);
        return new MyAttentionViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyAttentionViewHolder holder, final int position) {
        final MyAttentionBean myAttentionBean = mDatas.get(position);

        // The avatar address is built by prefixing the bean's avatar path with the configured
        // server resource base.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + myAttentionBean.getAvatarUri(), holder.imgHeader);
        holder.tvNickName.setText(myAttentionBean.getNickName());
        holder.tvAttentionNum.setText("关注" + myAttentionBean.getAttentionCount());
        holder.tvFansNum.setText("粉丝" + myAttentionBean.getFanCount());
        holder.tvFlowerNum.setText("红花" + myAttentionBean.getAdmireCount());
        holder.imgLevel.setImageResource(ConvertHelper.getLevelRes(1, myAttentionBean.getRank()));
        String floor = myAttentionBean.getFloor();
        // Rows are recycled, so both branches set visibility explicitly, or a tag hidden for an
        // earlier user would stay hidden.
        if (TextUtils.isEmpty(floor)) {
            holder.tvBuildingNO.setVisibility(View.GONE);
        } else {
            holder.tvBuildingNO.setVisibility(View.VISIBLE);
            holder.tvBuildingNO.setText(floor);
            // Only this exact floor text selects the yellow tag background, and any other
            // non-empty floor uses the default background.
            if ("其他社区".equals(floor)) {
                holder.tvBuildingNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
            } else {
                holder.tvBuildingNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
            }
        }

        // The labels show that focusType 0 is not followed, 1 is followed and 2 is mutual. Any
        // other value changes nothing, so a recycled row keeps the previous user's button look.
        if (myAttentionBean.getFocusType() == 0) {
            holder.btnAttentionState.setBackgroundResource(R.drawable.mine_bg_line_orange_r2);
            holder.btnAttentionState.setText("关注TA");
            holder.btnAttentionState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        } else if (myAttentionBean.getFocusType() == 1) {
            holder.btnAttentionState.setBackground(null);
            holder.btnAttentionState.setText("已关注");
            holder.btnAttentionState.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        } else if (myAttentionBean.getFocusType() == 2) {
            holder.btnAttentionState.setBackground(null);
            holder.btnAttentionState.setText("相互关注");
            holder.btnAttentionState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        }
        // A new listener is attached on every bind, and its final position is correct only until
        // items shift, which is why delItem rebinds the shifted range.
        holder.btnAttentionState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(v, position);
                }
            }
        });
    }

    /**
     * Looks up each row's child views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class MyAttentionViewHolder extends BaseViewHolder {
        RoundedImageView imgHeader;
        ImageView imgLevel;
        TextView tvNickName;
        TextView tvBuildingNO;
        TextView tvAttentionNum;
        TextView tvFansNum;
        TextView tvFlowerNum;
        TextView btnAttentionState;
        LinearLayout llTTT;

        public MyAttentionViewHolder(View convertView) {
            super(convertView);
            imgHeader = itemView.findViewById(R.id.imgHeader);
            imgLevel = itemView.findViewById(R.id.imgLevel);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            tvBuildingNO = itemView.findViewById(R.id.tvBuildingNO);
            tvAttentionNum = itemView.findViewById(R.id.tvAttentionNum);
            tvFansNum = itemView.findViewById(R.id.tvFansNum);
            tvFlowerNum = itemView.findViewById(R.id.tvFlowerNum);
            btnAttentionState = itemView.findViewById(R.id.btnAttentionState);
            llTTT = itemView.findViewById(R.id.llTTT);
        }
    }
}
