/*
 * Renders the replies under one goods comment as styled text built from HTML, with the user names
 * in orange. When collapsed and there are more than two replies, only two replies show and a third
 * row shows the total count. Clicks report the position and whether the tapped row is that count
 * row. setOpen switches between the collapsed and full lists and rebinds all rows.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.adapter;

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
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsCommentListBean;

import java.util.ArrayList;
import java.util.List;

public class CommentReplayAdapter extends RecyclerView.Adapter<CommentReplayAdapter.CommentReplayViewHolder> {


    private static final String COLOR = "#FF8900";
    private List<GoodsCommentListBean.CommentReplayBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * When false, the list is capped at three rows; it can be set at construction or through
     * setOpen.
     */
    private boolean isOpen = false;

    public CommentReplayAdapter(Context context, boolean isOpen, List<GoodsCommentListBean.CommentReplayBean> data) {
        this.context = context;
        this.isOpen = isOpen;
        mDatas = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Collapsed with more than two replies, the count is 3: for 5 replies, rows 0 and 1 show
        // replies and row 2 shows the summary. Otherwise every reply gets its own row.
        if (isOpen) {
            return mDatas.size();
        } else if (mDatas.size() > 2) {
            return 3;
        } else {
            return mDatas.size();
        }
    }

    private OnItemClickListener mItemClickListener;


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final CommentReplayViewHolder holder, int position) {
        GoodsCommentListBean.CommentReplayBean replayBean = mDatas.get(position);
        Spanned text = null;
        // An empty subUserId gives a plain reply, "name：content"; otherwise the text reads "name
        // 回复 subName：content", with both names in orange.
        if (TextUtils.isEmpty(replayBean.subUserId)) {
            text = CustomHtml.fromHtml("<font color = '" + COLOR + "'>"
                    + escape(replayBean.retUserName) + "："
                    + "</font>"
                    + "<font color = '#333333'>"
                    + escape(replayBean.content)
                    + "</font>");
        } else {
            text = CustomHtml.fromHtml("<font color = '" + COLOR + "'>"
                    + escape(replayBean.retUserName) + "</font>" + "\t"
                    + "<font color = '#333333'>"
                    + "回复"
                    + "</font>" + "\t"
                    + "<font color = '" + COLOR + "'>"
                    + escape(replayBean.subUserName) + "："
                    + "</font>"
                    + "\t"
                    + "<font color = '#333333'>"
                    + escape(replayBean.content)
                    + "</font>");
        }
        // The text is set even on the summary row, where it is then hidden.
        holder.tvReplay.setText(text);

        // Row 2 of a collapsed list with more than two replies hides the reply and shows the
        // total, e.g. "共5条回复" for 5 replies. Every other row sets both visibilities the opposite
        // way, because holders are recycled.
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
        View v = inflater.inflate(R.layout.neighborhoodlife_item_goods_comment_replay, parent, false);
        return new CommentReplayViewHolder(v);
    }

    private static String escape(String s) {
        // Names and content are HTML-encoded, so markup characters in them show as text rather
        // than being parsed as tags; String.valueOf turns a null into the text "null".
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    class CommentReplayViewHolder extends BaseViewHolder implements View.OnClickListener {

        TextView tvReplay, tvMoreReplay;

        public CommentReplayViewHolder(View v) {
            super(v);
            tvReplay = (TextView) v.findViewById(R.id.tvReplay);
            tvMoreReplay = (TextView) v.findViewById(R.id.tvMoreReplay);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The flag is true for row 2 while collapsed, which is the summary row whenever
                // there are more than two replies.
                mItemClickListener.onItemClick(v, getLayoutPosition(),
                        (!isOpen && getLayoutPosition() == 2 ? true : false));
            }
        }

    }


    public  interface OnItemClickListener {
        void onItemClick(View view, int position, boolean isShow);
    }
}
