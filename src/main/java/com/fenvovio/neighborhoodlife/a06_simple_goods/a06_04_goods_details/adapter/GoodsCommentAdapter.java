/*
 * Feeds a RecyclerView with one caller-supplied header view followed by one row per comment, and
 * each row can hold a nested list of replies. Callers pass the header to the constructor, push
 * comments through setData and register up to three callbacks. onBindViewHolder maps adapter
 * position p to mDatas index p - 1, fills the row and wires click listeners that report that
 * index. Which reply lists are expanded is kept in GoodsDetailsActivity.openList, keyed by
 * replyId, so a row that is bound again starts its reply adapter in the same state.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.adapter;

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
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsCommentListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.ui.GoodsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.GoodsCommentViewHolder> {

    /**
     * Holds comments only, not the header, so every count and index in this adapter is offset by
     * one.
     */
    private List<GoodsCommentListBean.GoodsCommentBean> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Used as the single holder for position 0; onBindViewHolder never fills it.
     */
    private View headerView;

    public GoodsCommentAdapter(Context context, View headerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.headerView = headerView;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: three comments give a count of 4, and position 0 is never
        // backed by mDatas.
        return mDatas.size() + 1;
    }

    public void setData(List<GoodsCommentListBean.GoodsCommentBean> datas) {
        // Keeps the caller's list itself rather than a copy, so later changes to it appear only
        // after another notify call; a null list would make getItemCount throw.
        this.mDatas = datas;
        GoodsCommentAdapter.this.notifyDataSetChanged();
    }

    /**
     * One callback is shared by the menu, reply count, favour row and avatar; the receiver tells
     * them apart by the View argument.
     */
    private OnItemBtnClick onItemBtnClick;
    private OnItemClickListener mItemClickListener;//Item点击监听
    /**
     * Receives taps on a reply inside a comment's nested list; it has to be registered before
     * replies can be tapped, because that call is not guarded.
     */
    private OnItem2ClickListener mItem2ClickListener;

    @Override
    public void onBindViewHolder(@NonNull GoodsCommentViewHolder holder, int position) {
        // The header holder stays as built. For the rest, position 1 reads mDatas index 0,
        // position 2 reads index 1, and so on.
        if (position == 0) return;
        final GoodsCommentListBean.GoodsCommentBean item = mDatas.get(position - 1);
        // retList must be non-null; an empty list hides the nested RecyclerView entirely.
        if (!item.retList.isEmpty()) {
            holder.recCommentReplay.setVisibility(View.VISIBLE);
            // A new layout manager and a new reply adapter are set on every bind because the
            // holder may be recycled from another comment.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.recCommentReplay.setLayoutManager(manager);
            // add the divider only once, when the list has no decoration yet
            try {
                // Holders are recycled, so without this probe each rebind would stack one more
                // divider. getItemDecorationAt throws IndexOutOfBoundsException while the list has
                // none.
                holder.recCommentReplay.getItemDecorationAt(0);
            } catch (IndexOutOfBoundsException e) {
                HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                        .sizeResId(R.dimen.dp_5)
                        .colorResId(R.color.color_f7f7f7)
                        .build();
                holder.recCommentReplay.addItemDecoration(divider);
            }
            // The second argument is whether this comment's replyId was expanded earlier, so the
            // nested list opens or collapses to match.
            final CommentReplayAdapter adapter = new CommentReplayAdapter(context, GoodsDetailsActivity.openList.contains(item.replyId), item.retList);
            adapter.setOnItemClickListener(new CommentReplayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position2, boolean more) {
                    // A tap on the 'more' entry expands the list in place and records the replyId,
                    // so later binds recreate it expanded. Any other tap is forwarded with the
                    // comment index and the reply index.
                    if (more) {
                        adapter.setOpen(true);
                        GoodsDetailsActivity.openList.add(item.replyId);
                    } else {
                        mItem2ClickListener.onItem2Click(view, position - 1, position2);
                    }
                }
            });
            holder.recCommentReplay.setAdapter(adapter);
        } else {
            holder.recCommentReplay.setVisibility(View.GONE);
        }
        // Avatar paths are relative and are joined onto SERVER_RESOURCE_URL before loading.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.replyAvatarUri, holder.imgUserHeader);
        // ConvertHelper turns the rank into a drawable resource id for the level badge.
        int userLevel = ConvertHelper.getLevelRes(1, item.replyrank);
        holder.imgUserLevel.setImageResource(userLevel);
        holder.tvUserNickname.setText(item.replyName);
        holder.tvUserBuildingNO.setText(item.replybuilding);
        holder.tvPublishTime.setText(DateFormatUtil.parse(Long.valueOf(item.replyTime)));
        holder.tvCommentContent.setText(item.replyContent);
        // Concatenating with an empty string turns the ints into text; a bare int passed to
        // setText would be read as a string resource id.
        holder.tvReplayNum.setText("" + item.replySubNum);
        holder.tvFavourNum.setText("" + item.commentsPoint);

        // Each listener captures this bind's position and reports position - 1, the mDatas index.
        holder.tvCommentItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(view, position - 1);
                }
            }
        });
        holder.tvReplayNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(view, position - 1);
                }
            }
        });
        holder.llFavour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(view, position - 1);
                }
            }
        });
        holder.imgUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick != null) {
                    onItemBtnClick.onItemBtnClick(v, position - 1);
                }
            }
        });
        // This block has to run after setOnClickListener, because setting a listener makes a view
        // clickable again, so setClickable(false) only holds when it comes later. When isLike is 0
        // the favour row shows the 'on' icon with color_ff8900 text and ignores taps. Any other
        // value shows the 'off' icon with color_999999 text and accepts taps.
        if (item.isLike == 0) {
            holder.llFavour.setClickable(false);
            holder.imgFavour.setImageResource(R.drawable.neighborhoodlife_icon_favour_on);
            holder.tvFavourNum.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        } else {
            holder.llFavour.setClickable(true);
            holder.imgFavour.setImageResource(R.drawable.neighborhoodlife_icon_favour_off);
            holder.tvFavourNum.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }
        // The menu is hidden on the current user's own comments, matched against the userId stored
        // through SpUtils; reUserId must be non-null.
        if (item.reUserId.equals(SpUtils.get("userId", ""))) {
            holder.tvCommentItemMenu.setVisibility(View.GONE);
        } else {
            holder.tvCommentItemMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Item按钮事件 接口
     *
     * @param onItemBtnClick 点击按钮回调
     */
    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    /**
     * @param mItemClickListener 设置Item监听接口
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItem2ClickListener(OnItem2ClickListener mItem2ClickListener) {
        this.mItem2ClickListener = mItem2ClickListener;
    }

    @NonNull
    @Override
    public GoodsCommentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only TYPE_HEADER gets the shared headerView; every other type inflates a fresh comment
        // row.
        if (i == AppConfig.TYPE_HEADER) {
            return new GoodsCommentViewHolder(headerView);
        }
        View view = inflater.inflate(R.layout.neighborhoodlife_item_goods_comment, viewGroup, false);
        return new GoodsCommentViewHolder(view);
    }

    // 8001: header view at position 0, 8000: comment item
    @Override
    public int getItemViewType(int position) {
        // Ties the header type to position 0, which matches the offset used in getItemCount and
        // onBindViewHolder.
        return position == 0 ? AppConfig.TYPE_HEADER : AppConfig.TYPE_NORMAL;
    }

    /**
     * Looks up every row widget by id. For the header holder these lookups run against headerView,
     * and the results are never used because binding skips position 0.
     */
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

        public GoodsCommentViewHolder(View view) {
            super(view);
            recCommentReplay = (RecyclerView) view.findViewById(R.id.recCommentReplay);

            imgUserHeader = (RoundedImageView) view.findViewById(R.id.imgUserHeader);
            imgUserLevel = (ImageView) view.findViewById(R.id.imgUserLevel);
            tvUserNickname = (TextView) view.findViewById(R.id.tvUserNickname);
            tvUserBuildingNO = (TextView) view.findViewById(R.id.tvUserBuildingNO);
            tvPublishTime = (TextView) view.findViewById(R.id.tvPublishTime);
            tvCommentItemMenu = (TextView) view.findViewById(R.id.tvCommentItemMenu);

            tvCommentContent = (TextView) view.findViewById(R.id.tvCommentContent);

            tvReplayNum = (TextView) view.findViewById(R.id.tvReplayNum);

            imgFavour = (ImageView) view.findViewById(R.id.imgFavour);
            tvFavourNum = (TextView) view.findViewById(R.id.tvFavourNum);
            llFavour = (LinearLayout) view.findViewById(R.id.llFavour);

            llActionBar = (LinearLayout) view.findViewById(R.id.llActionBar);

            // The whole row is clickable, including the header, whose clicks reach
            // mItemClickListener as position -1.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition() - 1 converts the position at click time into the mDatas
                // index.
                mItemClickListener.onItemClick(v, getLayoutPosition() - 1);
            }
        }
    }

    /**
     * Receives taps on the menu, reply count, favour row or avatar, together with the comment's
     * mDatas index.
     */
    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position);
    }

    /**
     * Item监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItem2ClickListener {
        /**
         * position is the comment's mDatas index; position2 is the reply index as passed back by
         * CommentReplayAdapter.
         */
        void onItem2Click(View view, int position, int position2);
    }

}
