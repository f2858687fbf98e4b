/*
 * Shows topic detail pictures, one ImageView per path, each loaded from the server resource base
 * URL. Empty paths get a default picture. setData copies the entries into the adapter's own list,
 * so later edits to the caller's list do not leak in, and the held list is never null.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsImageAdapter extends RecyclerView.Adapter<TopicDetailsImageAdapter.TopicDetailsImageViewHolder> {
    private List<String> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public TopicDetailsImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setData(List<String> mData) {
        // A null argument is ignored: the current pictures stay on screen and no redraw happens.
        if (mData != null) {
            this.mData.clear();
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        // Returns the internal list itself, so a caller's edits change what is drawn at the next
        // redraw.
        return mData;
    }

    @Override
    public TopicDetailsImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_topic_details_image, parent, false);
        return new TopicDetailsImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicDetailsImageViewHolder holder, int position) {
        if (mData.size() > 0) {
            String circleHeadImage = mData.get(position);
            // The full path is built before the emptiness check but is only used when the path has
            // text.
            String imagePath = AppConfig.SERVER_RESOURCE_URL + circleHeadImage;
            // TextUtils.isEmpty treats null and "" alike, so either shows common_default_pic. For
            // example, "" would otherwise request just SERVER_RESOURCE_URL.
            if (TextUtils.isEmpty(circleHeadImage)) {
                holder.iv_topic_details.setImageResource(R.drawable.common_default_pic);
            } else {
                // Loads with the context given to the constructor; the other adapters here use the
                // item view's context.
                ImageLoader.loadImageView(context, imagePath, holder.iv_topic_details);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public class TopicDetailsImageViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_topic_details;

        public TopicDetailsImageViewHolder(View itemView) {
            super(itemView);
            iv_topic_details = itemView.findViewById(R.id.iv_topic_details);
        }
    }
}
