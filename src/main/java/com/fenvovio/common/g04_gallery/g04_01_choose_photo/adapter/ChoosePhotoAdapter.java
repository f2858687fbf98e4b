/*
 * Binds a list of image file paths to a grid of square thumbnails, each with a toggle that adds or
 * removes its path from the selection list held statically by ChoosePhotoActivity. setPhotos
 * supplies the paths and the cap, and the caller then refreshes the adapter. Selection state lives
 * only in that shared list, so each bind re-reads it, and every toggle click reports back through
 * OnCountChengedListener so the host can refresh its counter.
 */
package com.fenvovio.common.g04_gallery.g04_01_choose_photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.BitmapUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.ui.ChoosePhotoActivity;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：显示器图片列表</p>
 */
public class ChoosePhotoAdapter extends RecyclerView.Adapter<ChoosePhotoAdapter.ChoosePhotoViewHolder> {

    private Context context;
    private List<String> photos = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Optional; while null, clicks still change the selection but notify no one.
     */
    private OnCountChengedListener onCountChengedListener;
    /**
     * With the default 0 every add attempt hits the limit toast until setPhotos sets a real cap.
     */
    private int maxPhotoCount = 0;

    public ChoosePhotoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setOnCountChengedListener(OnCountChengedListener onCountChengedListener) {
        this.onCountChengedListener = onCountChengedListener;
    }

    /**
     * Keeps the caller's list reference without copying and does not redraw; the activity calls
     * notifyDataSetChanged right after.
     */
    public void setPhotos(List<String> photos, int maxPhotoCount) {
        this.photos = photos;
        this.maxPhotoCount = maxPhotoCount;
    }

    @Override
    public void onBindViewHolder(final ChoosePhotoViewHolder holder, int position) {
        final String item = photos.get(position);
        ImageLoader.loadImageView(context, item, holder.imgPhoto);
        holder.imgPhoto.setColorFilter(Color.parseColor("#66ffffff"));
        // Reattached on every bind so that it captures this position's path and holder.
        holder.tbPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChoosePhotoActivity.selectedList.contains(item)) {
                    ChoosePhotoActivity.selectedList.remove(item);
                    holder.tbPhoto.setSelected(false);
                    holder.imgPhoto.setColorFilter(Color.parseColor("#66ffffff"));
                } else {
                    // Reached only for an unselected path: with maxPhotoCount 3 and three paths
                    // already chosen, a fourth tap shows the limit toast and changes nothing.
                    if (ChoosePhotoActivity.selectedList.size() >= maxPhotoCount) {
                        Toast.makeText(context, "最多上传" + maxPhotoCount + "张", Toast.LENGTH_SHORT).show();
                    } else {
                        // Decodes the file once as a readability check; a null bitmap refuses the
                        // pick with an error toast, and a good one is recycled since only the test
                        // needed it.
                        Bitmap bitmap = BitmapUtil.decodeFileToBitmap(item);
                        if (bitmap == null) {
                            ToastUtil.showToast("图片有错误");
                        } else {
                            ChoosePhotoActivity.selectedList.add(item);
                            holder.tbPhoto.setSelected(true);
                            holder.imgPhoto.setColorFilter(null);
                            bitmap.recycle();
                        }
                    }
                }
                // Fires after every branch, refused ones included, so the host recounts from
                // selectedList each time.
                if (onCountChengedListener != null) {
                    onCountChengedListener.onCountChenged();
                }
            }
        });


        // Recycled holders can carry an earlier item's state, so toggle and tint are reset here:
        // selected items show unfiltered, others keep the translucent white overlay.
        if (ChoosePhotoActivity.selectedList.contains(item)) {
            holder.tbPhoto.setSelected(true);
            holder.imgPhoto.setColorFilter(null);
        } else {
            holder.tbPhoto.setSelected(false);
            holder.imgPhoto.setColorFilter(Color.parseColor("#66ffffff"));
        }
    }

    /**
     * 创建视图
     */
    @Override
    public ChoosePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_g04_01_choose_photo, parent, false);
        return new ChoosePhotoViewHolder(view);
    }


    class ChoosePhotoViewHolder extends RecyclerView.ViewHolder {
        SquareImageView imgPhoto;
        ToggleButton tbPhoto;

        public ChoosePhotoViewHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            tbPhoto = itemView.findViewById(R.id.tbPhoto);
        }
    }

    public interface OnCountChengedListener {
        void onCountChenged();
    }

}
