/*
 * Shows a list of image paths as fixed-size thumbnails in a RecyclerView. The constructor copies
 * the paths into its own list. onCreateViewHolder builds a bare 100dp square ImageView as each
 * item view, and onBindViewHolder adds the server resource URL prefix to the path at that position
 * and hands it to ImageLoader.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> data = new ArrayList<>();

    public ImageAdapter(List<String> d) {
        // addAll copies the entries, so later changes to the caller's list do not reach the
        // adapter; a null list throws here.
        data.addAll(d);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String url = AppConfig.SERVER_RESOURCE_URL + data.get(position);
        ImageLoader.loadImageView(holder.itemView.getContext(), url, (ImageView) holder.itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Converts 100dp to whole pixels for the screen density, e.g. 300 px at density 3.0.
        int t = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, parent.getResources().getDisplayMetrics());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(t, t));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ViewHolder(imageView);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
