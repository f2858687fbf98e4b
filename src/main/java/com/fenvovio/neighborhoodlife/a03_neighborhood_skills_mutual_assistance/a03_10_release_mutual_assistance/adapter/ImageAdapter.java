/*
 * Backs a picture grid from a list of file paths in which the literal string "sample" marks the
 * add cell. Tapping that cell calls Click.startCamera, and tapping a picture's delete icon calls
 * Click.onClick with its position. The adapter removes nothing itself, so whoever listens must
 * change the list and rebind it. add puts new paths ahead of the add cell when that cell is last.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.neighborhoodlife.R;

import java.io.File;
import java.util.LinkedList;

/**
 * 发布互助的图片九宫格: picked image paths, ending with the "sample" cell that adds another one.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private static final String SAMPLE = "sample";
    /**
     * setDatas stores the caller's list itself, so changes made by either side land in the same
     * list. getDatas hands that list back, including any "sample" entry.
     */
    private LinkedList<String> datas = new LinkedList<>();
    private Click click;

    public interface Click {
        /** The picture at this position is to be removed. */
        void onClick(int pistion);

        /** The "sample" cell was tapped: pick or take a picture. */
        void startCamera();
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public void setDatas(LinkedList<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public LinkedList<String> getDatas() {
        return datas;
    }

    /** Adds a picture before the "sample" cell. */
    public void add(String path) {
        // For example, [a, sample] plus b gives [a, b, sample]. An empty list, or one not ending
        // in "sample", gets b appended, and no add cell is created.
        if (!datas.isEmpty() && SAMPLE.equals(datas.getLast())) {
            datas.add(datas.size() - 1, path);
        } else {
            datas.addLast(path);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.neighborhoodlife_item_a03_10_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String path = datas.get(position);
        // This is the position at bind time, so the list must be rebound after it changes or a
        // delete tap reports a stale index.
        final int pos = position;
        if (SAMPLE.equals(path)) {
            holder.pic.setImageResource(R.drawable.neighborhoodlife_a03_10_add_image);
            holder.del.setVisibility(View.GONE);
            holder.pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.startCamera();
                }
            });
        } else {
            ImageLoader.loadImageView(holder.itemView.getContext(), Uri.fromFile(new File(path)).toString(), holder.pic);
            holder.del.setVisibility(View.VISIBLE);
            // Views are recycled, so the pic listener left by an add cell is cleared here. The
            // sample branch hides del, so any listener still on it cannot be tapped there.
            holder.pic.setOnClickListener(null);
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) click.onClick(pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to setDatas shows no cells here.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic, del;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.imgA03Pic);
            del = itemView.findViewById(R.id.imgA03PicDel);
        }
    }
}
