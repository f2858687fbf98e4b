/*
 * Backs a RecyclerView grid of complaint photos held as file paths in a LinkedList, where the
 * literal entry "sample" marks the add-photo tile. Each bind draws either the sample drawable with
 * the delete icon hidden, or a thumbnail of the path requested at 600 by 600 with delete shown.
 * Taps on the sample tile call Click.startCamera, and taps on a photo's delete icon call
 * Click.onClick with the current adapter position. Both need setClick to have been called first.
 */
package com.fenvovio.common.g02_complaint.g02_01complaint.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.StartCameraUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 举报图片适配器
 */
public class ComplaintImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //缓存图片
    private LinkedList<String> datas = new LinkedList<>();
    /**
     * Stays null until setClick; every listener checks it, so taps before that do nothing.
     */
    private Click mClick;

    public interface Click {
        /**
         * 打开摄像机
         */
        void startCamera();

        /**
         * 选中的事件
         * @param position
         */
        void onClick(int position);
    }

    /**
     * 添加数据
     * @param item
     */
    public void add(String item) {
        // New paths go to the head, so [sample] becomes [a, sample] after add("a"), and the whole
        // list is redrawn.
        datas.addFirst(item);
        notifyDataSetChanged();
    }

    /**
     * 设置数据集
     * @param datas
     */
    public void setDatas(List<String> datas) {
        // Appends to the existing list rather than replacing it, so calling twice keeps both
        // batches.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 获取缓存的图片路径
     * @return
     */
    public LinkedList<String> getDatas() {
        // Returns the live list, so changes made by the caller affect what the adapter shows.
        return datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_common_complaint_edit_gridview, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        final ViewHolder viewHolder= (ViewHolder) holder;
        final String url=datas.get(pos);
        Bitmap bitmap;
        // The "sample" tile cannot be deleted, so its delete icon is hidden.
        if (url.equals("sample")) {
            viewHolder.del.setVisibility(View.GONE);
            bitmap=BitmapFactory.decodeResource(viewHolder.del.getResources(),R.drawable.common_gridview_sample);
        } else {
            viewHolder.del.setVisibility(View.VISIBLE);
            bitmap= StartCameraUtil.getImageThumbnail(url,600,600);
        }
        viewHolder.iv.setImageBitmap(bitmap);

        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null && url.equals("sample")){
                    mClick.startCamera();
                }
            }
        });
        viewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null && !url.equals("sample")){
                    // getAdapterPosition is read at tap time, so the index still matches after
                    // items were inserted before this one.
                    mClick.onClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        ImageView del;
        ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView)itemView.findViewById(R.id.iv_common_item_complaint_gridview);
            del = (ImageView)itemView.findViewById(R.id.iv_im_item_group_edit_del);
        }

    }

    public void setClick(Click click) {
        this.mClick = click;
    }

}
