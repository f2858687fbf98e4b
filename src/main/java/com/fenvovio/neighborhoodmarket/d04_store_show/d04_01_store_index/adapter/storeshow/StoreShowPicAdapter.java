/*
 * Shows a list of image addresses as pictures: each entry of the backing list is loaded into the
 * iv_pic view of one row through BaseHolder.setImages. The list is held by reference, so the
 * caller must notify the adapter after changing it.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.storeshow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.List;

public class StoreShowPicAdapter extends RecyclerView.Adapter<StoreShowPicAdapter.ViewHolder> {
    private List<String> mDatas;

    public StoreShowPicAdapter(List<String> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setImages(R.id.iv_pic, mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_d04_01_store_show_pic, null));
        return viewHolder;
    }

    static class ViewHolder extends BaseHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
