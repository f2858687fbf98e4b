/*
 * Shows a wish's chosen pictures as tiles, where each data entry is an image file path or the
 * marker string "sample". The marker tile shows a built-in sample picture with its delete button
 * hidden, and tapping it asks the Click listener to start the camera. Every other tile shows a 600
 * by 600 thumbnail of its file, and its delete button reports the tile's position to the listener.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.idleshare.R;

import java.util.LinkedList;
import java.util.List;

public class WishPublishPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LinkedList<String> data = new LinkedList<>();
    private Click mClick;

    /**
     * Appends to the current entries rather than replacing them, then rebinds every tile.
     */
    public void setData(List<String> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * New pictures go to the front, so they show first while an entry already at the end, such as
     * the marker, stays last.
     */
    public void add(String image) {
        this.data.addFirst(image);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it show on the next notify.
     */
    public LinkedList<String> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.idleshare_item_layout_wish_pic, null));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final String url = data.get(position);
        Bitmap bitmap;
        if (url.equals("sample")) {
            viewHolder.del.setVisibility(View.GONE);
            bitmap = BitmapFactory.decodeResource(viewHolder.del.getResources(), R.drawable.im_gridview_sample);
        } else {
            viewHolder.del.setVisibility(View.VISIBLE);
            bitmap = StartCameraUtil.getImageThumbnail(url, 600, 600);
        }

        viewHolder.iv.setImageBitmap(bitmap);

        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null && url.equals("sample"))
                    mClick.startCamera();
            }
        });

        viewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time. Every change in this class calls
                // notifyDataSetChanged, which rebinds the tiles and refreshes these captured
                // positions.
                if (mClick != null && !url.equals("sample"))
                    mClick.onClick(position);
            }
        });
    }

    public void setClick(Click mClick) {
        this.mClick = mClick;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, del;

        ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_item_wish_pic);
            del = (ImageView) itemView.findViewById(R.id.iv_item_wish_del);
        }
    }

    public interface Click {
        void onClick(int position);

        void startCamera();
    }


}
