/*
 * Shows picked goods photos in a RecyclerView grid, where any entry equal to the string "sample"
 * acts as the add tile. Paths enter one shared LinkedList through add or setData. Each bind loads
 * the image for its row. Taps go to the Click callback: tapping the sample tile asks for the
 * camera, and tapping a photo's delete icon reports that row's position.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.neighborhoodmarket.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述 : 自定义添加商品图片的适配器
 */
public class AddGoodsPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Click mClick;
    /**
     * Holds file paths plus any "sample" marker. Both add and setData write here, and getData
     * hands out this same list, so changes made through it show after the next notify.
     */
    private LinkedList<String> data = new LinkedList<>();

    public void add(String path) {
        // New paths go to the head, so with the sample marker at the end a fresh photo appears
        // first and the add tile stays last; for example, [sample] followed by add("a") gives [a,
        // sample].
        data.addFirst(path);
        notifyDataSetChanged();
    }

    public LinkedList<String> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final String url = data.get(position);
        Bitmap bitmap;
        // The marker row hides the delete icon and shows the bundled drawable instead of decoding
        // a file.
        if (url.equals("sample")) {
            vh.del.setVisibility(View.GONE);
            bitmap = BitmapFactory.decodeResource(vh.del.getResources(), R.drawable.im_gridview_sample);
        } else {
            vh.del.setVisibility(View.VISIBLE);
            // A real path is decoded through StartCameraUtil with the arguments 600 and 600, on
            // the binding thread, every time the row is bound.
            bitmap = StartCameraUtil.getImageThumbnail(url, 600, 600);
        }
        vh.iv.setImageBitmap(bitmap);
        vh.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClick != null) {
                    if (url.equals("sample")) {
                        mClick.startCamera();
                    }
                }
            }
        });
        vh.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClick != null) {
                    if (!url.equals("sample")) {
                        // The adapter removes nothing itself; it only reports the position this
                        // row was bound at.
                        mClick.onClick(position);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_layout_goods_pic, null));
    }

    public void setClick(AddGoodsPicAdapter.Click mClick) {
        this.mClick = mClick;
    }

    public void setData(List<String> list) {
        // Appends to the paths already held rather than replacing them.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public interface Click {
        /**
         * 删除当前图片
         */
        void onClick(int position);

        /**
         * 打开摄像头
         */
        void startCamera();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView del;

        ViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv_item_goods_pic);
            del = (ImageView) view.findViewById(R.id.iv_item_goods_del);
        }
    }
}
