/*
 * Shows a list of relative image paths, one ImageView per row, each loaded from the server
 * resource base URL followed by the path. setDatas replaces the list and redraws every row.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.adapter;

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

public class TopicDetailsImageAdapter extends RecyclerView.Adapter<TopicDetailsImageAdapter.GoodsDetailsImageViewHolder> {

    private Context context;
    private List<String> mDatas=new ArrayList<>();
    private LayoutInflater inflater;

    public TopicDetailsImageAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setDatas(List<String> datas){
        // The list is kept by reference and must not be null, because getItemCount reads its size.
        this.mDatas=datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(GoodsDetailsImageViewHolder holder, int position) {

        // The full address is the base URL concatenated with the stored path, with no separator
        // added here.
        ImageLoader.loadImageView(context,AppConfig.SERVER_RESOURCE_URL+mDatas.get(position),holder.imgGoodsDetails);
    }

    @Override
    public GoodsDetailsImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.neighborhoodlife_item_goods_details_image,parent,false);
        return new GoodsDetailsImageViewHolder(view);
    }

    class GoodsDetailsImageViewHolder extends BaseViewHolder {

        ImageView imgGoodsDetails;

        public GoodsDetailsImageViewHolder(View itemView) {
            super(itemView);

            imgGoodsDetails=itemView.findViewById(R.id.imgGoodsDetails);
        }
    }
}
