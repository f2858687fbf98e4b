/*
 * Loads each activity image into a bare ImageView row, one row per ImagesBean in list order, by
 * appending the bean's large-image path to the resource address from AppConfig.
 */
package com.fenvovio.im.g03_groupchat.g03_11_activity_detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.bean.ActivityInfoBean;

import java.util.List;

@Deprecated
public class ActivityDetailImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String BaseUrl = AppConfig.SERVER_RESOURCE_URL;

    private List<ActivityInfoBean.DataBean.ImagesBean> datas;

    public ActivityDetailImgAdapter(List<ActivityInfoBean.DataBean.ImagesBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        // No title row here, so each position is the list index itself.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView iv = ((ImageViewHolder)holder).iv;
        ActivityInfoBean.DataBean.ImagesBean bean = datas.get(position);
        ImageLoader.loadImageView(iv.getContext(), BaseUrl + bean.getBigImage(), iv);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is a plain ImageView built in code with no layout inflated; ImageViewHolder
        // casts itemView back to it.
        ImageView iv = new ImageView(parent.getContext());
        return new ImageViewHolder(iv);
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView)itemView;
        }
    }
}
