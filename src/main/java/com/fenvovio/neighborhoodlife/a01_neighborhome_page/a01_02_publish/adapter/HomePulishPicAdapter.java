/*
 * Shows photos from a linked list of file paths, where the literal string "sample" marks an add
 * tile that asks for the camera instead of showing a photo. Callers fill the list through setData
 * or add and read it back through getData. Camera and delete requests both go to one Click
 * listener.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.neighborhoodlife.R;

import java.util.LinkedList;
import java.util.List;

public class HomePulishPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * add inserts new paths at the front, so a "sample" entry placed last stays last.
     */
    private LinkedList<String> data = new LinkedList<>();
    private Click mClick;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodlife_item_layout_topic_pic, null));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String url = data.get(position);
        //初始化图片
        Bitmap bmp=null;
        if (url.equals("sample")){
            viewHolder.del.setVisibility(View.GONE);
            bmp= BitmapFactory.decodeResource(viewHolder.del.getResources(),R.drawable.im_gridview_sample);
        }else {
            viewHolder.del.setVisibility(View.VISIBLE);
            // Each bind asks StartCameraUtil for a thumbnail of the path, passing 600 and 600 as
            // the size arguments.
            bmp = StartCameraUtil.getImageThumbnail(url,600,600);
        }
        viewHolder.iv.setImageBitmap(bmp);
        //注册点击事件
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add tile requests the camera; a tap on a real photo does nothing here.
                if (mClick != null && url.equals("sample")){
                    mClick.startCamera();
                }
            }
        });
        //注册点击事件
        viewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time. The add tile's delete icon is hidden,
                // and this check also keeps it from sending a delete.
                if (mClick!=null && !url.equals("sample")){
                    mClick.onClick(position);
                }
            }
        });
    }

    public void add(String s){
        data.addFirst(s);
        notifyDataSetChanged();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView del;

        ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_item_topic_pic);
            del = (ImageView) itemView.findViewById(R.id.iv_item_topic_del);
        }
    }

    public void setData(List<String> list) {
        // Appends instead of replacing, so calling this twice keeps the entries of both lists.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public LinkedList<String> getData(){
        // Returns the live list, so edits made by the caller change what is shown once the adapter
        // is notified.
        return data;
    }

    public void setClick(Click click){
        mClick = click;
    }

    //点击事件
    public interface Click {
        void startCamera();
        void onClick(int position);
    }

}
