/*
 * Backs a RecyclerView of picture thumbnails, each held as a path string in a LinkedList, where
 * the entry "sample" stands for a placeholder tile rather than a file. Each bound row shows either
 * the bundled sample drawable with its delete icon hidden, or a 600x600 thumbnail of the path with
 * the icon shown. Taps go to one Click listener: the placeholder image asks it to start the
 * camera, and a real picture's delete icon reports its position. The adapter never removes items
 * itself; removal is left to the listener.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.adapter;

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

public class CreatePicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LinkedList<String> data;
    private Click mClick;

    public CreatePicAdapter() {
        data = new LinkedList<>();
    }

    /**
     * Appends to the items already held rather than replacing them, and keeps duplicates.
     */
    public void setData(List<String> datas) {
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * New pictures go to the front, so entries added earlier, such as a trailing placeholder, move
     * toward the end.
     */
    public void add(String bean) {
        data.addFirst(bean);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so the caller must notify the adapter after changing it
     * through this reference.
     */
    public LinkedList<String> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodlife_item_layout_topic_pic, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder h = (ViewHolder) holder;
        final String url = data.get(position);
        Bitmap bitmap;
        // "sample" marks the placeholder item that opens the camera
        if (url.equals("sample")) {
            h.del.setVisibility(View.GONE);
            bitmap = BitmapFactory.decodeResource(h.del.getResources(), R.drawable.im_gridview_sample);
        } else {
            h.del.setVisibility(View.VISIBLE);
            bitmap = StartCameraUtil.getImageThumbnail(url, 600, 600);
        }
        h.iv.setImageBitmap(bitmap);

        h.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null && url.equals("sample")) {
                    mClick.startCamera();
                }
            }
        });
        h.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null && !url.equals("sample")) {
                    // The position is the one captured when the row was bound, and both listeners
                    // do nothing while no Click is set.
                    mClick.onClick(position);
                }
            }
        });
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView del;

        ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_item_topic_pic);
            del = itemView.findViewById(R.id.iv_item_topic_del);
        }
    }

    public void setClick(Click click) {
        mClick = click;
    }

    public interface Click {
        void onClick(int pos);

        void startCamera();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
