/*
 * Shows the replies under one comment as a nested list that starts collapsed to at most three rows
 * and can be expanded to show all of them. Each reply is drawn as coloured markup text. In a
 * collapsed list, the third row swaps its reply for a label giving the total count. Clicks report
 * the row and whether it was that label, and the owner expands the list by calling setOpen(true),
 * which rebinds every row.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicCommentListBean;

import java.util.ArrayList;
import java.util.List;

public class CommentReplayAdapter extends RecyclerView.Adapter<CommentReplayAdapter.CommentReplayViewHolder> {

    private static final String COLOR = "#FF8900";

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;

    private List<TopicCommentListBean.CommentReplayBean> mDatas = new ArrayList<>();;

    private boolean isOpen = false;

    /**
     * The list is stored by reference, so this adapter reads the caller's list directly; isOp sets
     * the initial expanded state.
     */
    public CommentReplayAdapter(Context context, boolean isOp, List<TopicCommentListBean.CommentReplayBean> list) {
        this.context = context;
        isOpen = isOp;
        mDatas = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (isOpen) {
            return mDatas.size();
        } else {
            if (mDatas.size() > 2) {
                return 3;
            } else {
                return mDatas.size();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOpen(boolean open) {
        isOpen = open;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CommentReplayViewHolder holder, int position) {
        TopicCommentListBean.CommentReplayBean bean = mDatas.get(position);
        Spanned text;
        // Without a sub user the line reads as name, full-width colon, content. Otherwise it names
        // both users around the reply word. Names are orange and content is dark grey.
        if (TextUtils.isEmpty(bean.subUserId)) {
            text = CustomHtml.fromHtml("<font color = '#ff8900'>" + bean.retUserName + "："
                    + "</font>"
                    + "<font color = '#333333'>" + bean.content + "</font>");
        } else {
            text = CustomHtml.fromHtml("<font color = '#ff8900'>" + bean.retUserName + "</font>"
                    + "\t<font color = '#333333'>回复</font>\t"
                    + "<font color = '#ff8900'>" + bean.subUserName + "：" + "</font>"
                    + "\t<font color = '#333333'>" + bean.content + "</font>");
        }
        holder.tvReplay.setText(text);
        // A collapsed list of more than two uses row 2 for the count label instead of its reply,
        // so 5 replies show the label with 5. The else branch resets both visibilities because a
        // recycled holder may still carry the label state.
        if (!isOpen && mDatas.size() > 2 && position == 2) {
            holder.tvMoreReplay.setVisibility(View.VISIBLE);
            holder.tvReplay.setVisibility(View.GONE);
            holder.tvMoreReplay.setText("共" + mDatas.size() + "条回复");
        } else {
            holder.tvMoreReplay.setVisibility(View.GONE);
            holder.tvReplay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CommentReplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.neighborhoodlife_item_goods_comment_replay, parent, false);
        return new CommentReplayViewHolder(itemView);
    }

    class CommentReplayViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView tvReplay;
        TextView tvMoreReplay;

        public CommentReplayViewHolder(View itemView) {
            super(itemView);
            tvReplay = (TextView) itemView.findViewById(R.id.tvReplay);
            tvMoreReplay = (TextView) itemView.findViewById(R.id.tvMoreReplay);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getLayoutPosition(),
                        !isOpen && getLayoutPosition() == 2);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isMore);
    }
}
