/*
 * Lists the members of a group order, one row each with avatar, rank badge, nickname, optional
 * floor tag, join time and order count. setData swaps in the caller's list and refreshes
 * everything, and clear empties the held list in place. Tapping a row's avatar hands that member's
 * user id to CommonToPersonalIndexUtils.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean.SpellBean;

import java.util.ArrayList;
import java.util.List;

public class SpellDetailsAdapter extends RecyclerView.Adapter<SpellDetailsAdapter.SuperCircleViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty; setData replaces it with the caller's list, and null is allowed, giving zero
     * rows.
     */
    private List<SpellBean.MemberListBean> mData = new ArrayList<>();

    public SpellDetailsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override

    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<SpellBean.MemberListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SuperCircleViewHolder holder, int position) {

        if (mData.size() > 0) {
            SpellBean.MemberListBean memberListBean = mData.get(position);
            // The avatar path is appended to the server resource base URL before loading.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + memberListBean.getAvatarUri(), holder.iv_head_img);
            // RankUtils maps the member's rank to a drawable id for the badge.
            holder.iv_level.setImageResource(RankUtils.getInstance().getImage(memberListBean.getRank()));
            holder.tv_nickname.setText(memberListBean.getNickName());

            String floor = memberListBean.getFloor();
            // Both branches set visibility, since a recycled row may still hold the previous
            // member's hidden or shown tag.
            if (TextUtils.isEmpty(floor)) {
                holder.tv_build_num.setVisibility(View.GONE);
            } else {
                holder.tv_build_num.setVisibility(View.VISIBLE);
                holder.tv_build_num.setText(floor);
                // The literal 其他社区 (other community) gets a yellow background, and any other
                // non-empty floor gets the default one, which also resets a recycled yellow row.
                if ("其他社区".equals(floor)) {
                    holder.tv_build_num.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
                } else {
                    holder.tv_build_num.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
                }
            }

            holder.tv_time.setText(DateFormatUtil.parse(memberListBean.getUnionTime()));
            // The count is shown with the 单 suffix, so a member with 3 shows 3单.
            holder.tv_common_btn.setText(memberListBean.getNum() + "单");
            // A fresh listener is set on each bind, so a recycled avatar opens the user bound to
            // it now, not the one it showed before.
            holder.iv_head_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonToPersonalIndexUtils.getInstance().go(memberListBean.getUserId());
                }
            });
        }

    }

    @Override
    public SuperCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_spell_details, parent, false);
        return new SuperCircleViewHolder(view);
    }


    /**
     * Caches the row's six views once per inflated row so binds skip findViewById.
     */
    public class SuperCircleViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head_img;
        ImageView iv_level;
        TextView tv_nickname;
        TextView tv_build_num;
        TextView tv_time;
        TextView tv_common_btn;

        public SuperCircleViewHolder(View itemView) {
            super(itemView);
            iv_head_img = itemView.findViewById(R.id.iv_head_img);
            iv_level = itemView.findViewById(R.id.iv_level);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_build_num = itemView.findViewById(R.id.tv_build_num);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_common_btn = itemView.findViewById(R.id.tv_common_btn);
        }
    }

}
