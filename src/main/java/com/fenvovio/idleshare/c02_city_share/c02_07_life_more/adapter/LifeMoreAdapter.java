/*
 * Shows a list of LifeMoreBean entries as cards. setData swaps in the list and asks the
 * RecyclerView to rebind. onCreateViewHolder inflates one item layout per holder, and
 * onBindViewHolder fills the holder's background colour, label, title, text and picture from the
 * entry at that position. Each holder listens for taps on its whole item view and reports the
 * tapped entry's id, label colour and name to the listener given to setOnItemClickListener.
 * Binding and click handling both read mData, so both see whatever list was last passed in.
 */
package com.fenvovio.idleshare.c02_city_share.c02_07_life_more.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.bean.LifeMoreBean;

import java.util.ArrayList;
import java.util.List;

public class LifeMoreAdapter extends RecyclerView.Adapter<LifeMoreAdapter.LifeMoreViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setData is first called.
     */
    private List<LifeMoreBean> mData = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called, and taps are dropped while it is null.
     */
    private LifeMoreItemClickListener mItemClickListener;

    public interface LifeMoreItemClickListener {
        /**
         * Receives the tapped view, its layout position and three values read from the bean at
         * that position.
         */
        void onItemClick(View view, int position, String id, String lableBgColor, String name);
    }

    public LifeMoreAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Recolours the view's existing background instead of replacing it, so the shape defined in
     * the layout is kept. The cast requires that background to be a GradientDrawable. mutate()
     * gives this view its own drawable state, so recolouring one label does not change other views
     * that share the same resource.
     */
    public void changedViewShape(TextView view, String lableBgColor) {
        GradientDrawable background = (GradientDrawable) view.getBackground().mutate();
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything it cannot parse, so the label colour must be in
        // such a form.
        background.setColor(Color.parseColor(lableBgColor));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<LifeMoreBean> data) {
        // Keeps the given list itself rather than a copy, and notifyDataSetChanged rebinds every
        // visible row.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(LifeMoreItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(LifeMoreViewHolder holder, int position) {
        LifeMoreBean bean = mData.get(position);
        // The same parseColor rule applies to the card background colour.
        holder.rl_item.setBackgroundColor(Color.parseColor(bean.getBgColor()));
        changedViewShape(holder.tv_title, bean.getLabelBgColor()); //填充色
        holder.tv_title.setText(bean.getLabelName());
        holder.tv_all_title.setText(bean.getName());
        holder.tv_content.setText(bean.getText());

        // An empty icon path falls back to the bundled default picture. Otherwise the path is
        // appended to the server resource base URL and loaded into the image view.
        if (TextUtils.isEmpty(bean.getIcon())) {
            holder.iv_image.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getIcon(), holder.iv_image);
        }
    }

    @Override
    public LifeMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the view itself, while parent still
        // supplies the layout params.
        View itemView = inflater.inflate(R.layout.idleshare_item_c02_07_life_more, parent, false);
        return new LifeMoreViewHolder(itemView);
    }

    public class LifeMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rl_item; //背景rl
        TextView tv_title; //标签TextView
        TextView tv_all_title; //大标题
        TextView tv_content; //内容
        ImageView iv_image; //图片

        public LifeMoreViewHolder(View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_all_title = itemView.findViewById(R.id.tv_all_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_image = itemView.findViewById(R.id.iv_image);
            // The whole item view takes the click, so a tap anywhere on the card reaches onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // The layout position is read at click time and used to look up the bean in mData,
                // so the reported values match the entry currently shown at that spot.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getId(),
                        mData.get(getLayoutPosition()).getLabelBgColor(), mData.get(getLayoutPosition()).getName());
            }
        }
    }
}
