/*
 * Shows the avatars of the accounts currently selected, in the order they were added.
 * CreateGroupListAdapter calls addData and remove as rows are checked and unchecked, and each call
 * refreshes the whole strip.
 */
package com.fenvovio.common.g06_message.g06_10_create_group.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.common.g06_message.g06_10_create_group.bean.AccountBean;

import java.util.LinkedList;

/**
 * 创建群聊已选择的ADAPTER
 */

public class CreateGroupResAdapter extends RecyclerView.Adapter<CreateGroupResAdapter.ItemViewHolder> {

    /**
     * LinkedList keeps insertion order. remove matches by equals, which AccountBean does not
     * override, so it removes the same instance that was added.
     */
    private LinkedList<AccountBean> accountBeans = new LinkedList<>();

    public void addData(AccountBean accountBean) {
        // There is no duplicate check, so a bean must be added only once per selection; the list
        // adapter does this by adding only when the flag turns on.
        accountBeans.addLast(accountBean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accountBeans.size();
    }

    public void remove(AccountBean accountBean) {
        accountBeans.remove(accountBean);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        AccountBean bean = accountBeans.get(position);

        ImageLoader.loadImageView(holder.iv.getContext()
                , AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.iv);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(View.inflate(parent.getContext(), R.layout.common_g06_10_item_create_group_res, null));
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        ItemViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_icon);
        }
    }

}
