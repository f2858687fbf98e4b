/*
 * Backs the picture grid on the evaluation screen with a list of file paths in which the literal
 * entry "sample" acts as an add-picture tile. The placeholder tile shows a bundled image and, when
 * tapped, asks the registered Click to start picture capture. Every other entry shows a 600x600
 * thumbnail and a delete icon that reports its current position. New paths go to the front so the
 * placeholder stays last. Callers read and change the live list through getDatas and must call
 * notifyDataSetChanged after editing it directly.
 */
package com.fenvovio.mine.e10_evaluation.e10_01_order_evaluation.adapter;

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

/**
 * 评论图片选择区
 */
@Deprecated
public class EvaluationPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Live backing list shared with the activity through getDatas; order matters because the
     * activity trims with removeLast to drop the trailing placeholder.
     */
    private LinkedList<String> datas = new LinkedList<>();
    private Click mClick;

    public EvaluationPicAdapter() {

    }

    /**
     * 设置数据
     */
    public void setDatas(List<String> mBeans) {
        // Appends to whatever the list already holds rather than replacing it.
        datas.addAll(mBeans);
        notifyDataSetChanged();
    }

    /**
     * 添加图片
     */
    public void add(String bean) {
        // Inserting at the front keeps the placeholder, which was added first, at the end of the
        // list.
        datas.addFirst(bean);
        notifyDataSetChanged();
    }

    public LinkedList<String> getDatas() {
        return datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.mine_item_e10_01_pic, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        final String url = datas.get(position);
        Bitmap bitmap;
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
                    // getAdapterPosition is read at click time, so a row bound before earlier
                    // removals still reports its current index.
                    mClick.onClick(h.getAdapterPosition());
                }
            }
        });
    }

    public void setClick(Click click) {
        mClick = click;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView del;

        ViewHolder(View itemView) {
            super(itemView);
            this.iv = (ImageView) itemView.findViewById(R.id.iv_item_evaluation_pic);
            this.del = (ImageView) itemView.findViewById(R.id.iv_item_evaluation_del);
        }
    }

    public interface Click {
        void onClick(int position);
        void startCamera();
    }
}
