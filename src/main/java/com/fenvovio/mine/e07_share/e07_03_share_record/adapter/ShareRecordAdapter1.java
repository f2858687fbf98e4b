/*
 * Binds ShareRecordBrowse entries to the same mine_item_e07_03 row layout: avatar, level icon,
 * nickname, formatted time, origin building and a follow-state button. setData supplies the list
 * and updateItem swaps single entries. Taps on the follow-state button reach an optional
 * OnItemBtnClick listener together with the row position.
 */
package com.fenvovio.mine.e07_share.e07_03_share_record.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_03_share_record.bean.ShareRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ShareRecordAdapter1 extends RecyclerView.Adapter<ShareRecordAdapter1.ViewHolder> {

    /**
     * Gets the tapped view and the position that was current when the row was bound.
     */
    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position);
    }

    private Context context;
    private LayoutInflater inflater;
    private OnItemBtnClick onItemBtnClick;
    private List<ShareRecordBean.ShareRecordBrowse> mDatas = new ArrayList<>();

    public ShareRecordAdapter1(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Hands out the adapter's own list rather than a copy, so callers can read the entry at a
     * clicked position.
     */
    public List<ShareRecordBean.ShareRecordBrowse> getmDatas() {
        return mDatas;
    }

    /**
     * Stores the given list reference directly and refreshes all rows.
     */
    public void setData(List<ShareRecordBean.ShareRecordBrowse> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    /**
     * Overwrites the entry and notifies with the position as payload. Because only the
     * two-argument onBindViewHolder exists here, the whole row is rebound, follow button included.
     */
    public void updateItem(int position, ShareRecordBean.ShareRecordBrowse shareRecordBrowse){
        mDatas.set(position,shareRecordBrowse);
        notifyItemChanged(position,position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ShareRecordBean.ShareRecordBrowse shareRecordBean = mDatas.get(position);
        // The avatar path is relative and is joined to the server resource base.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + shareRecordBean.getAvatarUri(), holder.imgHeader);
        // The level icon comes from ConvertHelper.getLevelRes, called with 1 and the entry's rank.
        holder.imgLevel.setImageResource(ConvertHelper.getLevelRes(1, shareRecordBean.getRank()));
        holder.tvTitle.setText(shareRecordBean.getNickName());
        // createTime passes through Long.valueOf before DateFormatUtil formats it for display.
        holder.tvTime.setText(DateFormatUtil.parse(Long.valueOf(shareRecordBean.getCreateTime())));
        holder.tvFrom.setText("来自"+shareRecordBean.getBuilding());

        // The link value sets the button state. 0 gives the outlined follow button in
        // color_ff8900, 1 a plain followed label in color_999999, 2 a plain mutual-follow label in
        // color_ff8900, and 9 hides it.
        if (shareRecordBean.getLink() == 0) {
            holder.btnAttentionState.setBackgroundResource(R.drawable.mine_bg_line_orange_r2);
            holder.btnAttentionState.setText("关注TA");
            holder.btnAttentionState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
            holder.btnAttentionState.setVisibility(View.VISIBLE);
        } else if (shareRecordBean.getLink() == 1) {
            // The background is cleared because a recycled holder may still carry the outline from
            // state 0.
            holder.btnAttentionState.setBackground(null);
            holder.btnAttentionState.setText("已关注");
            holder.btnAttentionState.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            holder.btnAttentionState.setVisibility(View.VISIBLE);
        } else if (shareRecordBean.getLink() == 2) {
            holder.btnAttentionState.setBackground(null);
            holder.btnAttentionState.setText("相互关注");
            holder.btnAttentionState.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
            holder.btnAttentionState.setVisibility(View.VISIBLE);
        } else if (shareRecordBean.getLink() == 9) {
            holder.btnAttentionState.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so its captured position belongs to this row.
        // Without a registered listener, taps do nothing.
        holder.btnAttentionState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null)
                    onItemBtnClick.onItemBtnClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.mine_item_e07_03, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        TextView tvTitle;
        ImageView imgLevel;
        RoundedImageView imgHeader;
        TextView tvFrom, tvTime;
        TextView btnAttentionState;

        public ViewHolder(View itemView) {
            super(itemView);
            imgHeader = (RoundedImageView) itemView.findViewById(R.id.imgHeader);
            imgLevel = (ImageView) itemView.findViewById(R.id.imgLevel);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvFrom = (TextView) itemView.findViewById(R.id.tvFrom);
            btnAttentionState = (TextView) itemView.findViewById(R.id.btnAttentionState);
        }
    }

}
