package com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.adapter;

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

/**
 * Adapter for a row of picked images, each stored as a file path. The special entry "sample"
 * stands for the add button. Tapping the sample's image asks the Click listener to start the
 * camera, and tapping the delete icon on any other image reports that image's position.
 */
public class TopicPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A LinkedList, so add can put new paths at the front cheaply. If the sample entry is last, it
     * stays last.
     */
    private LinkedList<String> data = new LinkedList<>();

    /**
     * The list is appended to, not replaced, so calling this twice keeps both batches.
     */
    public void setData(List<String> datas) {
        data.addAll(datas);
        notifyDataSetChanged();
    }

    public void add(String bean) {
        data.addFirst(bean);
        notifyDataSetChanged();
    }

    public LinkedList<String> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodlife_item_layout_topic_pic, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder h = (ViewHolder) holder;
        final String url = data.get(position);
        final Bitmap bitmap;
        // The sample entry shows a bundled drawable and hides its delete icon. Any other entry is
        // decoded as a thumbnail within 600 by 600 from its path, on every bind.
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
            public void onClick(View view) {
                // Image taps do nothing except on the sample entry, and delete taps do nothing on
                // it; both need a listener to be set.
                if (mClick != null && url.equals("sample"))
                    mClick.startCamera();
            }
        });

        h.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from this bind. notifyDataSetChanged in setData and add
                // rebinds every row, so it matches the list after those calls.
                if (mClick != null && !url.equals("sample"))
                    mClick.onClick(position);
            }
        });
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, del;

        ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv_item_topic_pic);
            del = itemView.findViewById(R.id.iv_item_topic_del);
        }
    }

    private Click mClick;

    public void setClick(Click click) {
        mClick = click;
    }

    public interface Click {
        void startCamera();

        void onClick(int position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }
}
