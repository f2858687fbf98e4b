/*
 * Shows a post's images one per row, each loaded from the server resource base joined with the
 * stored relative path. setData keeps the caller's list by reference and clearData empties it in
 * place. Tap handling is wired once per holder and forwarded to an optional listener with the
 * row's layout position.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter;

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
    private List<String> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private Context context;
    private LayoutInflater inflater;

    public PostImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(PostImageViewHolder holder, final int position) {
        // RecyclerView only binds positions below getItemCount, so get(position) stays in range as
        // long as list changes are followed by a notify.
        String uri = mData.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + uri, holder.iv_post_image);
    }


    @Override
    public PostImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_home_post_image, parent, false);
        return new PostImageViewHolder(view);
    }

    class PostImageViewHolder extends BaseViewHolder implements View.OnClickListener {

        ImageView iv_post_image;

        public PostImageViewHolder(View itemView) {
            super(itemView);
            iv_post_image = itemView.findViewById(R.id.iv_post_image);
            // Set once when the holder is created, not on each bind, so the row's position has to
            // be read when the tap happens.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition gives where the row is drawn now, so a row moved since binding
                // reports its current index; the listener is read at tap time, so setting it after
                // rows exist still takes effect.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

    }
}
