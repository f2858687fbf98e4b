/*
 * Renders the replies to one comment as coloured HTML lines. Until the adapter is opened, it shows
 * at most three rows, and the third row is replaced by a "total replies" counter. getItemCount and
 * onBindViewHolder both read the isOpen flag and the list size, so their conditions must stay in
 * step. A row click reports its layout position and whether it hit that counter, and the listener
 * then expands the list through setOpen.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.adapter;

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
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicCommentListBean;

import java.util.ArrayList;
import java.util.List;

public class CommentReplayAdapter extends RecyclerView.Adapter<CommentReplayAdapter.CommentReplayViewHolder> {


    private Context context;
    private List<TopicCommentListBean.CommentReplayBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * When true, every reply is shown; it changes only through the constructor and setOpen.
     */
    private boolean isOpen = false;
    private OnItemClickListener mItemClickListener;

    private static final String COLOR = "#FF8900";

    public interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isOpen);
    }


    public CommentReplayAdapter(Context context, boolean isOpen, List<TopicCommentListBean.CommentReplayBean> mDatas) {
        this.context = context;
        this.isOpen = isOpen;
        // The caller's list is kept, not copied, and must not be null because getItemCount calls
        // size() on it.
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Example: with 5 replies and the list collapsed, 3 rows are shown; with 2 replies, 2 rows are
     * shown and there is no counter.
     */
    @Override
    public int getItemCount() {

        // 展开未限制项数
        if (isOpen) {
            return mDatas.size();
        }
        // 如果长度大于2
        if (mDatas.size() > 2) {
            //显示限制长度
            return 3;
        }
        // 没有长度或者小于长度
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemlisenter) {
        this.mItemClickListener = onItemlisenter;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(CommentReplayViewHolder holder, int position) {
        TopicCommentListBean.CommentReplayBean commentReplayBean = mDatas.get(position);
        Spanned spanned;
        // Without subUserId the line reads "name：content"; with it, it reads "name 回复
        // subName：content". Names are orange and the text is grey.
        if (TextUtils.isEmpty(commentReplayBean.subUserId)) {
            spanned = CustomHtml.fromHtml("<font color = '#ff8900'>" + commentReplayBean.retUserName + "："
                    + "</font><font color = '#333333'>" + commentReplayBean.content + "</font>");
            holder.tvReplay.setText(spanned);
        } else {
            spanned = CustomHtml.fromHtml("<font color = '#ff8900'>" + commentReplayBean.retUserName
                    + "</font>\t<font color = '#333333'>回复</font>\t<font color = '#ff8900'>"
                    + commentReplayBean.subUserName + "："
                    + "</font>\t<font color = '#333333'>" + commentReplayBean.content + "</font>");
            holder.tvReplay.setText(spanned);
        }

        // Same limit as in getItemCount: row 2 shows "共N条回复" instead of the reply text, which is
        // still built above but hidden.
        if (!isOpen && mDatas.size() > 2 && position == 2) {
            //未展开，并且回复数大于2，加载评论更多的布局
            holder.tvMoreReplay.setVisibility(View.VISIBLE);
            holder.tvReplay.setVisibility(View.GONE);
            holder.tvMoreReplay.setText("共" + mDatas.size() + "条回复");
        } else {
            //否则加载回复内容布局
            holder.tvMoreReplay.setVisibility(View.GONE);
            // Both visibilities are reset because holders are recycled; a holder that last showed
            // the counter would otherwise keep the reply text hidden.
            holder.tvReplay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CommentReplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_goods_comment_replay, parent, false);
        return new CommentReplayViewHolder(view);
    }

    class CommentReplayViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView tvReplay;
        TextView tvMoreReplay;

        public CommentReplayViewHolder(View itemView) {
            super(itemView);

            tvReplay = itemView.findViewById(R.id.tvReplay);
            tvMoreReplay = itemView.findViewById(R.id.tvMoreReplay);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The third argument is true only for the counter row while collapsed; it tells
                // the listener to expand rather than treat the tap as a reply.
                mItemClickListener.onItemClick(v, getLayoutPosition(), !isOpen && getLayoutPosition() == 2);
            }
        }
    }
}
