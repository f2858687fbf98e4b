/*
 * Lists the replies under one comment, optionally followed by a footer row that shows the total
 * reply count. getItemCount and getItemViewType add the footer at index mData.size() only when
 * mExt is false. onCreateViewHolder picks the holder class from the type, and onBindViewHolder
 * dispatches on that class to bindItemHolder or bindBottom. Clicks reach the caller through
 * OnItemClickListener, and do nothing until setOnItemClickListener has been called.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;

import java.util.List;

/**
 * @描述 回复适配器
 */

public class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 监听器
     */
    private OnItemClickListener mListener;

    /**
     * 数据
     */
    private List<CommentBean.CommentListBean.SubListBean> mData;

    /**
     * 判断是扩展还是缩进
     */
    private boolean mExt = false;
    /**
     * 总回复数
     */
    private int mSum;

    /**
     * The list is kept by reference, so rows follow later changes to it once the adapter is
     * notified. sum is only shown in the footer and is never checked against the list size.
     */
    public ReplyAdapter(List<CommentBean.CommentListBean.SubListBean> data, boolean ext, int sum) {
        this.mData = data;
        this.mExt = ext;
        this.mSum = sum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the footer. Both holder kinds inflate the same reply layout and differ only in
        // how they are bound.
        if (viewType == 1) {
            return new BottomHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_c01_04_msg_reply, null));
        } else {
            return new ItemHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_c01_04_msg_reply, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BottomHolder) {
            bindBottom((BottomHolder) holder);
        } else {
            bindItemHolder((ItemHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 replies and mExt false, the count is 4 and position 3 becomes the footer. With
        // mExt true, the count is 3 and no footer is added.
        if (mExt) {
            return mData.size();
        } else {
            return mData.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mExt) {
            return 0;
        } else {
            if (position == mData.size()) {
                return 1;
            } else {
                return 0;
            }
        }
    }


    /**
     * item 布局
     *
     * @param holder
     * @param position
     */
    private void bindItemHolder(ItemHolder holder, final int position) {
        // An empty subUserId marks a direct comment shown as "name：content". Otherwise the row is
        // shown as "name 回复 name：content". Names and content are HTML-escaped before use.
        final CommentBean.CommentListBean.SubListBean bean = mData.get(position);

        String html;
        if (TextUtils.isEmpty(bean.getSubUserId())) {
            html = "<font color='#ff8900'>" + escape(bean.getRetUserName()) + "：</font>" + escape(bean.getContent());
        } else {
            html = "<font color='#ff8900'>" + escape(bean.getRetUserName()) + "</font>回复<font color='#ff8900'>" + escape(bean
                    .getSubUserName()) + "：</font>" + escape(bean.getContent());
        }

        // setText returns the TextView it filled, so the click listener goes on the reply text
        // itself.
        holder.setText(R.id.tv_reply, CustomHtml.fromHtml(html)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only direct comments react to clicks, and a row that already replies to someone
                // is ignored. A click is also ignored when the poster id equals the userId read
                // through SpUtils, which falls back to an empty string.
                if (mListener != null && TextUtils.isEmpty(bean.getSubUserId())) {
                    if (bean.getRetUserId().equals(SpUtils.getString(BaseApplication.getInstance(), "userId",
                            ""))) { // 不能回复自己
                        return;
                    }
                    mListener.onClick(bean.getRetUserId(), bean.getRetUserName(), ReplyAdapter.this);
                }
            }
        });
    }

    /**
     * String.valueOf turns a null field into the text null before htmlEncode escapes characters
     * such as < and &, so user text cannot add font tags of its own.
     */
    private static String escape(String s) {
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    /**
     * 底部 布局
     *
     * @param holder
     */
    private void bindBottom(BottomHolder holder) {

        // %s with an int prints the decimal value, so a total of 12 shows as 共12条回复.
        TextView view = holder.setText(R.id.tv_reply, String.format("共%s条回复", mSum));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.itemNotify();
                }
            }
        });
        view.setTextColor(Color.parseColor("#ff8900"));
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        /**
         * 修改数据源
         */
        void itemNotify();

        /**
         * 可点击,如果查看的不是自己
         */
        void onClick(String userId, String userName, ReplyAdapter adapter);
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
