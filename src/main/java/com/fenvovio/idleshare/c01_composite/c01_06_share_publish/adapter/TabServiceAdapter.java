/*
 * Lays out service-type tags as a list of chips and lets the user toggle which ones are selected.
 * Each ServiceSysBean is drawn according to its option id: "-1" becomes an add button, "-2" a
 * user-defined tag drawn as selected with a delete icon, and any other id a normal tag. Selection
 * is kept outside the adapter in the static ShareServiceFragment.cbSelected, keyed by option text.
 * A tag tap flips that entry and rebinds every row. Add and delete taps are forwarded to
 * OnBtnClickListener with the row position and option id.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ServiceSysBean;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui.ShareServiceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 服务类型适配器
 */

public class TabServiceAdapter extends RecyclerView.Adapter<TabServiceAdapter.TabServiceViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public TabServiceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    private List<ServiceSysBean> mData = new ArrayList<>();

    /**
     * Clears the list object currently held. After setDatas this is the caller's own list, because
     * setDatas keeps the reference rather than copying it.
     */
    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setDatas(List<ServiceSysBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public interface OnBtnClickListener {
        /**
         * tag carries the item's option id, so a receiver can tell the add button ("-1") from a
         * custom tag's delete icon ("-2").
         */
        void onBItemClick(View view, int position, String tag);
    }

    private OnBtnClickListener mItemClickListener;

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(TabServiceViewHolder holder, final int position) {
        final ServiceSysBean item = mData.get(position);

        if ("-1".equals(item.getOptionId())) {
            holder.rl_add.setVisibility(View.VISIBLE);
            holder.rl_tab.setVisibility(View.GONE);

        } else if ("-2".equals(item.getOptionId())) {// 自定义
            holder.rl_add.setVisibility(View.GONE);
            holder.rl_tab.setVisibility(View.VISIBLE);
            holder.iv_del.setVisibility(View.VISIBLE);
            holder.tv_tab.setText(item.getOption());
            holder.rl_tab.setClickable(false);
            holder.tv_tab.setBackgroundResource(R.drawable.idleshare_service_tab_selected);
            holder.tv_tab.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));

        } else {
            holder.rl_add.setVisibility(View.GONE);
            holder.rl_tab.setVisibility(View.VISIBLE);
            holder.iv_del.setVisibility(View.GONE);
            holder.tv_tab.setText(item.getOption());

            // Selection is looked up by option text, not by id, so two options with equal text are
            // shown and toggled together.
            if (ShareServiceFragment.cbSelected.contains(item.getOption())) {
                holder.tv_tab.setBackgroundResource(R.drawable.idleshare_service_tab_selected);
                holder.tv_tab.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));

            } else {
                holder.tv_tab.setBackgroundResource(R.drawable.idleshare_service_tab_unselected);
                holder.tv_tab.setTextColor(ContextCompat.getColor(context, R.color.color_999999));

            }
        }

        holder.rl_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips this option's text in the shared collection, then rebinds all rows, since
                // the selected look is only applied in onBindViewHolder.
                if (ShareServiceFragment.cbSelected.contains(item.getOption())) {
                    ShareServiceFragment.cbSelected.remove(item.getOption());
                } else {
                    ShareServiceFragment.cbSelected.add(item.getOption());
                }
                notifyDataSetChanged();
            }
        });
        // The add button and the delete icon both report the row's bind-time position and its
        // option id. Only one of them is visible in a given row, as chosen by the id checks above.
        holder.rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onBItemClick(view, position, item.getOptionId());
                }
            }
        });
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onBItemClick(view, position, item.getOptionId());
                }
            }
        });
    }

    @Override
    public TabServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_tab_service, parent, false);
        return new TabServiceViewHolder(view);

    }

    class TabServiceViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_add;
        RelativeLayout rl_tab;
        TextView tv_tab;
        ImageView iv_del;


        public TabServiceViewHolder(View view) {
            super(view);
            rl_add = (RelativeLayout) view.findViewById(R.id.rl_add);
            rl_tab = (RelativeLayout) view.findViewById(R.id.rl_tab);
            tv_tab = (TextView) view.findViewById(R.id.tv_tab);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
        }
    }
}
