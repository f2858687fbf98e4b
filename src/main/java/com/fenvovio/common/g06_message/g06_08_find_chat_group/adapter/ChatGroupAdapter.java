/*
 * Renders chat groups as RecyclerView rows, each with a group avatar view, a name, and either a
 * join button or an applying label chosen by the bean's applyType. The owner supplies the list
 * through setData, which keeps the caller's list object itself rather than a copy. Later changes
 * the owner makes to that list show after updateItem or another notify call. Taps on the join
 * button go to the registered OnItemBtnClickListener with the row position that was bound.
 */
package com.fenvovio.common.g06_message.g06_08_find_chat_group.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.widget.groupview.GroupView;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.bean.ChatGroupBean;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：群聊列表适配器</p>
 */
public class ChatGroupAdapter extends RecyclerView.Adapter<ChatGroupAdapter.ChatGroupViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData is called; setData replaces it rather
     * than copying into it.
     */
    private List<ChatGroupBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemBtnClickListener onItemBtnClickListener;

    public ChatGroupAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<ChatGroupBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * 更新对应的listview 的item
     */
    public void updateItem(int pos) {
        // Passing pos as the payload still leads to a full rebind, since only the two-argument
        // onBindViewHolder is overridden and RecyclerView's default payload overload delegates to
        // it.
        notifyItemChanged(pos, pos);
    }

    @Override
    public void onBindViewHolder(final ChatGroupViewHolder holder, final int position) {
        ChatGroupBean bean = mDatas.get(position);
        holder.tvGroupName.setText(bean.getGroupName());
        // Only 0 and 1 change the two views; any other value leaves them as the holder last had
        // them, which for a recycled holder is the previous row's state.
        if (bean.getApplyType() == 0) {
            holder.tvApplyAdd.setVisibility(View.VISIBLE);
            holder.tvApplying.setVisibility(View.GONE);
        } else if (bean.getApplyType() == 1) {
            holder.tvApplyAdd.setVisibility(View.GONE);
            holder.tvApplying.setVisibility(View.VISIBLE);
        }

        holder.groupView.setVisibility(View.VISIBLE);
        holder.groupView.setImages(bean.getGroupAvatarUri(), IDevoteMessageContent.Type.GROUP);

        // The listener is replaced on each bind so the captured position matches the row now
        // shown; a null listener makes the tap do nothing.
        holder.tvApplyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(v, position);
                }
            }
        });
    }

    @Override
    public ChatGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_g06_08_chat_group, parent, false);
        ChatGroupViewHolder viewHolder = new ChatGroupViewHolder(view);

        return viewHolder;
    }

    class ChatGroupViewHolder extends BaseViewHolder {
        GroupView groupView;
        TextView tvGroupName;
        TextView tvApplyAdd;
        TextView tvApplying;


        public ChatGroupViewHolder(View itemView) {
            super(itemView);
            tvGroupName = (TextView) itemView.findViewById(R.id.tvGroupName);
            tvApplyAdd = (TextView) itemView.findViewById(R.id.tvApplyAdd);
            tvApplying = (TextView) itemView.findViewById(R.id.tvApplying);
            groupView = (GroupView) itemView.findViewById(R.id.groupView);
        }
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }
}
