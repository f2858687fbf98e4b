/*
 * A grid adapter for one category's goods. Each cell shows a picture and a name, and clicks go
 * through NoDoubleClickListener to at most one listener. setData keeps the caller's list by
 * reference, so getData and clearData act on that same list. A pic value of "更多" marks a
 * placeholder cell that shows a local add icon instead of loading a remote image.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.adapter;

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
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.bean.ShareInfoBean;

import java.util.ArrayList;
import java.util.List;

public class IdleshareGoodsAdapter extends RecyclerView.Adapter<IdleshareGoodsAdapter.IdleshareGoodsViewHolder> {

    private List<ShareInfoBean.ShareListBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public IdleshareGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This empties the list last passed to setData, which is the caller's own list, not a copy.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * This returns the live list, so changes made through it show after the next notify call.
     */
    public List<ShareInfoBean.ShareListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<ShareInfoBean.ShareListBean> bean) {
        // No copy is made. A null list makes getItemCount throw when the RecyclerView next asks
        // for the count.
        mData = bean;
        notifyDataSetChanged();
    }

    @Override
    public IdleshareGoodsAdapter.IdleshareGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.idleshare_item_c01_01_category_goods, parent, false);
        return new IdleshareGoodsViewHolder(v);
    }

    //RecyclerView Item 点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ShareInfoBean.ShareListBean shareListBean);
    }

    /**
     * When this is null, clicks on cells are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(IdleshareGoodsAdapter.IdleshareGoodsViewHolder holder, int position) {
        final ShareInfoBean.ShareListBean item = mData.get(position);

        // A null or empty pic shows the default picture.
        if (TextUtils.isEmpty(item.getPic())) {
            holder.iv_url.setImageResource(R.drawable.common_default_pic);
        } else {
            // The placeholder check comes before the remote load, so "更多" is never joined to the
            // server prefix.
            if ("更多".equals(item.getPic())) {
                holder.iv_url.setImageResource(com.fenvovio.basereslibrary.R.drawable.basereslibrary_gray_add2);
            } else {
                ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.getPic(), holder.iv_url);
            }
        }
        holder.tv_title.setText(item.getGoodsName());
        //item 点击事件
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Setting the listener is optional, so this check stops a click before any
                // listener is set from throwing.
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(v, position,item);
                }
            }
        });
    }

    /**
     * This caches the picture and title views, found once per inflated cell.
     */
    class IdleshareGoodsViewHolder extends BaseViewHolder {
        ImageView iv_url;
        TextView tv_title;

        public IdleshareGoodsViewHolder(View itemView) {
            super(itemView);
            iv_url = (ImageView) itemView.findViewById(R.id.iv_url);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

}
