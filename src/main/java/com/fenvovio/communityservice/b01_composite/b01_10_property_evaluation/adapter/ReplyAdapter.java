/*
 * Lays out the replies under one comment as a nested list. When ext is false, a footer row follows
 * the given replies; it shows the total sum and calls itemNotify when tapped. When ext is true,
 * only the replies are listed. Each reply is built as HTML with the names highlighted and escaped.
 * Tapping a reply that has no sub-user reports its author through onClick.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.EvaluationBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.view.BaseHolder;

import java.util.ArrayList;
import java.util.List;

class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EvaluationBean.CommentListBena.RetListBean> mData = new ArrayList<>();
    private boolean mExt = false;
    private int mSum;
    private OnItemClickListener mListener;

    /**
     * The list is kept by reference; sum is the full reply count and can exceed data.size() when
     * only a prefix was passed in.
     */
    public ReplyAdapter(List<EvaluationBean.CommentListBena.RetListBean> data, boolean ext, int sum) {
        this.mData = data;
        this.mExt = ext;
        this.mSum = sum;
    }

    @Override
    public int getItemCount() {

        // In collapsed mode with 2 replies this gives 3 rows, and position 2 is the footer.
        return mExt ? mData.size() : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position in collapsed mode gets view type 1; every other row is a reply.
        if (!mExt) {
            if (position == mData.size()) {
                return 1;
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This relies on onCreateViewHolder mapping view type 1 to BottomHolder; both holders
        // inflate the same layout and differ only in how they are bound.
        if (holder instanceof BottomHolder) {
            bindBottom((BottomHolder) holder);
        } else {
            bindItemHolder((ItemHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new BottomHolder(View.inflate(parent.getContext(), R.layout.communityservice_item_b01_10_property_evaluation_reply, null));
        } else
            return new ItemHolder(View.inflate(parent.getContext(), R.layout.communityservice_item_b01_10_property_evaluation_reply, null));
    }


    private void bindBottom(BottomHolder holder) {
        // With mSum 5, the text carries the count 5; the footer reuses the tv_reply view with an
        // accent colour.
        TextView reply = holder.setText(R.id.tv_reply, String.format("共%s条回复", mSum));
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.itemNotify();
            }
        });
        reply.setTextColor(Color.parseColor("#ff8900"));
    }

    private void bindItemHolder(ItemHolder holder, int position) {
        final EvaluationBean.CommentListBena.RetListBean bean = mData.get(position);

        String html;

        // A non-empty subUserId gives "A reply B: text"; otherwise it is "A: text". Each part is
        // escaped so markup typed by users is shown as plain text.
        if (!TextUtils.isEmpty(bean.getSubUserId())) {
            html = "<font color='#ff8900'>" + escape(bean.getRetUserName()) + "</font>"
                    + "回复" + "<font color='#ff8900'>" + escape(bean.getSubUserName()) + "：" + "</font>" + escape(bean.getContent());
        } else {
            html = "<font color='#ff8900'>" + escape(bean.getRetUserName()) + "：" + "</font>" + escape(bean.getContent());
        }

        holder.setText(R.id.tv_reply, CustomHtml.fromHtml(html)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener is set on every row, but it reports only replies without a sub-user,
                // which are direct replies to the comment.
                if (mListener != null && TextUtils.isEmpty(bean.getSubUserId()))
                    mListener.onClick(bean.getRetUserId(), bean.getRetUserName(), ReplyAdapter.this);
            }
        });

    }

    private static String escape(String s) {
        // String.valueOf turns a null field into the text "null" before HTML encoding.
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    interface OnItemClickListener {
        void itemNotify();

        void onClick(String id, String userName, ReplyAdapter replyAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private static class ItemHolder extends BaseHolder {

        ItemHolder(View itemView) {
            super(itemView);
        }
    }

    private static class BottomHolder extends BaseHolder {
        BottomHolder(View itemView) {
            super(itemView);
        }
    }
}
