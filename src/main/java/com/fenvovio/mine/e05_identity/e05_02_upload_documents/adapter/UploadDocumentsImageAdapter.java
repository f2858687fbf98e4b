/*
 * Holds the image grid for document upload, as a list of local file paths plus the special entry
 * "sample". A "sample" cell shows a bundled placeholder image with its delete icon hidden, and
 * tapping it asks the Click listener to start the camera. Any other cell shows a thumbnail decoded
 * from the path, with a visible delete icon that reports the cell's current adapter position. add
 * inserts a new path at the front of the list, while setDatas appends to it. Both then refresh the
 * whole grid. Removing items is left to the Click owner, which gets the live list from getDatas.
 */
package com.fenvovio.mine.e05_identity.e05_02_upload_documents.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.mine.R;

import java.util.LinkedList;
import java.util.List;

public class UploadDocumentsImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The paths are kept in a LinkedList so that add can insert at the head cheaply; getDatas
     * returns this same list object.
     */
    private LinkedList<String> datas = new LinkedList<>();

    private Click mClick;

    /**
     * addFirst means the newest photo shows first; a "sample" entry added earlier moves one place
     * down.
     */
    public void add(String url) {
        datas.addFirst(url);
        notifyDataSetChanged();
    }

    public LinkedList<String> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final String url = datas.get(position);

        Bitmap bitmap = null;
        // "sample" is a reserved value, and a real file path equal to it would be treated as the
        // placeholder.
        if (url.equals("sample")) {
            viewHolder.del.setVisibility(View.GONE);
            bitmap = BitmapFactory.decodeResource(viewHolder.del.getResources(), R.drawable.im_gridview_sample);
        } else {
            viewHolder.del.setVisibility(View.VISIBLE);
            // The thumbnail is decoded again on every bind, within the limits passed to
            // getImageThumbnail.
            bitmap = StartCameraUtil.getImageThumbnail(url, 200, 600);
        }
        viewHolder.iv.setImageBitmap(bitmap);


        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClick == null) {
                    return;
                }

                // Only the placeholder responds to image taps; taps on real photos are ignored.
                if (url.equals("sample")) {
                    mClick.startCamera();
                }
            }
        });


        viewHolder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClick == null) {
                    return;
                }

                if (!url.equals("sample")) {
                    // getAdapterPosition is read at click time rather than taken from the bound
                    // position, so the index stays right after items shift; it is -1 if the item
                    // is already gone.
                    mClick.onClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_im_group_edit_gradview, null));
    }

    public void setClick(Click click) {
        mClick = click;
    }

    /**
     * This appends to the current list rather than replacing it, so calling it twice duplicates
     * entries.
     */
    public void setDatas(List<String> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * startCamera comes from the placeholder and onClick(position) from a photo's delete icon.
     */
    public interface Click {
        void startCamera();

        void onClick(int position);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv, del;

        ViewHolder(View view) {
            super(view);
            iv = view.findViewById(R.id.iv_im_item_group_edit);
            del = view.findViewById(R.id.iv_im_item_group_edit_del);
        }
    }
}
