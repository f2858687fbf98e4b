/*
 * Shows one round avatar per liking user, each loaded from AppConfig.SERVER_RESOURCE_URL joined
 * with that user's avatar path. setData swaps in the caller's list and refreshes, and binding only
 * starts the image load.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class HomeLikeImageAdapter extends RecyclerView.Adapter<HomeLikeImageAdapter.HomeLikeImageViewHolder> {
    private List<NewsBean.NewsListBean.AdmireUsersBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public HomeLikeImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<NewsBean.NewsListBean.AdmireUsersBean> admireUsersBeans) {
        if (mData != null && mData.size() > 0) {
            mData.clear();
            mData = admireUsersBeans;
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<NewsBean.NewsListBean.AdmireUsersBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the caller's list itself, so clearData or later edits by either side change both; a
     * null list counts as zero items in getItemCount.
     */
    public void setData(List<NewsBean.NewsListBean.AdmireUsersBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HomeLikeImageViewHolder holder, final int position) {

        if (mData.size() > 0 ) {
            final NewsBean.NewsListBean.AdmireUsersBean bean = mData.get(position);
            // The full URL is the resource base with the avatar path appended as is, with no
            // separator inserted; loading uses the row view's context.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), holder.rv_head_image);

        }

    }


    @Override
    public HomeLikeImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_home_like_image, parent, false);
        return new HomeLikeImageViewHolder(view);
    }

    public class HomeLikeImageViewHolder extends RecyclerView.ViewHolder {

        RoundImageView rv_head_image;

        public HomeLikeImageViewHolder(View itemView) {
            super(itemView);
            rv_head_image = itemView.findViewById(R.id.rv_head_image);
        }
    }
}
