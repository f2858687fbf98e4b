/*
 * Shows a row of round avatar images from a list of resource paths. Each path is appended to
 * AppConfig.SERVER_RESOURCE_URL and loaded into the holder's CircleImageView by ImageLoader.
 * setData keeps the caller's list by reference and redraws, and clearData empties that same list.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片头像
 */

public class ImageHeadAdapter extends RecyclerView.Adapter<ImageHeadAdapter.ImageHeadViewHolder> {

    private List<String> mData = new ArrayList<>();

    /**
     * 上下文
     */
    private Context context;
    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;

    public ImageHeadAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取数据源
     */
    public List<String> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // The count reads mData directly, so setData must be given a non-null list.
        return mData.size();
    }

    public void setData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageHeadViewHolder holder, int position) {
        String path = mData.get(position);
        // Plain concatenation with no separator added: a path of a/b.jpg yields
        // SERVER_RESOURCE_URL followed directly by a/b.jpg, so stored paths must already fit the
        // base as written.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path, holder.iv_head);//图片赋值

    }

    @Override
    public ImageHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a16_02_image_head, parent, false);
        return new ImageHeadViewHolder(view);
    }


    /**
     * @Describe 成员圈ViewHolder
     */
    class ImageHeadViewHolder extends BaseViewHolder {
        CircleImageView iv_head;//头像


        public ImageHeadViewHolder(View view) {
            super(view);
            iv_head = (CircleImageView) view.findViewById(R.id.iv_head);


        }
    }


}
