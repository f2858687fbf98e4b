/*
 * Shows goods in a RecyclerView. Each row gets a picture and a title from one GoodsListBean, and a
 * tap hands the row's position and goods id to a listener that the host sets. The host replaces
 * the whole list through setData, which redraws every row. Pictures are loaded from the server
 * resource base plus the bean's relative picture path, with a bundled default picture when that
 * path is empty.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享的商品
 */
public class ShareGoodsAdapter extends RecyclerView.Adapter<ShareGoodsAdapter.ShareGoodsViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called. setData stores
     * the caller's list object itself, so later changes the caller makes to that list show up at
     * the next notify.
     */
    private List<MoreGoodsBean.GoodsListBean> mData = new ArrayList<>();
    private ShareGoodsItemClickListener mItemClickListener;

    public List<MoreGoodsBean.GoodsListBean> getData() {
        return mData;
    }

    /**
     * 点击回调接口
     */
    public interface ShareGoodsItemClickListener {
        void itemClick(View v, int position, String goodsId);
    }

    public ShareGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<MoreGoodsBean.GoodsListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ShareGoodsItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ShareGoodsViewHolder holder, final int position) {
        // A null or empty picture path takes the default drawable. Otherwise the path is appended
        // to the server base URL, so a path "a/b.jpg" is loaded from the base followed by
        // "a/b.jpg".
        final MoreGoodsBean.GoodsListBean bean = mData.get(position);
        if (TextUtils.isEmpty(bean.getPicUri1())) {
            holder.iv_pic.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getPicUri1(), holder.iv_pic);
        }
        holder.tv_title.setText(bean.getGoodsName());
        // 点击条目时，若设置了回调则通知回调
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position and bean are captured when the row is bound, so the callback
                    // reports the index and id as they were at that bind.
                    mItemClickListener.itemClick(v, position, bean.getGoodsId());
                }
            }
        });
    }

    @Override
    public ShareGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_c01_09_goods, parent, false);
        return new ShareGoodsViewHolder(view);
    }

    static class ShareGoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_title;

        public ShareGoodsViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets view type 0 and every other position gets 1, while onCreateViewHolder
        // inflates the same layout whatever the view type.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
