/*
 * Shows a list of answers beneath a fixed header view in a RecyclerView: adapter position 0 is
 * always the header view passed to the constructor, and each later position p binds answer p-1
 * from the list given to setData. Each answer row shows avatar, author, time, text, useful and
 * useless counts, and a nested list of follow-up questions drawn by CommentReplayAdapter. Which
 * action buttons appear depends on the isOwn and isHasBest flags and on whether the answer's
 * author matches the stored user id. Every button and vote tap goes to one OnItemBtnClick callback
 * with the answer index, so a listener is expected to be set through setOnItemBtnClick before rows
 * are tapped.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.divider.HorizontalDividerItemDecoration;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AnswerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:类注意详情回答适配器
 */
public class AskCommentAdapter extends RecyclerView.Adapter<AskCommentAdapter.AskCommentViewHolder> {
    /**
     * Replaced by reference in setData, so the adapter reads the caller's own list.
     */
    private List<AnswerListBean.AnswerBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Reused as the row at position 0; onBindViewHolder never binds it, so its content stays with
     * whoever built it.
     */
    private View headerView;
    /**
     * When true, the follow-up button can show and the answer-again button never does.
     */
    private boolean isOwn = false;
    /**
     * Only read when isOwn is true; it then hides the adopt button on every row.
     */
    private boolean isHasBest = false;

    public AskCommentAdapter(Context context, View headerView) {
        this.context = context;
        this.headerView = headerView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still gives a count of 1 and the header
        // shows; 3 answers give 4 items.
        return mDatas.size() + 1;
    }

    /**
     * Stores the list and both flags together and rebinds all rows, because the flags change
     * button visibility on rows already on screen.
     */
    public void setData(List<AnswerListBean.AnswerBean> mDatas, boolean isOwn, boolean isHasBest) {
        this.mDatas = mDatas;
        this.isOwn = isOwn;
        this.isHasBest = isHasBest;
        notifyDataSetChanged();
    }

    private OnItemBtnClick onItemBtnClick;

    /**
     * One callback shared by all five tappable views of a row; the receiver tells them apart by
     * the view passed, and position is the index into the answer list, not the adapter position.
     */
    public interface OnItemBtnClick {
        void onItemBtnClick(View view, int position);
    }

    public void setOnItemBtnClick(OnItemBtnClick onItemBtnClick) {
        this.onItemBtnClick = onItemBtnClick;
    }

    @Override
    public void onBindViewHolder(AskCommentAdapter.AskCommentViewHolder holder, int position) {
        if (position == 0) {
            return;
        }

        // Shift by one to skip the header: adapter position 2 maps to answer index 1.
        final AnswerListBean.AnswerBean bean = mDatas.get(position - 1);
        // Only answers with follow-up questions show the nested list; otherwise it is set to GONE
        // so it takes no space.
        if (!bean.askList.isEmpty()) {
            holder.recAskAgain.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are set on each bind because holders are recycled
            // between answers with different follow-up lists.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            holder.recAskAgain.setLayoutManager(layoutManager);
            try {
                // Probe for an existing decoration: getItemDecorationAt throws
                // IndexOutOfBoundsException when none is attached, so the divider is added only
                // the first time this holder shows follow-ups and repeated binds do not stack
                // dividers.
                holder.recAskAgain.getItemDecorationAt(0);
            } catch (IndexOutOfBoundsException e) {
                HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                        .sizeResId(R.dimen.dp_5)
                        .colorResId(R.color.color_f7f7f7)
                        .build();
                holder.recAskAgain.addItemDecoration(divider);
            }
            CommentReplayAdapter replayAdapter = new CommentReplayAdapter(context, bean.askList);
            holder.recAskAgain.setAdapter(replayAdapter);
        } else {
            holder.recAskAgain.setVisibility(View.GONE);
        }
        // The avatar path is appended to the server resource base URL before loading.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.avatarUri, holder.imgAskHeader);
        // Shown as "nickname/building".
        holder.tvUserInfo.setText(bean.nickName + "/" + bean.building);
        // replyTime is a numeric string turned into a long before formatting; text that is not a
        // number throws NumberFormatException here.
        holder.tvAskTime.setText(DateFormatUtil.parse(Long.valueOf(bean.replyTime)));
        holder.tvAskAnswerContent.setText(bean.content);
        holder.tvAnswerUseful.setText("有用(" + bean.okNum + ")");
        holder.tvAnswerUseless.setText("无用(" + bean.ngNum + ")");
        // Every button gets an explicit visibility in both branches, since a recycled holder would
        // otherwise keep the previous row's state.
        if (isOwn) {
            holder.btnAskAgain.setVisibility(View.VISIBLE);
            holder.btnAnswerAgain.setVisibility(View.GONE);
            if (isHasBest) {
                holder.btnAdoptAnswer.setVisibility(View.GONE);
            } else {
                holder.btnAdoptAnswer.setVisibility(View.VISIBLE);
            }
        } else {
            holder.btnAskAgain.setVisibility(View.GONE);
            holder.btnAdoptAnswer.setVisibility(View.GONE);
            // Other viewers see the answer-again button only on answers whose author id equals the
            // user id kept in SpUtils.
            if (bean.replyUserId.equals(SpUtils.get("userId", ""))) {
                holder.btnAnswerAgain.setVisibility(View.VISIBLE);
            } else {
                holder.btnAnswerAgain.setVisibility(View.GONE);
            }
        }

        // Listeners are reattached on each bind and capture this bind's position, so the index
        // passed is position - 1 as of binding.
        holder.btnAskAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemBtnClick.onItemBtnClick(v, position - 1);
            }
        });
        holder.btnAnswerAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemBtnClick.onItemBtnClick(v, position - 1);
            }
        });
        holder.btnAdoptAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemBtnClick.onItemBtnClick(v, position - 1);
            }
        });
        holder.tvAnswerUseful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemBtnClick.onItemBtnClick(v, position - 1);
            }
        });
        holder.tvAnswerUseless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemBtnClick.onItemBtnClick(v, position - 1);
            }
        });

        // Must run after the listeners above: setOnClickListener makes a view clickable again, and
        // this call is what turns the vote views unclickable after a vote.
        showUsefulState(holder, bean);
    }

    /**
     * When isClick is 0, both vote views stay tappable with grey text and off icons; any other
     * value locks both and highlights the one chosen by myPoint, where 1 lights useful and any
     * other value lights useless.
     */
    private void showUsefulState(AskCommentViewHolder holder, AnswerListBean.AnswerBean bean) {
        if (bean.isClick == 0) {
            holder.tvAnswerUseful.setClickable(true);
            holder.tvAnswerUseless.setClickable(true);
            holder.tvAnswerUseful.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            // The icon goes in the left drawable slot; the other three slots are cleared with
            // null.
            holder.tvAnswerUseful.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_icon_useful_off), null, null, null);
            holder.tvAnswerUseless.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
            holder.tvAnswerUseless.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_icon_useless_off), null, null, null);
        } else {
            holder.tvAnswerUseful.setClickable(false);
            holder.tvAnswerUseless.setClickable(false);
            if (bean.myPoint == 1) {
                holder.tvAnswerUseful.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
                holder.tvAnswerUseful.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_icon_useful_on), null, null, null);
                holder.tvAnswerUseless.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                holder.tvAnswerUseless.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_icon_useless_off), null, null, null);
            } else {
                holder.tvAnswerUseful.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                holder.tvAnswerUseful.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_icon_useful_off), null, null, null);
                holder.tvAnswerUseless.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
                holder.tvAnswerUseless.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.neighborhoodlife_icon_useless_on), null, null, null);
            }
        }
    }

    @Override
    public AskCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type wraps headerView itself instead of inflating a row; its row fields stay
        // null unless the header holds those ids, and they are never read because position 0 is
        // not bound.
        if (viewType == AppConfig.TYPE_HEADER) {
            return new AskCommentViewHolder(headerView);
        }

        // Passing parent with false gives the row the RecyclerView's layout params while leaving
        // attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_ask_comment, parent, false);
        return new AskCommentViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // 8001: header, 8000: answer item
        if (position == 0) {
            return AppConfig.TYPE_HEADER;
        }
        return AppConfig.TYPE_NORMAL;
    }

    /**
     * Looks up the row views once per inflated view so binds avoid repeated findViewById calls.
     */
    class AskCommentViewHolder extends BaseViewHolder {
        RoundedImageView imgAskHeader;
        TextView tvUserInfo;
        TextView tvAskTime;
        TextView tvAskAnswerContent;
        RecyclerView recAskAgain;
        TextView tvAnswerUseless;
        TextView tvAnswerUseful;
        TextView btnAskAgain;
        TextView btnAnswerAgain;
        TextView btnAdoptAnswer;


        public AskCommentViewHolder(View itemView) {
            super(itemView);
            imgAskHeader = itemView.findViewById(R.id.imgAskHeader);
            tvUserInfo = itemView.findViewById(R.id.tvUserInfo);
            tvAskTime = itemView.findViewById(R.id.tvAskTime);
            tvAskAnswerContent = itemView.findViewById(R.id.tvAskAnswerContent);
            recAskAgain = itemView.findViewById(R.id.recAskAgain);
            tvAnswerUseless = itemView.findViewById(R.id.tvAnswerUseless);
            tvAnswerUseful = itemView.findViewById(R.id.tvAnswerUseful);
            btnAskAgain = itemView.findViewById(R.id.btnAskAgain);
            btnAnswerAgain = itemView.findViewById(R.id.btnAnswerAgain);
            btnAdoptAnswer = itemView.findViewById(R.id.btnAdoptAnswer);
        }
    }
}
