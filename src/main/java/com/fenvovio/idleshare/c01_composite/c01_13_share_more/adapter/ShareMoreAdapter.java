/*
 * Binds a list of shared goods to grid cells, each showing a picture and a name, and reports taps
 * to one listener. The list is held in mData, which setData replaces and clearData empties, each
 * followed by a full refresh. getItemCount and onBindViewHolder read that same list.
 * onCreateViewHolder inflates a cell and looks up its two views once, and onBindViewHolder fills
 * them for a position and attaches a click handler that passes the position and its item on.
 */
package com.fenvovio.idleshare.c01_composite.c01_13_share_more.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_13_share_more.bean.ShareGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：闲置市场-更多
 * Adapter
 */
public class ShareMoreAdapter extends RecyclerView.Adapter<ShareMoreAdapter.ShareMoreViewHolder> {


    /**
     * Starts as an empty list, so getItemCount returns 0 before any setData call.
     */
    private List<ShareGoodsBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;

    public ShareMoreAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取所有的data
     */
    public List<ShareGoodsBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 设置数据
     */
    public void setData(List<ShareGoodsBean> data) {
        // Keeps the caller's list object itself, so later changes to that list, or a clearData
        // call, act on the same object that getData returns.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener(ShareMoreAdapter.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ShareMoreAdapter.ShareMoreViewHolder viewHolder, final int position) {
        final ShareGoodsBean imageItem = mData.get(position);

        // A null or empty picture path shows the default drawable; otherwise the path is appended
        // to the server resource base, so "a.jpg" becomes SERVER_RESOURCE_URL + "a.jpg".
        if (TextUtils.isEmpty(imageItem.getPic())) {
            viewHolder.iv_url.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + imageItem.getPic(),
                    viewHolder.iv_url);
        }
        viewHolder.tv_title.setText(imageItem.getGoodsName());
        // NoDoubleClickListener filters repeated taps, and the listener is checked at tap time, so
        // one set after binding still receives clicks.
        viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, imageItem);
                }
            }
        });
    }

    @Override
    public ShareMoreAdapter.ShareMoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_c01_13_more_goods, viewGroup, false);
        return new ShareMoreViewHolder(view);
    }

    /**
     * ViewHolder 点击事件
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position, ShareGoodsBean data);

    }

    /**
     * 优化ViewHolder
     */
    class ShareMoreViewHolder extends BaseViewHolder {
        TextView tv_title;
        ImageView iv_url;

        public ShareMoreViewHolder(View itemView) {
            super(itemView);
            iv_url = (ImageView) itemView.findViewById(R.id.iv_url);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
