/*
 * Lays out life-circle entries (LifeSetBean) in a RecyclerView with two row types: positions 0 and
 * 1 use one layout and every later position uses another. When the RecyclerView already has a
 * GridLayoutManager, onAttachedToRecyclerView installs a span lookup that gives the first two
 * items 3 spans each and the rest 2. Binding paints the card background and the label chip from
 * color strings in each bean, then fills the texts and the icon. The holder reports taps with the
 * entry's id, label color and name.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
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
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 闲置共享    生活圈   适配器
 */
public class CShareLifeAdapter extends RecyclerView.Adapter<CShareLifeAdapter.CShareLifeViewHolder> {

    /**
     * View type for the first two positions; getItemViewType, onCreateViewHolder and the span
     * lookup all branch on this value.
     */
    public static final int TYPE_ITEM_ONE = 0;
    public static final int TYPE_ITEM_TWO = 1;
    private List<ShareCityBean.LifeSetBean> mData = new ArrayList<>();
    private Context context;
    private CShareLifeItemClickListener mItemClickListener;
    private LayoutInflater inflater;

    public CShareLifeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * @param textView 把需要设置背景颜色的View传进来
     * @param color    设置的颜色值
     */
    public void changedViewShape(TextView textView, String color) {
        // mutate() gives this view its own copy of the drawable state, so recoloring one label
        // does not recolor other views that share the same background resource. The background
        // must be a GradientDrawable, and Color.parseColor throws on a string it cannot parse.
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
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Takes effect only if the layout manager is already set when the adapter is attached;
        // with any other kind of manager, span sizes are left unchanged.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: for a list of 5, positions 0 and 1 get 3 spans each and positions 2
                    // to 4 get 2 spans each.
                    if (getItemViewType(position) == TYPE_ITEM_ONE) {
                        return 3;//第一类item 占三个
                    } else {
                        return 2;
                    }
                }
            });

        }
    }

    public void setData(List<ShareCityBean.LifeSetBean> dataList) {
        mData = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CShareLifeItemClickListener listener) {
        mItemClickListener = listener;
    }


    @Override
    public void onBindViewHolder(CShareLifeViewHolder holder, int position) {
        ShareCityBean.LifeSetBean bean = mData.get(position);

        // Both the row background and the label chip take color strings directly from the bean, so
        // a missing or malformed color makes binding throw.
        holder.rl_item.setBackgroundColor(Color.parseColor(bean.getBgColor()));
        //标签背景颜色
        changedViewShape(holder.tv_title, bean.getLabelBgColor());
        holder.tv_title.setText(bean.getLabelName());
        holder.tv_all_title.setText(bean.getName());
        holder.tv_content.setText(bean.getText());

        // This TextUtils is imported from the ARouter utils package; an empty icon path shows the
        // placeholder image.
        if (TextUtils.isEmpty(bean.getIcon())) {
            holder.iv_image.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getIcon(), holder.iv_image);

        }
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public CShareLifeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The first two rows and the remaining rows use different layouts, but both must contain
        // the same five view ids that the holder looks up.
        if (viewType == TYPE_ITEM_ONE) {
            view = inflater.inflate(R.layout.idleshare_item_c02_01_home_life, parent, false);
        } else
            view = inflater.inflate(R.layout.idleshare_item_c02_01_home_life_bottom, parent, false);
        return new CShareLifeViewHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, not on the data, so whatever entries come first
        // always get the larger layout.
        if (position == 0 || position == 1) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }

    public class CShareLifeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout rl_item;
        TextView tv_title;
        TextView tv_all_title;
        TextView tv_content;
        ImageView iv_image;

        public CShareLifeViewHolder(View itemView) {
            super(itemView);

            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_all_title = (TextView) itemView.findViewById(R.id.tv_all_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position is read at click time through getLayoutPosition, so the id, color and name
            // reported belong to the row as it is currently laid out.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v,
                        getLayoutPosition(),
                        mData.get(getLayoutPosition()).getId(),
                        mData.get(getLayoutPosition()).getLabelBgColor(),
                        mData.get(getLayoutPosition()).getName());
            }
        }

    }

    public interface CShareLifeItemClickListener {
        void onItemClick(View view, int position, String lifeSetId, String labelBgColor, String name);
    }
}
