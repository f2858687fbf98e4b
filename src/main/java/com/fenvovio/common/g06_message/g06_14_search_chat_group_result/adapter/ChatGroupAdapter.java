/*
 * Renders group search results as RecyclerView rows, each showing the group name, its avatar
 * images and a status label picked from the bean's apply type. setData swaps in the list and
 * redraws every row, while updateItem redraws one row after a bean was edited in place. Two
 * optional listeners pass taps out with the row position: one for a tap on the whole row and one
 * for a tap on the apply label.
 */
package com.fenvovio.common.g06_message.g06_14_search_chat_group_result.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.widget.groupview.GroupView;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.bean.ChatGroupBean;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupAdapter extends RecyclerView.Adapter<ChatGroupAdapter.ChatGroupViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts as an empty list so getItemCount works before any setData call.
     */
    private List<ChatGroupBean> mDatas = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnItemBtnClickListener mItemBtnClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }

    public ChatGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return mDatas.size() > 0 ? mDatas.size() : 0;
    }

    public void setData(List<ChatGroupBean> mDatas) {
        // Stores the caller's list object itself, so a later change to a bean in that list shows
        // up once its row is redrawn.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener mItemBtnClickListener) {
        this.mItemBtnClickListener = mItemBtnClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void updateItem(int position) {
        // The position payload is not read here: without a three-argument onBindViewHolder
        // override, RecyclerView falls back to the full bind below, so the whole row is rebuilt
        // from its bean.
        notifyItemChanged(position, position);
    }

    @Override
    public void onBindViewHolder(final ChatGroupViewHolder holder, final int position) {
        ChatGroupBean chatGroupBean = mDatas.get(position);
        holder.tvGroupName.setText(chatGroupBean.getGroupName());
        // Only 0, 1 and 2 are handled, and each shows exactly one of the three labels. Any other
        // value leaves the visibility a recycled holder already had.
        if (chatGroupBean.getApplyType() == 0) {
            holder.tvApplyAdd.setVisibility(View.VISIBLE);
            holder.tvApplying.setVisibility(View.GONE);
            holder.tvAdded.setVisibility(View.GONE);
        } else if (chatGroupBean.getApplyType() == 1) {
            holder.tvApplyAdd.setVisibility(View.GONE);
            holder.tvApplying.setVisibility(View.VISIBLE);
            holder.tvAdded.setVisibility(View.GONE);
        } else if (chatGroupBean.getApplyType() == 2) {
            holder.tvApplyAdd.setVisibility(View.GONE);
            holder.tvApplying.setVisibility(View.GONE);
            holder.tvAdded.setVisibility(View.VISIBLE);
        }
        holder.groupView.setImages(chatGroupBean.getGroupAvatarUri(), IDevoteMessageContent.Type.GROUP);
        // A new listener is set on each bind. It captures the position from this bind, not the
        // position read at tap time as the row click does.
        holder.tvApplyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemBtnClickListener != null) {
                    mItemBtnClickListener.onItemBtnClick(v, position);
                }
            }
        });
    }

    @Override
    public ChatGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_g06_08_chat_group, parent, false);
        return new ChatGroupViewHolder(view);
    }

    /**
     * Registers itself as the row's click listener and reports getLayoutPosition at the moment of
     * the tap.
     */
    class ChatGroupViewHolder extends BaseViewHolder implements View.OnClickListener {
        TextView tvGroupName;
        TextView tvApplyAdd;
        TextView tvApplying;
        TextView tvAdded;
        GroupView groupView;

        public ChatGroupViewHolder(View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tvGroupName);
            tvApplyAdd = itemView.findViewById(R.id.tvApplyAdd);
            tvApplying = itemView.findViewById(R.id.tvApplying);
            tvAdded = itemView.findViewById(R.id.tvAdded);
            groupView = itemView.findViewById(R.id.groupView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
