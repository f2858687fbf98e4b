/*
 * Shows post pictures from a list of relative image paths and reports taps on them. Each row loads
 * AppConfig.SERVER_RESOURCE_URL plus its path through ImageLoader. Each holder registers itself as
 * its row's click handler and forwards taps, with the row position, to the listener set through
 * setOnItemClickListener. setData swaps in the caller's list and clearData empties it, and both
 * end with notifyDataSetChanged.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class PostImageAdapter extends RecyclerView.Adapter<PostImageAdapter.PostImageViewHolder> {
    private List<String> mData;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;

    public PostImageAdapter(Context context) {
        this.mData = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void clearData() {
        // The null check is needed because setData may have stored a null list, and getItemCount
        // reports 0 in that case.
        if (this.mData != null) this.mData.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Keeps the caller's list object rather than copying it, so clearing the list here also clears
     * the caller's list.
     */
    public void setData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PostImageViewHolder holder, int position) {
        String imagePath = mData.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + imagePath, holder.iv_post_image);

    }

    //    设置监听
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public PostImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_home_post_image, parent, false);
        return new PostImageViewHolder(view);
    }

    class PostImageViewHolder extends BaseViewHolder implements View.OnClickListener {
        ImageView iv_post_image;

        public PostImageViewHolder(View view) {
            super(view);
            iv_post_image = (ImageView) view.findViewById(R.id.iv_post_image);
            // Registering once in the constructor is enough because the handler reads the current
            // position at click time rather than a value fixed at bind time.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {  //判空， 因为点击事件需要用户自己添加（new）
                // getLayoutPosition gives the row's place in the current layout, which is the
                // index of the tapped picture in mData.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }


}
