/*
 * Adapter for a RecyclerView of circular avatar images, one per string in its list. Each string is
 * a path appended to AppConfig.SERVER_RESOURCE_URL and loaded with ImageLoader; an empty or null
 * string shows a default drawable instead. The list is replaced as a whole by setData or emptied
 * by clearData, and each is followed by a full refresh.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;

import java.util.LinkedList;
import java.util.List;

public class ChatImageAdapter extends RecyclerView.Adapter<ChatImageAdapter.ChatImageViewHolder> {

    /**
     * setData stores the caller's list itself, not a copy, so clearData also empties the caller's
     * list.
     */
    private List<String> mData = new LinkedList<>();
    private Context context;
    private LayoutInflater inflater;

    public ChatImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clearData(){
        // Skips the clear and refresh when setData was given null.
        if (mData!=null){
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ChatImageViewHolder holder, final int position) {
        final String picUrl = mData.get(position);

        // TextUtils.isEmpty treats both null and an empty string as empty, so either falls back to
        // the default avatar.
        if (TextUtils.isEmpty(picUrl)){
            holder.iv_help_head.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        }else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL+picUrl, holder.iv_help_head);
        }
    }

    @Override
    public ChatImageAdapter.ChatImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a15_02_help_image, parent, false);
        return new ChatImageViewHolder(view);
    }

    public class ChatImageViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_help_head;

        public ChatImageViewHolder(View itemView) {
            super(itemView);
            iv_help_head = (CircleImageView) itemView.findViewById(R.id.iv_help_head);
        }
    }
}
