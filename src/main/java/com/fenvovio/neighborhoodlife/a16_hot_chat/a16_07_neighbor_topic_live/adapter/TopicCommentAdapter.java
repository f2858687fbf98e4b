/*
 * Binds a comment feed whose row 0 is a caller-supplied header view; each remaining row shows one
 * comment with author details, counts, a like state and an optional nested reply list. Adapter
 * positions are shifted by one against the data list, so listeners report position minus one as
 * the comment index. Each nested list gets a new CommentReplayAdapter whose expanded state is read
 * from and written to TopicLiveActivity.openList by replyId, so an expanded reply list stays
 * expanded after its row is rebound. Taps on the menu, reply count, like area and avatar all go to
 * one OnItemBtnClick, which tells them apart by the view it receives.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.divider.HorizontalDividerItemDecoration;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.ui.TopicLiveActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends RecyclerView.Adapter<TopicCommentAdapter.GoodsCommentViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;
    private OnItem2ClickListener mItem2ClickListener;
    private OnItemBtnClick onItemBtnClick;

    private List<TopicCommentListBean.GoodsCommentBean> mDatas = new ArrayList<>();;

    /**
     * The single header view is returned for row 0 and reused rather than inflated.
     */
    private View headerView;

    public TopicCommentAdapter(Context context, View view) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        headerView = view;
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header, so an empty list still yields one row.
        return mDatas.size() + 1;
    }

    /**
     * Replaces the list reference and redraws all rows; later binds read straight from the passed
     * list.
     */
    public void setData(List<TopicCommentListBean.GoodsCommentBean> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItem2ClickListener(OnItem2ClickListener listener) {
        mItem2ClickListener = listener;
    }

    public void setOnItemBtnClick(OnItemBtnClick listener) {
        onItemBtnClick = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsCommentViewHolder holder, final int position) {
        // Row 0 is the header, which has no comment data to bind.
        if (position == 0) {
            return;
        }
        final int index = position - 1;
        final TopicCommentListBean.GoodsCommentBean item = mDatas.get(position - 1);
        if (!item.retList.isEmpty()) {
            holder.recCommentReplay.setVisibility(View.VISIBLE);

            // Holders are recycled, so the layout manager and reply adapter are set up again on
            // every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.recCommentReplay.setLayoutManager(layoutManager);

            // getItemDecorationAt(0) throws when no decoration is attached yet. This adds the
            // divider only on the first bind of this nested list, instead of stacking another
            // divider on every rebind.
            try {
                holder.recCommentReplay.getItemDecorationAt(0);
            } catch (IndexOutOfBoundsException exception) {
                HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                        .sizeResId(R.dimen.dp_5).colorResId(R.color.color_f7f7f7).build();
                holder.recCommentReplay.addItemDecoration(divider);
            }

            // The expanded state comes from the shared openList keyed by replyId, not from the
            // holder.
            final CommentReplayAdapter adapter = new CommentReplayAdapter(context,
                    TopicLiveActivity.openList.contains(item.replyId), item.retList);

            adapter.setOnItemClickListener(new CommentReplayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position2, boolean isMore) {
                    // The more row expands this reply list in place and records the replyId so
                    // later binds open it too. Any other reply row goes to mItem2ClickListener
                    // with the comment index and reply row: bind position 3 and reply row 1 give
                    // (view, 2, 1).
                    if (isMore) {
                        adapter.setOpen(true);
                        TopicLiveActivity.openList.add(item.replyId);
                    } else {
                        mItem2ClickListener.onItem2Click(view, position - 1, position2);
                    }
                }
            });

            holder.recCommentReplay.setAdapter(adapter);
        } else {
            holder.recCommentReplay.setVisibility(View.GONE);
        }
        // The avatar path is appended to the server resource URL base as is.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.replyAvatarUri, holder.imgUserHeader);
        holder.imgUserLevel.setImageResource(ConvertHelper.getLevelRes(1, item.replyrank));
        holder.tvUserNickname.setText(item.replyName);
        holder.tvUserBuildingNO.setText(item.replybuilding);
        holder.tvPublishTime.setText(DateFormatUtil.parse(Long.valueOf(item.replyTime)));
        holder.tvCommentContent.setText(item.replyContent);
        holder.tvReplayNum.setText(item.replySubNum + "");
        holder.tvFavourNum.setText(item.commentsPoint + "");

        // All four click targets pass the same comment index, and the receiver distinguishes them
        // by the view.
        holder.tvCommentItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(v, index);
                }
            }
        });

        holder.tvReplayNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(v, index);
                }
            }
        });

        holder.llFavour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(v, index);
                }
            }
        });

        holder.imgUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(v, index);
                }
            }
        });

        // When isLike is 0, the like area is not clickable and shows the on icon with an orange
        // count. Any other value leaves it clickable with the off icon and a grey count. Both
        // branches set all three properties, so a recycled holder keeps nothing from its previous
        // row.
        if (item.isLike == 0) {
            holder.llFavour.setClickable(false);
            holder.imgFavour.setImageResource(R.drawable.neighborhoodlife_icon_favour_on);
            holder.tvFavourNum.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        } else {
            holder.llFavour.setClickable(true);
            holder.imgFavour.setImageResource(R.drawable.neighborhoodlife_icon_favour_off);
            holder.tvFavourNum.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        // The item menu is hidden when the comment's reUserId equals the userId stored in SpUtils,
        // which falls back to an empty string.
        if (item.reUserId.equals(SpUtils.get("userId", ""))) {
            holder.tvCommentItemMenu.setVisibility(View.GONE);
        } else {
            holder.tvCommentItemMenu.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public GoodsCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header type wraps the shared header view; every other row inflates a fresh comment
        // layout.
        if (viewType == AppConfig.TYPE_HEADER) {
            return new GoodsCommentViewHolder(headerView);
        }
        View itemView = inflater.inflate(R.layout.neighborhoodlife_item_goods_comment, parent, false);
        return new GoodsCommentViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return AppConfig.TYPE_HEADER;
        } else {
            return AppConfig.TYPE_NORMAL;
        }
    }

    class GoodsCommentViewHolder extends BaseViewHolder implements View.OnClickListener {

        RecyclerView recCommentReplay;
        RoundedImageView imgUserHeader;
        ImageView imgUserLevel;
        TextView tvUserNickname;
        TextView tvUserBuildingNO;
        TextView tvPublishTime;
        TextView tvCommentItemMenu;
        TextView tvCommentContent;
        TextView tvReplayNum;
        ImageView imgFavour;
        TextView tvFavourNum;
        LinearLayout llFavour;
        LinearLayout llActionBar;

        public GoodsCommentViewHolder(View itemView) {
            super(itemView);
            recCommentReplay = (RecyclerView) itemView.findViewById(R.id.recCommentReplay);
            imgUserHeader = (RoundedImageView) itemView.findViewById(R.id.imgUserHeader);
            imgUserLevel = (ImageView) itemView.findViewById(R.id.imgUserLevel);
            tvUserNickname = (TextView) itemView.findViewById(R.id.tvUserNickname);
            tvUserBuildingNO = (TextView) itemView.findViewById(R.id.tvUserBuildingNO);
            tvPublishTime = (TextView) itemView.findViewById(R.id.tvPublishTime);
            tvCommentItemMenu = (TextView) itemView.findViewById(R.id.tvCommentItemMenu);
            tvCommentContent = (TextView) itemView.findViewById(R.id.tvCommentContent);
            tvReplayNum = (TextView) itemView.findViewById(R.id.tvReplayNum);
            imgFavour = (ImageView) itemView.findViewById(R.id.imgFavour);
            tvFavourNum = (TextView) itemView.findViewById(R.id.tvFavourNum);
            llFavour = (LinearLayout) itemView.findViewById(R.id.llFavour);
            llActionBar = (LinearLayout) itemView.findViewById(R.id.llActionBar);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // Subtracts one to turn the layout position into a comment index. The header
                // holder registers this listener too, so a click on it reports -1.
                mItemClickListener.onItemClick(view, getLayoutPosition() - 1);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItem2ClickListener {
        void onItem2Click(View view, int position, int position2);
    }

    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position);
    }
}
