/*
 * Shows image thumbnails from a list of file paths, where the literal entry "sample" is a tile
 * that asks the Click listener to start the camera. Other entries carry a delete badge that
 * reports the row position. With deletion off, a tap opens a zoom page for that one image. Entries
 * are never removed here; the listener's owner edits the list from getDatas and notifies.
 */
package com.fenvovio.im.g03_groupchat.g03_04_groupnameandaffiche.adapter;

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

public class GroupEditInfoImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * add inserts at the front, so with [sample] adding "a" gives [a, sample] and the tile stays
     * last.
     */
    private LinkedList<String> datas=new LinkedList<>();
    private boolean showDel=true;
    private Click mClick;

    public void add(String textPath){
        datas.addFirst(textPath);
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy.
     */
    public LinkedList<String> getDatas() {
        return datas;
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final String url=datas.get(holder.getAdapterPosition());
        Bitmap bitmap;
        // The sample tile uses a bundled drawable and no badge; other paths are decoded through
        // StartCameraUtil.getImageThumbnail with a 600 by 600 size.
        if (url.equals("sample")){
            viewHolder.deleteView.setVisibility(View.GONE);
            bitmap = BitmapFactory.decodeResource(viewHolder.deleteView.getResources(), R.drawable.im_gridview_sample);
        }else {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            bitmap= StartCameraUtil.getImageThumbnail(url,600,600);
        }
        viewHolder.imageView.setImageBitmap(bitmap);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick!=null && url.equals("sample")) {mClick.startCamera();}
                if (!showDel){
                    ArrayList<String> imgStr = new ArrayList<>();
                    imgStr.add(url);
                    Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                    postcard.withStringArrayList("urls", imgStr);
                    postcard.withInt("position", 0);
                    postcard.navigation();
                }
            }
        });
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, not when bound, so it stays correct after rows
                // above were inserted or removed.
                if (mClick!=null && !url.equals("sample"))mClick.onClick(holder.getAdapterPosition());
            }
        });

        // Decides the badge last, overriding the visibility set above: it is shown only with
        // deletion on and a non-sample entry.
        if (showDel && !url.equals("sample")){
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_im_group_edit_gradview,null));
    }

    public void setClick(Click mClick) {
        this.mClick = mClick;
    }

    public void setDatas(List<String> datas){
        // Appends rather than replaces, so calling it twice with the same list duplicates every
        // path.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


    public void showDel(boolean showDel) {
        // No notify here; rows pick up the mode when next bound.
        this.showDel = showDel;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        ViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView) itemView.findViewById(R.id.iv_im_item_group_edit);
            deleteView=(ImageView) itemView.findViewById(R.id.iv_im_item_group_edit_del);
        }
    }

    public interface Click{
        void onClick(int position);
        void startCamera();
    }
}
