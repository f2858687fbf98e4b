/*
 * Drives a RecyclerView of comment labels whose selection state lives in
 * LiveThisFragment.cbSelected, a collection shared through a static field and keyed by each
 * label's commentTab. Ordinary rows render as selected or unselected from that collection, and
 * tapping a label toggles its key there and redraws the whole list. The last row is special: an
 * entry with no commentValue shows an add-label cell, while one with a value shows a shortened,
 * highlighted new label. Taps on the add cell and on the delete icon both go to one
 * OnBtnClickListener with the bind-time position, so the listener must tell them apart by the view
 * passed in.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.WuyeCommentLabelBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.ui.LiveThisFragment;

import java.util.ArrayList;
import java.util.List;

public class TabCommentAdapter extends RecyclerView.Adapter<TabCommentAdapter.TabCommentViewHolder> {

    private Context context;

    private List<WuyeCommentLabelBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;

    public TabCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * This setter notifies the RecyclerView itself, so callers need no separate refresh.
     */
    public void setDatas(List<WuyeCommentLabelBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final TabCommentViewHolder holder, final int position) {
        final WuyeCommentLabelBean item = mDatas.get(position);
        // Only the last entry can become the add cell or a user-added label; a null commentValue
        // selects the add cell.
        if (position == mDatas.size() - 1) {
            //添加新标签的item
            if (mDatas.get(position).commentValue == null) {
                holder.rlAddTab.setVisibility(View.VISIBLE);
                holder.rlLabel.setVisibility(View.GONE);
                holder.imgDelLabel.setVisibility(View.VISIBLE);//移除添加标签栏的叉叉按钮
            } else {
                holder.rlAddTab.setVisibility(View.GONE);
                holder.rlLabel.setVisibility(View.VISIBLE);
                holder.imgDelLabel.setVisibility(View.VISIBLE);//新添加标签的叉叉按钮

                //如果是新增标签且值过长，只显示前2个字符
                String str = item.commentValue.length() > 3
                        ? item.commentValue.substring(0, 2) + "..." : item.commentValue;
                // Values longer than 3 characters keep the first 2 plus an ellipsis: "abcd"
                // becomes "ab...", while "abc" is shown whole.
                holder.tvLabel.setText(str);
                holder.rlLabel.setClickable(false);

                holder.tvLabel.setBackgroundResource(R.drawable.communityservice_label_selected);
                holder.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
            }
        } else {
            // Ordinary rows reset the delete icon and the add cell on every bind, since a recycled
            // holder may still carry the last row's visibility.
            holder.imgDelLabel.setVisibility(View.GONE);//普通标签不显示叉叉按钮
            holder.rlAddTab.setVisibility(View.GONE);
            holder.rlLabel.setVisibility(View.VISIBLE);
            holder.tvLabel.setText(item.commentValue);
            //判断labelid是否存在
            if (LiveThisFragment.cbSelected.contains(item.commentTab)) {//包含对应的id
                holder.tvLabel.setBackgroundResource(R.drawable.communityservice_label_selected);
                holder.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
            } else {
                holder.tvLabel.setBackgroundResource(R.drawable.communityservice_label_unselect);
                holder.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }
        }

        // Toggles the label's key in the shared collection and refreshes every row, so the
        // selection looks stay in sync across the list.
        holder.rlLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveThisFragment.cbSelected.contains(item.commentTab)) {
                    LiveThisFragment.cbSelected.remove(item.commentTab);
                } else {
                    LiveThisFragment.cbSelected.add(item.commentTab);
                }
                notifyDataSetChanged();
            }
        });
        // position is the value captured at bind time and is passed unchanged to the listener.
        holder.rlAddTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onBItemClick(v, position);
                }
            }
        });
        holder.imgDelLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onBItemClick(v, position);
                }
            }
        });
    }

    @Override
    public TabCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.communityservice_item_tab_comment, parent, false);
        return new TabCommentViewHolder(view);
    }

    class TabCommentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlAddTab;
        RelativeLayout rlLabel;
        TextView tvLabel;
        ImageView imgDelLabel;

        public TabCommentViewHolder(View itemView) {
            super(itemView);
            rlAddTab = (RelativeLayout) itemView.findViewById(R.id.rlAddTab);
            rlLabel = (RelativeLayout) itemView.findViewById(R.id.rlLabel);
            tvLabel = (TextView) itemView.findViewById(R.id.tvLabel);
            imgDelLabel = (ImageView) itemView.findViewById(R.id.imgDelLabel);
        }
    }

    public interface OnBtnClickListener {
        void onBItemClick(View v, int position);
    }

    public void setOnBtnClickListener(OnBtnClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Shared by the add cell and the delete icon; when it is null, both do nothing.
     */
    private OnBtnClickListener mItemClickListener;
}
