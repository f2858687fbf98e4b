/*
 * Shows a list of image paths as images, each loaded from the server resource base URL plus its
 * path. setDatas swaps in the caller's list and refreshes. Taps on an image are passed to the
 * registered OnItemClickListener with the view and its position.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.adapter;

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

public class SpellDetailsImageAdapter extends RecyclerView.Adapter<SpellDetailsImageAdapter.SpellDetailsImageViewHolder> {

    /**
     * Null until setOnItemClickListener is called, and taps before that are ignored.
     */
    private OnItemClickListener mItemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private List<String> mDatas = new ArrayList<>();

    public SpellDetailsImageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // setDatas must receive a non-null list, since the count is read from it directly.
        return mDatas.size();
    }

    public void setDatas(List<String> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(SpellDetailsImageViewHolder holder, int position) {
        String imagePath = mDatas.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + imagePath,
                holder.imgGoodsDetails);
    }

    @Override
    public SpellDetailsImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_home_post_image, parent, false);
        return new SpellDetailsImageViewHolder(view);
    }

    /**
     * Receives the tapped item view and its layout position, an index into the list given to
     * setDatas.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    class SpellDetailsImageViewHolder extends BaseViewHolder implements View.OnClickListener {
        ImageView imgGoodsDetails;

        public SpellDetailsImageViewHolder(View itemView) {
            super(itemView);
            imgGoodsDetails = itemView.findViewById(R.id.iv_post_image);
            // The click listener is attached once when the holder is created, and the position is
            // read at tap time, so it stays right after the holder is rebound to another item.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

}
