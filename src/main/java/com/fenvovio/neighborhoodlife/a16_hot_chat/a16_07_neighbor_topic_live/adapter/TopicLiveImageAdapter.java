/*
 * Shows a list of image paths, one image per row, each loaded through ImageLoader from the server
 * resource URL base joined with the path. The owner supplies paths with setDatas, which replaces
 * the list and redraws every row. Until then the adapter holds an empty list and shows no rows.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.adapter;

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

public class TopicLiveImageAdapter extends RecyclerView.Adapter<TopicLiveImageAdapter.GoodsDetailsImageViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<String> mDatas = new ArrayList<>();;

    public TopicLiveImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The passed list is stored by reference, so the row count follows its size at each layout.
     */
    public void setDatas(List<String> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GoodsDetailsImageViewHolder holder, int position) {
        // The path is appended directly to the base URL, with no separator added here.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + mDatas.get(position), holder.imgGoodsDetails);
    }

    @Override
    public GoodsDetailsImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.neighborhoodlife_item_goods_details_image, parent, false);
        return new GoodsDetailsImageViewHolder(itemView);
    }




    class GoodsDetailsImageViewHolder extends BaseViewHolder {

        ImageView imgGoodsDetails;

        public GoodsDetailsImageViewHolder(View itemView) {
            super(itemView);
            imgGoodsDetails = (ImageView) itemView.findViewById(R.id.imgGoodsDetails);

        }
    }

}
