/*
 * Lists a topic's comments below a header view that sits at adapter position 0. Adapter position p
 * therefore maps to mDatas index p-1, and every callback receives p-1. A comment with replies gets
 * a nested CommentReplayAdapter, and whether it is expanded is read from and added to the static
 * collection TopicDetailsActivity.openList, keyed by replyId. Taps on the menu, the reply count,
 * the like area and the avatar all go to OnItemBtnClick, which tells them apart by the view. Reply
 * rows report to OnItem2ClickListener, and the whole row reports to OnItemClickListener.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.adapter;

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
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.ui.TopicDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends RecyclerView.Adapter<TopicCommentAdapter.GoodsCommentViewHolder> {

    private OnItemClickListener mItemClickListener;
    private OnItem2ClickListener mItem2ClickListener;
    private Context context;
    /**
     * Comments only, without the header; setData replaces the list by reference, and it must not
     * be null because getItemCount reads its size.
     */
    private List<TopicCommentListBean.GoodsCommentBean> mDatas=new ArrayList<>();
    private LayoutInflater inflater;
    private View headerView;

    public TopicCommentAdapter(Context context, View headerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.headerView = headerView;
    }

    /**
     * Adds one row for the header, so an empty list still produces one row that shows only the
     * header.
     */
    @Override
    public int getItemCount() {
        // 设置header页面
        return mDatas.size() + 1;
    }

    public void setData(List<TopicCommentListBean.GoodsCommentBean> datas){
        this.mDatas=datas;
        notifyDataSetChanged();
    }
    public interface OnItem2ClickListener {
        void onItem2Click(View v, int position,int replayPosition);
    }

    public void setOnItem2ClickListener(OnItem2ClickListener onItem2lisenter) {
        this.mItem2ClickListener = onItem2lisenter;
    }

    public interface OnItemBtnClick{
        void onItemBtnClick(View v, int position);
    }

    private OnItemBtnClick onItemBtnClick;
    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick){
        this.onItemBtnClick = onItemBtnClick;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemlisenter) {
        this.mItemClickListener = onItemlisenter;
    }


    @Override
    public void onBindViewHolder(@NonNull GoodsCommentViewHolder holder, int position) {

        // header页面特殊处理
        if (position == 0) {
            // The header row keeps whatever content the caller put into headerView.
            return;
        }

        final TopicCommentListBean.GoodsCommentBean item = mDatas.get(position -1);
        // retList must not be null here.
        if (!item.retList.isEmpty()) {
            //存在子评论，展示子评论
            holder.recCommentReplay.setVisibility(View.VISIBLE);
            // The nested list needs its own layout manager each time it is bound.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            holder.recCommentReplay.setLayoutManager(linearLayoutManager);

            // getItemDecorationAt(0) throws IndexOutOfBoundsException while the nested list has no
            // decoration yet. So the divider is added once per view rather than again on every
            // rebind of a recycled holder.
            try {
                holder.recCommentReplay.getItemDecorationAt(0);
            } catch (IndexOutOfBoundsException e) {
                HorizontalDividerItemDecoration mDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                        .sizeResId(R.dimen.dp_5)
                        .colorResId(R.color.color_f7f7f7)
                        .build();
                holder.recCommentReplay.addItemDecoration(mDividerItemDecoration);
            }


            // A fresh nested adapter is made on each bind; it starts expanded if this comment's
            // replyId was opened before.
            final CommentReplayAdapter adapter = new CommentReplayAdapter(context, TopicDetailsActivity.openList.contains(item.replyId), item.retList);
            adapter.setOnItemClickListener(new CommentReplayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position2,boolean isOpen) {
                    // isOpen here means "the counter row was tapped". The code expands the list
                    // and remembers the replyId; any other tap is passed on with the comment index
                    // and the reply row.
                    if (isOpen) {
                        adapter.setOpen(true);
                        TopicDetailsActivity.openList.add(item.replyId);

                    } else {
                        // There is no null check, so setOnItem2ClickListener must be called before
                        // any reply row can be tapped.
                        mItem2ClickListener.onItem2Click(view, position - 1,position2);

                    }
                }
            });
            holder.recCommentReplay.setAdapter(adapter);

        } else {
            holder.recCommentReplay.setVisibility(View.GONE);
        }

        // The avatar path is relative; the server resource base URL is put in front of it.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.replyAvatarUri, holder.imgUserHeader);

        holder.imgUserLevel.setImageResource(ConvertHelper.getLevelRes(1, item.replyrank));
        holder.tvUserNickname.setText(item.replyName);
        holder.tvUserBuildingNO.setText(item.replybuilding);
        // replyTime must be a numeric string; Long.valueOf throws NumberFormatException otherwise.
        holder.tvPublishTime.setText(DateFormatUtil.parse(Long.valueOf(item.replyTime)));
        holder.tvCommentContent.setText(item.replyContent);
        holder.tvReplayNum.setText(item.replySubNum + "");
        holder.tvFavourNum.setText(item.commentsPoint + "");



        // All four listeners pass the same comment index; the receiver tells the source apart by
        // v.
        holder.tvCommentItemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick!=null){
                    onItemBtnClick.onItemBtnClick(v,position -1);
                }
            }
        });

        holder.tvReplayNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick!=null){
                    onItemBtnClick.onItemBtnClick(v,position -1);
                }
            }
        });
        holder.llFavour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick!=null){
                    onItemBtnClick.onItemBtnClick(v,position -1);
                }
            }
        });

        holder.imgUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClick!=null){
                    onItemBtnClick.onItemBtnClick(v,position -1);
                }
            }
        });

        // isLike 0 shows the "on" icon and an orange count; any other value shows "off" and a grey
        // count.
        if (item.isLike == 0) {
            // This must come after setOnClickListener on llFavour, because setting a click
            // listener makes the view clickable again.
            holder.llFavour.setClickable(false);
            holder.imgFavour.setImageResource(R.drawable.neighborhoodlife_icon_favour_on);
            holder.tvFavourNum.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
        } else {
            holder.llFavour.setClickable(true);
            holder.imgFavour.setImageResource(R.drawable.neighborhoodlife_icon_favour_off);
            holder.tvFavourNum.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }

        // The menu is hidden on the current user's own comments; reUserId must not be null.
        if (item.reUserId.equals(SpUtils.get("userId",""))){
            holder.tvCommentItemMenu.setVisibility(View.GONE);
        }else {
            holder.tvCommentItemMenu.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public GoodsCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only position 0 gets the header type, and the one caller-supplied headerView serves as
        // its item view.
        if (viewType == AppConfig.TYPE_HEADER) {
            return new GoodsCommentViewHolder(headerView);
        } else {
            View view = inflater.inflate(R.layout.neighborhoodlife_item_goods_comment, parent, false);
            return new GoodsCommentViewHolder(view);
        }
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

            recCommentReplay = itemView.findViewById(R.id.recCommentReplay);
            imgUserHeader = itemView.findViewById(R.id.imgUserHeader);
            imgUserLevel = itemView.findViewById(R.id.imgUserLevel);
            tvUserNickname = itemView.findViewById(R.id.tvUserNickname);
            tvUserBuildingNO = itemView.findViewById(R.id.tvUserBuildingNO);
            tvPublishTime = itemView.findViewById(R.id.tvPublishTime);
            tvCommentItemMenu = itemView.findViewById(R.id.tvCommentItemMenu);
            tvCommentContent = itemView.findViewById(R.id.tvCommentContent);
            tvReplayNum = itemView.findViewById(R.id.tvReplayNum);
            imgFavour = itemView.findViewById(R.id.imgFavour);
            tvFavourNum = itemView.findViewById(R.id.tvFavourNum);
            llFavour = itemView.findViewById(R.id.llFavour);
            llActionBar = itemView.findViewById(R.id.llActionBar);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Subtracting one skips the header; a tap on the header itself would report -1.
            if (mItemClickListener != null) {
                //注意第一页的header
                mItemClickListener.onItemClick(v, getLayoutPosition() - 1);
            }
        }
    }
}
