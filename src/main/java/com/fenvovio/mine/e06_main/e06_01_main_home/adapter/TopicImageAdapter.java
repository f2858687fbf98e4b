/*
 * Shows one timeline entry's pictures as a grid, loading each from the server resource base URL
 * plus the stored path. The outer adapter passes its row index through setImageItemClickListener,
 * and each image click reports that row index together with the picture's index in the list.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_01_main_home.view.ImageItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TopicImageAdapter extends RecyclerView.Adapter<TopicImageAdapter.TopicImageVH> {

    private List<String> imageList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ImageItemClickListener imageItemClickListener;
    /**
     * Data index of the outer row, set by setImageItemClickListener; it stays 0 until that call.
     */
    private int itemPosition;

    /**
     * Keeps the given list object itself; getItemCount and binding read it directly.
     */
    public TopicImageAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageList = imageList;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public void setImageItemClickListener(ImageItemClickListener listener, int position) {
        this.imageItemClickListener = listener;
        this.itemPosition = position;
    }

    @NonNull
    @Override
    public TopicImageVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.mine_item_topic_image, viewGroup, false);
        return new TopicImageVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicImageVH topicImageVH, int i) {
        final int position = i;
        String url = imageList.get(position);
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + url, topicImageVH.imgTopicImage);
        // The listener is read at click time, so a listener set after binding still receives
        // clicks.
        topicImageVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageItemClickListener != null) {
                    imageItemClickListener.onImageItemClick(itemPosition, position);
                }
            }
        });
    }

    class TopicImageVH extends RecyclerView.ViewHolder {
        View itemView;
        ImageView imgTopicImage;

        public TopicImageVH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imgTopicImage = itemView.findViewById(R.id.imgTopicImage);
        }
    }
}
