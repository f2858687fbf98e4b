/*
 * Shows a list of image paths as a RecyclerView, one image row per path. Each row loads
 * AppConfig.SERVER_RESOURCE_URL plus its path into an ImageView. A tap on a row passes the row
 * position to an optional OnItemBtnClickListener.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_21_reward_details.adapter;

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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.SimpleGoodsImageViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setDatas is called. Whatever
     * setDatas passes must not be null, because getItemCount calls size() on it.
     */
    private List<String> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemBtnClickListener adapterListener;
    private Context context;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public ImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference itself and redraws every row, so later changes to that list
     * show up only after another notify call.
     */
    public void setDatas(List<String> datas) {
        mDatas = datas;
        this.notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }


    @Override
    public void onBindViewHolder(SimpleGoodsImageViewHolder holder, final int position) {
        String mImagePath = mDatas.get(position);
        // Each entry is appended to the server resource base URL, so the entries are expected to
        // be paths relative to that base.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + mImagePath, holder.imgSimpleGoods);
        // The listener is read at click time, not bind time, so one set after binding still
        // receives clicks. Until one is set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(view, position);
                }
            }
        });

    }

    @Override
    public SimpleGoodsImageViewHolder onCreateViewHolder(ViewGroup parent, int positon) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_simple_goods_image, parent, false);
        return new SimpleGoodsImageViewHolder(view);
    }

    class SimpleGoodsImageViewHolder extends BaseViewHolder {
        View itemView;
        ImageView imgSimpleGoods;

        public SimpleGoodsImageViewHolder(View view) {
            super(view);
            itemView = view;
            imgSimpleGoods = view.findViewById(R.id.imgSimpleGoods);
        }
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }
}
