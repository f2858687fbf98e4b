/*
 * Displays a list of image paths, each loaded after the server resource base URL is prefixed, and
 * reports taps to an optional listener. setData replaces the list and refreshes every item. Tap
 * handling is wired once per holder in its constructor rather than on each bind.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.adapter;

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

/**
 * Description:图片适配器
 */
public class AskImageAdapter extends RecyclerView.Adapter<AskImageAdapter.AskImageViewHolder> {
    private List<String> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public AskImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The given list is kept by reference, so later changes by the caller only show after another
     * notify.
     */
    public void setData(List<String> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(AskImageAdapter.AskImageViewHolder holder, int position) {
        String url = mDatas.get(position);
        // The stored path is appended to the server resource base URL before loading.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + url, holder.imgSimpleGoods);
    }

    @Override
    public AskImageAdapter.AskImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_simple_goods_image, parent, false);
        return new AskImageViewHolder(view);
    }

    class AskImageViewHolder extends BaseViewHolder implements View.OnClickListener {
        ImageView imgSimpleGoods;

        public AskImageViewHolder(View itemView) {
            super(itemView);
            imgSimpleGoods = itemView.findViewById(R.id.imgSimpleGoods);
            // The holder itself is the click listener, attached once here, so rebinding it to
            // another image needs no new registration.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, so the reported
                // index follows the holder after it is rebound to another image.
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
