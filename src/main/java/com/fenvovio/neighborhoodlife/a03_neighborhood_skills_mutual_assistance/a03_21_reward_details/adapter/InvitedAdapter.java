/*
 * Shows invited users between a header view and a footer view that the caller supplies. Positions
 * are laid out as 0 for the header, 1..n for data and n+1 for the footer, so a data index is
 * always position minus one. Only normal rows are bound. For each one the avatar, nickname,
 * building, skills and level icon are filled in, and the attention button is hidden when the
 * entry's userId matches the "userId" stored in SpUtils. Both the row and the button report the
 * same data index to one listener, which must tell them apart by the View it receives.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.bean.RewardBean;

import java.util.ArrayList;
import java.util.List;

public class InvitedAdapter extends RecyclerView.Adapter<InvitedAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Must not be null after setData, since getItemCount adds 2 to its size.
     */
    private List<RewardBean.Invited> mDatas = new ArrayList<>();
    private Context context;
    private OnItemBtnClickListener adapterListener;
    private View headerView;
    private View footerView;

    //需要额外的两个view

    @Override
    public int getItemCount() {
        //多增加两个位置的长度(头尾)
        return mDatas.size() + 2;
    }

    /**
     * Example with 3 invited users: the count is 5, so position 0 is the header, positions 1 to 3
     * are normal rows and position 4 is the footer. With an empty list there are only positions 0
     * and 1.
     */
    @Override
    public int getItemViewType(int position) {
        //给头和尾巴指定type类型为8001头和8002为尾巴
        if (position == 0) {
            return AppConfig.TYPE_HEADER;
        }
        if (position == mDatas.size() + 1) {
            return AppConfig.TYPE_FOOTER;
        }
        return AppConfig.TYPE_NORMAL;
    }

    /**
     * The header and footer Views are handed directly to ViewHolder in onCreateViewHolder, not
     * inflated, so their content is managed by the caller.
     */
    public InvitedAdapter(Context context, View headerView, View footerView) {
        this.context = context;
        this.headerView = headerView;
        this.footerView = footerView;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<RewardBean.Invited> datas) {
        mDatas = datas;
        this.notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    /**
     * Header and footer rows fall through without any binding.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == AppConfig.TYPE_NORMAL) {
            // Converts the adapter position to the list index, for example position 1 gives data
            // index 0.
            final int realPosition = position - 1;
            RewardBean.Invited invited = mDatas.get(realPosition);
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + invited.avatarUri, holder.imgHeader);
            holder.tvNickName.setText(invited.nickName);
            holder.tvBuildingNO.setText(invited.building);
            holder.tvSkills.setText(invited.skills);
            // The level icon comes from ConvertHelper.getLevelRes, called with a fixed first
            // argument of 0 and the user's rank.
            holder.imgLevel.setImageResource(ConvertHelper.getLevelRes(0, invited.rank));

            // invited.userId is dereferenced here, so every entry needs a non-null userId. The
            // stored id defaults to "" when absent.
            if (invited.userId.equals(SpUtils.get("userId", ""))) {
                holder.btnAttentionState.setVisibility(View.GONE);
            } else {
                holder.btnAttentionState.setVisibility(View.VISIBLE);
            }

            // realPosition is a data index, not an adapter position, so the listener can index the
            // same list directly.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (adapterListener != null) {
                        adapterListener.onItemBtnClick(view, realPosition);
                    }
                }
            });

            // Reports the same index as the row click, and the clicked View is the only way to
            // tell a button tap from a row tap.
            holder.btnAttentionState.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (adapterListener != null) {
                        adapterListener.onItemBtnClick(view, realPosition);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header and footer holders still run the ViewHolder field lookups, but
        // onBindViewHolder never touches those fields for these types.
        if (viewType == AppConfig.TYPE_HEADER) {
            return new ViewHolder(headerView);
        }
        if (viewType == AppConfig.TYPE_FOOTER) {
            return new ViewHolder(footerView);
        }
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a03_21_invited, parent, false);
        return new ViewHolder(view);
    }

    /**
     * One holder class serves all three view types.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RoundedImageView imgHeader;
        ImageView imgLevel;
        TextView tvNickName;
        TextView tvBuildingNO;
        TextView tvSkills;
        TextView btnAttentionState;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            imgHeader = itemView.findViewById(R.id.imgHeader);
            imgLevel = itemView.findViewById(R.id.imgLevel);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            tvBuildingNO = itemView.findViewById(R.id.tvBuildingNO);
            tvSkills = itemView.findViewById(R.id.tvSkills);
            btnAttentionState = view.findViewById(R.id.btnAttentionState);
        }
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }
}
