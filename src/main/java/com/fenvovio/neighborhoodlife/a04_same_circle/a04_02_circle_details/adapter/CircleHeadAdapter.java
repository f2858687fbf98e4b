/*
 * Shows a strip of circle avatar images in which one marker entry is drawn as a text label instead
 * of an image. Callers supply a list of image paths with setData. An entry equal to the marker
 * string switches its row to the text view, and taps on that text go to the listener set with
 * setOnBtnClickListener.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.neighborhoodlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情 头部Adapter
 */

public class CircleHeadAdapter extends RecyclerView.Adapter<CircleHeadAdapter.CircleHeadViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<String> mData = new ArrayList<>();
    private CircleHeadBtnClickListener mBtnClickListener;

    public CircleHeadAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        // Keeps the caller's list itself, not a copy, so a later clearData empties that same list
        // for the caller too. A null list makes getItemCount return 0.
        mData = data;
        notifyDataSetChanged();
    }


    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public CircleHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_circle_head_image, parent, false);
        return new CircleHeadViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CircleHeadViewHolder holder, final int position) {
        if (mData.size() > 0) {
            String circleHeadImage = mData.get(position);

            // The fixed string is a marker entry: it shows the text view and hides the image, and
            // every other entry does the opposite. Both views' visibility is set in each branch
            // because holders are recycled.
            if ("圈内名人".equals(circleHeadImage)) {
                holder.rv_head_image.setVisibility(View.GONE);
                holder.tv_circle.setVisibility(View.VISIBLE);

            } else {
                holder.tv_circle.setVisibility(View.GONE);
                holder.rv_head_image.setVisibility(View.VISIBLE);
                // An empty path shows the default picture instead of requesting the bare base URL.
                if (TextUtils.isEmpty(circleHeadImage)) {
                    holder.rv_head_image.setImageResource(R.drawable.neighborhoodlife_default_minerva);
                } else {
                    ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + circleHeadImage, holder.rv_head_image);
                }
            }



            // The click listener is attached on every bound row, but the text view is visible only
            // for the marker entry, so only that entry can actually be tapped.
            holder.tv_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onCirclePeopleClick(v, position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnBtnClickListener(CircleHeadBtnClickListener listener) {
        this.mBtnClickListener = listener;
    }


    public class CircleHeadViewHolder extends RecyclerView.ViewHolder {
        RoundImageView rv_head_image;
        TextView tv_circle;

        public CircleHeadViewHolder(View itemView) {
            super(itemView);
            rv_head_image = (RoundImageView) itemView.findViewById(R.id.rv_head_image);
            tv_circle = (TextView) itemView.findViewById(R.id.tv_circle);
        }
    }

    /**
     * pos is the adapter position captured when the row was bound.
     */
    public interface CircleHeadBtnClickListener {
        void onCirclePeopleClick(View v, int pos);
    }
}
