/*
 * Renders FriendBean entries as icon-and-name rows and reports taps to an ItemClick listener.
 * setData copies the caller's entries into the adapter's own list and refreshes every row, and
 * each bind reads its entry from that list. An entry with an empty id is drawn as a fixed
 * catch-all row with a bundled drawable, and its tap goes to friendAll. Any other entry shows its
 * name and first icon URL, and its tap passes the entry to onClick.
 */
package com.fenvovio.share.adapter;

import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.share.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人分享适配器
 */

public class ShareFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned list that setData refills in place, so the caller's list object is not kept.
     */
    private List<FriendBean> beens = new ArrayList<>();
    /**
     * Null until setItemClickListener runs; it is read at tap time, so taps do nothing while it is
     * null.
     */
    private ItemClick mItemClick;

    @Override
    public int getItemCount() {
        return beens.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FriendHolder friendHolder = (FriendHolder) holder;
        final FriendBean bean = beens.get(position);
        // TextUtils.isEmpty is true for both null and "", so either marks the catch-all row.
        if (TextUtils.isEmpty(bean.getId())) {
            friendHolder.tvName.setText("其他联系人");
            friendHolder.ivIcon.setImageBitmap(BitmapFactory.decodeResource(friendHolder.ivIcon.getResources(), R.drawable.common_share_more));
        } else {
            friendHolder.tvName.setText(bean.getName());
            // Element 0 is read, so getIcon must return a non-empty list for every real contact.
            ImageLoader.loadImageView(friendHolder.ivIcon.getContext(), bean.getIcon().get(0), friendHolder.ivIcon);
        }
        // A fresh listener is attached on every bind, replacing the one a recycled view still
        // carries.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    if (TextUtils.isEmpty(bean.getId())) {
                        mItemClick.friendAll();
                    } else {
                        // The entry is looked up by the holder's current adapter position, not the
                        // position passed to this bind.
                        mItemClick.onClick(beens.get(friendHolder.getAdapterPosition()));
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FriendHolder(View.inflate(parent.getContext(), R.layout.common_item_share_friend_list, null));
    }

    /**
     * holder
     */
    private static class FriendHolder extends RecyclerView.ViewHolder {
        private RoundImageView ivIcon;
        private TextView tvName;

        FriendHolder(View itemView) {
            super(itemView);
            ivIcon = (RoundImageView) itemView.findViewById(R.id.iv_share_friend_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_share_friend_name);
        }
    }

    /**
     * set data
     */
    public void setData(@NonNull List<FriendBean> str) {
        // Clearing first makes this a full replace; an empty list leaves zero rows.
        beens.clear();
        beens.addAll(str);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    public interface ItemClick {
        void onClick(FriendBean friendBean);

        void friendAll();
    }

}
