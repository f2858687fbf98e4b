/*
 * Shows each MyGroupChatBean as a row with a GroupView avatar and the group name, and hands the
 * tapped bean to an ItemCLickListener. setData replaces the adapter's own copy of the beans and
 * refreshes all rows. The listener is checked only when a tap happens, so taps before setListener
 * do nothing.
 */
package com.fenvovio.share.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.groupview.GroupView;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;
import com.fenvovio.im.util.message.IDevoteMessageContent;

import java.util.ArrayList;
import java.util.List;

public class ShareGroupAdapter extends RecyclerView.Adapter<ShareGroupAdapter.GroupViewHolder> {

    private List<MyGroupChatBean> beans = new ArrayList<>();

    private ItemCLickListener listener;

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setData(List<MyGroupChatBean> beans) {
        // Contents are copied, so later edits to the caller's list reach the adapter only through
        // another setData call.
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void setListener(ItemCLickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        final MyGroupChatBean bean = beans.get(position);
        holder.groupView.setImages(bean.getGroupAvatarUri(), IDevoteMessageContent.Type.GROUP);
        holder.textView.setText(bean.getGroupName());
        // Re-attached on every bind, so a recycled row reports the bean it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The bean captured at bind time is passed, not one looked up again at tap
                    // time.
                    listener.next(bean);
                }
            }
        });
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflated with no parent, so the item layout's root layout params are not applied by this
        // call.
        return new GroupViewHolder(View.inflate(parent.getContext(), R.layout.item_share_group_list, null));
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        GroupView groupView;
        TextView textView;

        GroupViewHolder(@NonNull View view) {
            super(view);
            groupView = view.findViewById(R.id.groupView);
            textView = view.findViewById(R.id.tv_name);
        }
    }


    public interface ItemCLickListener {
        void next(MyGroupChatBean bean);
    }

}
