/*
 * Lists candidate accounts for a group chat or a share target, and turns row taps into either a
 * selection change or a single-account callback, depending on the source type set with setType. In
 * modes 0 and 1 a tap flips the bean's checked flag, mirrors the change into the companion
 * CreateGroupResAdapter and reports every checked bean in list order. Modes 2 to 4 pass the tapped
 * bean to one callback method. setData must be called before any tap in modes 0 or 1, because the
 * click handler uses the selection adapter it supplies.
 */
package com.fenvovio.common.g06_message.g06_10_create_group.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.common.g06_message.g06_10_create_group.bean.AccountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建群聊选择用户ADAPTER
 */

public class CreateGroupListAdapter extends RecyclerView.Adapter<CreateGroupListAdapter.ItemViewHolder> {

    /**
     * 数据源
     */
    private List<AccountBean> mData = new ArrayList<>();
    /**
     * 已选择的
     */
    private CreateGroupResAdapter mResAdapter;
    /**
     * 来源
     * 0  创建群聊 1  添加成员 2  名片分享 3 直接分享 4 图片分享
     */
    private int mFromType = 0;
    /**
     * 已存在的好友
     */
    private List<String> mFriends = new ArrayList<>();

    public List<AccountBean> getData() {
        return mData;
    }

    /**
     * Receives tap results; every use is null-checked, so without a callback the list still works
     * but reports nothing.
     */
    private ItemClickCallBack mCallBack;


    /**
     * 设置数据
     */
    public void setData(List<AccountBean> data, CreateGroupResAdapter resAdapter) {
        // The list is held by reference, so the checked flags set by taps live on these same beans
        // and the caller's list sees them too.
        mData = data;
        mResAdapter = resAdapter;
        notifyDataSetChanged();
    }

    /**
     * 设置已存在的好友
     */
    public void setFriends(List<String> data) {
        mFriends = data;
    }

    /**
     * 设置来源
     */
    public void setType(int type) {
        mFromType = type;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        final AccountBean bean = mData.get(position);
        // Rows are recycled, so the checkbox is reset from the bean on every bind rather than
        // trusted from the reused view.
        holder.cb.setChecked(bean.isChecked());
        // The avatar URL is the server resource base with the bean's relative path appended.
        ImageLoader.loadImageView(holder.itemView.getContext()
                , AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.ivIcon);
        holder.tvName.setText(bean.getNickName());
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFromType == 0 || mFromType == 1) {
                    // Example: with beans A and B checked, tapping B unchecks it and removes it
                    // from the selection strip, and next receives [A].
                    bean.setChecked(!bean.isChecked());
                    if (bean.isChecked()) {
                        mResAdapter.addData(bean);
                    } else {
                        mResAdapter.remove(bean);
                    }
                    // The flag changed outside onBindViewHolder, so the checkbox on this row is
                    // synced by hand.
                    holder.cb.setChecked(bean.isChecked());

                    if (mCallBack != null) {
                        // Rebuilt from mData on each tap, so the reported order follows the list,
                        // while the selection strip keeps the order in which rows were tapped.
                        List<AccountBean> accountBeans = new ArrayList<>();
                        for (AccountBean account : mData) {
                            if (account.isChecked()) {
                                accountBeans.add(account);
                            }
                        }
                        mCallBack.next(accountBeans);

                    }
                } else if (mFromType == 2) { //名片
                    if (mCallBack != null) {
                        mCallBack.sendUserInfo(bean);
                    }
                } else if (mFromType == 3) { //直接分享
                    if (mCallBack != null) {
                        mCallBack.share(bean);
                    }
                } else if (mFromType == 4) {//图片分享
                    if (mCallBack != null) {
                        mCallBack.sendImage(bean);
                    }
                }

            }
        });
        //选择时  部分可见
        if (mFromType == 1) {
            holder.itemView.setEnabled(false);
            // Accounts already in the group (isJoin) lose their checkbox, show the unchecked
            // placeholder and stay disabled, so a disabled row gives no click and cannot enter the
            // selection.
            if (bean.isJoin()) {
                holder.cb.setVisibility(View.GONE);
                holder.unchecked.setVisibility(View.VISIBLE);
                holder.itemView.setEnabled(false);
            } else {
                holder.cb.setVisibility(View.VISIBLE);
                holder.itemView.setEnabled(true);
                holder.unchecked.setVisibility(View.GONE);
            }
        } else if (mFromType == 0) {
            holder.itemView.setEnabled(true);
            holder.cb.setBackground(null);
        } else if (mFromType == 2) {//名片分享
            holder.itemView.setEnabled(true);
            // Share modes 2 to 4 hide both the checkbox and the placeholder, because a tap sends
            // at once instead of selecting.
            holder.cb.setVisibility(View.GONE);
            holder.unchecked.setVisibility(View.GONE);
        } else if (mFromType == 3) {//直接分享
            holder.itemView.setEnabled(true);
            holder.cb.setVisibility(View.GONE);
            holder.unchecked.setVisibility(View.GONE);
        } else if (mFromType == 4) {//图片分享
            holder.itemView.setEnabled(true);
            holder.cb.setVisibility(View.GONE);
            holder.unchecked.setVisibility(View.GONE);
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater applies no parent layout params to the item
        // root.
        return new ItemViewHolder(View.inflate(parent.getContext(), R.layout.common_g06_10_item_create_group_list, null));
    }

    public void setCallBack(ItemClickCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Implemented by the screen: next serves selection modes 0 and 1, and each of the other three
     * methods serves one share mode.
     */
    public interface ItemClickCallBack {
        void next(List<AccountBean> data);

        void sendUserInfo(AccountBean data);

        void share(AccountBean data);

        void sendImage(AccountBean account);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        CheckBox cb;
        ImageView ivIcon;
        TextView tvName;
        View unchecked;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.cb_checked);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            unchecked = itemView.findViewById(R.id.view_unchecked);
        }
    }

}
