/*
 * Shows image paths where the literal "sample" acts as an add tile. It switches between an edit
 * mode with delete icons and a view mode where tapping an image opens a zoom screen. showDel holds
 * the mode, and Click receives camera and delete requests. add and setDatas only grow the list,
 * and getDatas returns it live.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.StartCameraUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SpellEditInfoImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LinkedList<String> datas = new LinkedList<>();
    private Click mClick;

    /**
     * True by default. When false, delete icons stay hidden and image taps open the preview.
     */
    private boolean showDel = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_im_group_edit_gradview, null));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Looks the path up by the holder's current adapter position rather than by the position
        // argument.
        String url = datas.get(holder.getAdapterPosition());
        //初始化图片
        Bitmap bmp=null;
        if (url.equals("sample")){
            viewHolder.del.setVisibility(View.GONE);
            bmp= BitmapFactory.decodeResource(viewHolder.del.getResources(),R.drawable.im_gridview_sample);
        }else {
            viewHolder.del.setVisibility(View.VISIBLE);
            // Passes 600 and 600 to StartCameraUtil as the thumbnail size arguments.
            bmp = StartCameraUtil.getImageThumbnail(url,600,600);
        }
        viewHolder.iv.setImageBitmap(bmp);
        //注册点击事件
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null && url.equals("sample")){
                    mClick.startCamera();
                }
                // In view mode a tap opens ImageZoomActivity through ARouter with a one-item list
                // and index 0. For the add tile in view mode, both this and the camera request
                // run.
                if(!showDel) {
                    //图片预览
                    ArrayList<String> list = new ArrayList<>();
                    list.add(url);
                    Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                    postcard.withStringArrayList("urls", list);
                    postcard.withInt("position", 0);
                    postcard.navigation();
                }
            }
        });
        //注册点击事件
        viewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick!=null && !url.equals("sample")){
                    // Reads the holder's adapter position when clicked, not the one it had at bind
                    // time.
                    mClick.onClick(holder.getAdapterPosition());
                }
            }
        });

        // Overrides the visibility set above: the icon shows only in edit mode and never on the
        // add tile.
        if (showDel && !url.equals("sample")){
            viewHolder.del.setVisibility(View.VISIBLE);
        }else {
            viewHolder.del.setVisibility(View.GONE);
        }
    }

    public void add(String s){
        // Inserts at the front, so a trailing "sample" entry remains last.
        datas.addFirst(s);
        notifyDataSetChanged();
    }

    public LinkedList<String> getDatas(){
        return datas;
    }

    public void setClick(Click click){
        mClick = click;
    }

    public void setDatas(List<String> list) {
        // Appends to the current list instead of replacing it.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView del;

        ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_im_item_group_edit);
            del = (ImageView) itemView.findViewById(R.id.iv_im_item_group_edit_del);
        }
    }

    public interface Click {
        void onClick(int position);
        void startCamera();
    }

    /**
     * 删除按钮的控制
     */
    public void showDel(boolean flag){
        showDel = flag;
    }
}
