package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NameAdapter extends RecyclerView.Adapter<NameAdapter.NameHolder> {

    private List<String> data = new ArrayList<>();
    /**
     * Stays true only until the first setData call. After that, data is the caller's list, and
     * addData appends into that list.
     */
    private boolean ownsData = true;

    public void addData(String item) {
        data.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The caller's list replaces the current one, so later changes the caller makes to that list
     * show up here. The adapter's own initial list is cleared before it is dropped.
     */
    public void setData(List<String> data) {
        if (ownsData) {
            this.data.clear();
        }
        this.data = data;
        ownsData = false;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        String s = data.get(position).startsWith("devote://") ? data.get(position).replace("devote://", "") : AppConfig.SERVER_RESOURCE_URL + data.get(position);
        ImageLoader.loadImageViewC(holder.itemView.getContext(), s, (ImageView) holder.itemView);
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // applyDimension converts dp to px using screen density. At density 2.0 this gives 150 by
        // 70 px, and the int cast drops any fraction.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, parent.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, parent.getResources().getDisplayMetrics());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return new NameHolder(imageView);
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps no fields because the item view itself is the ImageView that the bind
         * step casts and loads into.
         */
        public NameHolder(View itemView) {
            super(itemView);

        }

    }

}
