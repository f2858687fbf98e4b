/*
 * Fills a RecyclerView with round avatar images from a list of strings. An empty or null entry
 * shows a default avatar, the literal "more" shows a "view more" icon, and any other value is a
 * path appended to AppConfig.SERVER_RESOURCE_URL and loaded through ImageLoader. setData appends
 * to the held list and clearData empties it, each refreshing the whole list.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.adapter;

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

@Deprecated
public class HelpImageAdapter extends RecyclerView.Adapter<HelpImageAdapter.HelpImageViewHolder> {

    /**
     * Linked list, so get(position) during binding walks from an end of the list.
     */
    private LinkedList<String> mData = new LinkedList<>();
    private Context context;
    private LayoutInflater inflater;


    public HelpImageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        // Appends rather than replaces; call clearData first to show a new set.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public HelpImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a15_02_help_image, parent, false);
        return new HelpImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpImageViewHolder holder, int position) {
        String imageUrl = mData.get(position);
        if (TextUtils.isEmpty(imageUrl)) {//默认头像
            holder.iv_help_head.setImageResource(R.drawable.neighborhoodlife_default_minerva);
        } else if ("more".equals(imageUrl)) {//查看更多
            holder.iv_help_head.setImageResource(R.drawable.basereslibrary_white_round_more6);
        } else {
            // A path such as "a/b.jpg" is loaded from SERVER_RESOURCE_URL + "a/b.jpg".
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + imageUrl, holder.iv_help_head);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class HelpImageViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_help_head;

        public HelpImageViewHolder(View itemView) {
            super(itemView);
            iv_help_head = (CircleImageView) itemView.findViewById(R.id.iv_help_head);
        }
    }
}
