/*
 * Shows one round avatar image for each admirer of a post in a RecyclerView. When a row binds, the
 * avatarUri of its AdmireUsersBean is joined to AppConfig.SERVER_RESOURCE_URL and handed to
 * ImageLoader. Both addData and setData make the caller's list the backing list, so the adapter
 * and the caller share one list object.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerPost.NoteListBean.AdmireUsersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desction :点赞列表的图片
 */
public class VillagerLikeImageAdapter extends RecyclerView.Adapter<VillagerLikeImageAdapter.VillagerLikeViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * Begins as an empty list but is replaced by whatever list setData or addData receives. After
     * either call, edits made through getData or clearData also change the caller's list.
     */
    private List<AdmireUsersBean> mData = new ArrayList<>();

    public VillagerLikeImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns without changes when the given list is null or empty. Otherwise it clears the current
     * list and then adopts the caller's list as the backing list.
     */
    public void addData(List<AdmireUsersBean> mData) {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        if (this.mData != null) {
            this.mData.clear();
        }
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<AdmireUsersBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Unlike addData, this takes null or empty lists as given. A null list makes getItemCount
     * return zero.
     */
    public void setData(List<AdmireUsersBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VillagerLikeViewHolder holder, int position) {
        if (mData.size() > 0) {
            AdmireUsersBean bean = mData.get(position);
            String avatarUri = bean.getAvatarUri();
            // The avatar URI is treated as a path under the server resource URL and joined with no
            // separator added. A null URI becomes the text "null" inside the address.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + avatarUri, holder.rv_head_image);
        }
    }


    @Override
    public VillagerLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.neighborhoodlife_item_home_like_image, parent, false);
        return new VillagerLikeViewHolder(inflate);
    }

    public class VillagerLikeViewHolder extends RecyclerView.ViewHolder {


        RoundImageView rv_head_image;

        public VillagerLikeViewHolder(View view) {
            super(view);
            rv_head_image = (RoundImageView) view.findViewById(R.id.rv_head_image);
        }
    }
}
