/*
 * Shows market entries (MarketSetBean) using a single card layout, with position 0 reshaped into a
 * larger header card. getItemViewType marks position 0 with TYPE_FIRST, and onCreateViewHolder
 * passes the view type into the holder constructor. For that type, the constructor enlarges the
 * card and moves the image below the text block at full width. onBindViewHolder then colors the
 * card and label chip from the bean's color strings, fills the texts and loads the icon from the
 * server. Taps go to CShareShopItemClickListener with the entry's id, label color and name.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 闲置共享    逛逛世界   适配器
 */
public class CShareShopAdapter extends RecyclerView.Adapter<CShareShopAdapter.CShareShopViewHolder> {

    private List<ShareCityBean.MarketSetBean> mData = new ArrayList<>();
    private Context context;
    private CShareShopItemClickListener mItemClickListener;
    private LayoutInflater inflater;

    /**
     * Distinct from the default type 0 that every other position gets, so RecyclerView keeps the
     * reshaped first card in its own pool and never reuses it for ordinary rows.
     */
    private static final int TYPE_FIRST = 8000;

    public CShareShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * @param textView 把需要设置背景颜色的View传进来
     * @param color    设置的颜色值
     */
    public void changedViewShape(TextView textView, String color) {
        // mutate() keeps the color change on this view's own drawable; the background must be a
        // GradientDrawable, and an unparsable color string throws.
        GradientDrawable myGrad = (GradientDrawable) textView.getBackground().mutate();
        myGrad.setColor(Color.parseColor(color));
    }

    /**
     * 获取数据量
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_FIRST;
        } else {
            // The default RecyclerView view type is 0 for every other position.
            return super.getItemViewType(position);
        }
    }

    public void setData(List<ShareCityBean.MarketSetBean> dataList) {
        mData = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CShareShopItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CShareShopViewHolder holder, int position) {
        final ShareCityBean.MarketSetBean bean = mData.get(position);
        // The background is set again on each bind, which repeats the color the header holder
        // already received in its constructor.
        holder.rl_item.setBackgroundColor(Color.parseColor(bean.getBgColor()));
        //标签背景颜色
        changedViewShape(holder.tv_title, bean.getLabelBgColor());
        holder.tv_title.setText(bean.getLabelName());
        holder.tv_all_title.setText(bean.getName());
        holder.tv_content.setText(bean.getText());

        if (TYPE_FIRST == getItemViewType(position)) {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getIcon(), holder.iv_image);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getIcon(), holder.iv_image);
        }
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public CShareShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.idleshare_item_c02_01_home_shop, parent, false);
        // viewType is passed through so the holder can reshape the header once, when it is
        // created, instead of on every bind.
        return new CShareShopViewHolder(view, viewType);

    }

    public class CShareShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout rl_item;
        TextView tv_title;
        TextView tv_all_title;
        TextView tv_content;
        ImageView iv_image;
        LinearLayout ll_text;

        public CShareShopViewHolder(View itemView, int viewType) {
            super(itemView);

            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_all_title = (TextView) itemView.findViewById(R.id.tv_all_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            ll_text = (LinearLayout) itemView.findViewById(R.id.ll_text);
            // Runs only when the header holder is created. It reads mData.get(0), which exists
            // because this type is only requested for position 0 of a non-empty list. The casts
            // require rl_item to sit in a LinearLayout and iv_image to sit in a RelativeLayout.
            if (viewType == TYPE_FIRST) {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rl_item.getLayoutParams();
                // The header card is 170dp tall, converted to pixels by ScreenUtils.dip2px, and
                // the text block's padding is cleared.
                layoutParams1.height = ScreenUtils.dip2px(170.0F);
                rl_item.findViewById(R.id.ll_text).setPadding(0, 0, 0, 0);
                rl_item.setLayoutParams(layoutParams1);
                rl_item.setBackgroundColor(Color.parseColor(mData.get(0).getBgColor()));

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
                // The image drops its right-edge alignment and is pinned to the bottom below the
                // text block, stretched to full width at 100dp high, with 20dp side margins and
                // 10dp top and bottom margins.
                layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams2.addRule(RelativeLayout.BELOW,R.id.ll_text);
                layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams2.height = ScreenUtils.dip2px(100.0F);
                int dip2px = ScreenUtils.dip2px(10.0F);
                int dip20 = ScreenUtils.dip2px(20.0F);
                layoutParams2.setMargins(dip20,dip2px,dip20,dip2px);
                iv_image.setLayoutParams(layoutParams2);
            }

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the row from mData at click time through getLayoutPosition, so the reported
            // id, color and name match the row as it is currently laid out.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v,
                        getLayoutPosition(),
                        mData.get(getLayoutPosition()).getId(),
                        mData.get(getLayoutPosition()).getLabelBgColor(),
                        mData.get(getLayoutPosition()).getName());
            }
        }

    }

    public interface CShareShopItemClickListener {
        void onItemClick(View view, int position, String marketSetId, String labelBgColor, String name);
    }
}
