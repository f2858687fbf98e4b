/*
 * Renders one answer's follow-up questions, one line per question as the asker's nickname, a
 * full-width colon and the question text, with the nickname and colon colored orange. The list
 * arrives through the constructor and is never replaced, so AskCommentAdapter creates a new
 * instance on each bind.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AnswerListBean;

import java.util.ArrayList;
import java.util.List;

public class CommentReplayAdapter extends RecyclerView.Adapter<CommentReplayAdapter.CommentReplayViewHolder> {
    /**
     * The empty list here is always overwritten by the constructor.
     */
    private List<AnswerListBean.AskAgainBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    /**
     * Highlight color, parsed again on every bind.
     */
    private static final String COLOR = "#FF8900";


    public CommentReplayAdapter(Context context, List<AnswerListBean.AskAgainBean> mDatas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(CommentReplayAdapter.CommentReplayViewHolder holder, int position) {
        AnswerListBean.AskAgainBean bean = mDatas.get(position);
        // A new span object is made for each bound row.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(COLOR));
        // The span end is the nickname length plus one to cover the single full-width colon; a
        // 3-character nickname colors indices 0 to 3, and INCLUSIVE_EXCLUSIVE keeps the question
        // text that follows uncolored.
        String talkerStr = bean.talkNickName + "：" + bean.ask;
        SpannableString spannableString = new SpannableString(talkerStr);
        // Highlight the nickname and the colon
        spannableString.setSpan(colorSpan, 0, bean.talkNickName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvReplay.setText(spannableString);
    }

    @Override
    public CommentReplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_goods_comment_replay, parent, false);
        return new CommentReplayViewHolder(view);
    }

    class CommentReplayViewHolder extends BaseViewHolder {
        /**
         * The only view bound per row; it holds the whole colored line.
         */
        TextView tvReplay;

        public CommentReplayViewHolder(View itemView) {
            super(itemView);
            tvReplay = itemView.findViewById(R.id.tvReplay);
        }
    }
}
