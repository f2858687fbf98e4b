/*
 * Shows image folders as RecyclerView rows, each with the folder's first image, its name and its
 * photo count in brackets, and passes the tapped folder to a listener. setData swaps in the
 * caller's list but redraws nothing, so the caller must call notifyDataSetChanged afterwards. Each
 * view holder handles clicks itself and looks up the folder at click time, using the shared
 * folderList and the listener set on the adapter.
 */
package com.fenvovio.common.g04_gallery.g04_02_photo_album.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.bean.ImageFloder;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.PhotoAlbumViewHolder> {


    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called.
     */
    private List<ImageFloder> folderList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private MyItemClickListener mItemClickListener;

    public PhotoAlbumAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    /**
     * Keeps the caller's list reference and does not notify the RecyclerView.
     */
    public void setData(List<ImageFloder> folderList) {
        this.folderList = folderList;
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(PhotoAlbumViewHolder holder, int position) {
        ImageFloder floder = folderList.get(position);

        ImageLoader.loadImageView(context, floder.getFirstImagePath(), holder.imgFolder);
        // substring(1) drops the first character of the name, so "xDCIM" shows as "DCIM"; a name
        // of length zero throws StringIndexOutOfBoundsException.
        holder.tvFolderName.setText(floder.getName().substring(1));
        // A count of 12 is shown as "(12)".
        holder.tvFolderPhotoCount.setText("(" + floder.getCount() + ")");
    }

    @Override
    public PhotoAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so layout params resolve, with attachToRoot false because the
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_g04_02_photo_album, parent, false);
        return new PhotoAlbumViewHolder(view);
    }

    class PhotoAlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgFolder;
        TextView tvFolderName, tvFolderPhotoCount;

        public PhotoAlbumViewHolder(View itemView) {
            super(itemView);
            imgFolder = (ImageView) itemView.findViewById(R.id.imgFolder);
            tvFolderName = (TextView) itemView.findViewById(R.id.tvFolderName);
            tvFolderPhotoCount = (TextView) itemView.findViewById(R.id.tvFolderPhotoCount);
            // The listener is set once per created view, not on every bind, so recycled rows reuse
            // it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The folder is taken from the list at the row's current layout position when clicked,
            // not the position it was bound at; with no listener set, clicks do nothing.
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, folderList.get(getLayoutPosition()));
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, ImageFloder imageFloder);
    }


}
