/*
 * Shows a grid of VIP cards below a single header view in a RecyclerView. Adapter position 0 is
 * always the header, and position p ≥ 1 maps to card p − 1 of the list given to setData, so the
 * item count is one more than the card count. When the RecyclerView uses a GridLayoutManager, a
 * span lookup makes the header fill a whole row while each card takes one span. Card margins
 * alternate by position parity, so neighbouring cards share a narrow inner gap. Taps on cards
 * reach an OnVIPItemClickListener as the card's list index.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.VIPCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : VIP增值服务
 * </pre>
 */

public class VIPServiceAdapter extends RecyclerView.Adapter<VIPServiceAdapter.VIPServiceViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so the count is 1 (header only) before setData. A null list passed to setData
     * would make getItemCount throw.
     */
    private List<VIPCardBean> mDatas = new ArrayList<>();
    // header view
    private View headerView;
    /**
     * Parity of the position most recently passed to getItemViewType. The view holder constructor
     * reads it to pick margins for a freshly inflated card.
     */
    private int clumb = 0;

    private OnVIPItemClickListener mItemClickListener;

    public VIPServiceAdapter(Context c, View headerView) {
        this.context = c;
        this.headerView = headerView;
        this.inflater = LayoutInflater.from(c);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: with 3 cards the count is 4, and the cards sit at
        // positions 1 to 3.
        return mDatas.size() + 1;
    }

    /**
     * 8001 marks the header and 8000 marks a VIP card. Both getSpanSize and onCreateViewHolder
     * compare against these values.
     */
    @Override
    public int getItemViewType(int position) {
        // Records parity as a side effect, because onCreateViewHolder receives only the view type,
        // not the position.
        clumb = position % 2;
        if (position == 0) {
            return AppConfig.TYPE_HEADER;
        } else {
            return AppConfig.TYPE_NORMAL;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The full-row header span is installed only for a grid layout manager. The casts to
        // GridLayoutManager.LayoutParams in onBindViewHolder and in the holder also assume grid
        // layout params.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // HeaderView 占据整行
                    return (getItemViewType(position) == AppConfig.TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setData(List<VIPCardBean> vipCardBeans) {
        // The list is stored by reference, not copied, so later edits to it by the caller show up
        // only after another notify call.
        this.mDatas = vipCardBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnVIPItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(VIPServiceViewHolder holder, final int position) {
        // The header keeps its own content. Its holder's TextView fields may be null if headerView
        // lacks those ids, so nothing is bound here.
        if (position == 0) {
            return;
        }
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Odd positions get 15dp left and 6dp right, and even positions get 6dp left and 15dp
        // right: position 1 gives 15/6 and position 2 gives 6/15. They are reapplied on every bind
        // because a recycled view may have been created for the other parity.
        if (position % 2 == 1) {
            layoutParams.setMargins(ScreenUtils.dip2px(15), ScreenUtils.dip2px(15), ScreenUtils.dip2px(6), 0);
        } else {
            layoutParams.setMargins(ScreenUtils.dip2px(6), ScreenUtils.dip2px(15), ScreenUtils.dip2px(15), 0);
        }
        holder.itemView.setLayoutParams(layoutParams);
        // Shifts past the header: position 1 reads card 0.
        VIPCardBean bean = mDatas.get(position - 1);
        // coverPic is appended to the server resource base URL before loading.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.coverPic, holder.imgVIP);
        holder.tvVIPName.setText(bean.vipCarName);
        holder.tvVIPItem.setText(bean.itemIntro);
        holder.tvVIPPrice.setText(ConvertHelper.convertMoney(bean.prePrice, "#ff463c", 26));
        holder.tvMarketPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvMarketPrice.setText(ConvertHelper.convertMoney(bean.marketPrice, true));
    }

    @NonNull
    @Override
    public VIPServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AppConfig.TYPE_HEADER) {
            return new VIPServiceViewHolder(headerView);
        } else {
            View view = inflater.inflate(R.layout.communityservice_item_vip_service, parent, false);
            return new VIPServiceViewHolder(view);
        }
    }

    class VIPServiceViewHolder extends BaseViewHolder implements View.OnClickListener {

        RoundedImageView imgVIP;
        TextView tvVIPName;
        TextView tvVIPItem;
        TextView tvVIPPrice;
        TextView tvMarketPrice;

        public VIPServiceViewHolder(View itemView) {
            super(itemView);
            imgVIP = itemView.findViewById(R.id.imgVIP);
            tvVIPName = itemView.findViewById(R.id.tvVIPName);
            tvVIPItem = itemView.findViewById(R.id.tvVIPItem);
            tvMarketPrice = itemView.findViewById(R.id.tvMarketPrice);
            tvVIPPrice = itemView.findViewById(R.id.tvVIPPrice);


            itemView.setOnClickListener(this);

            // The header gets the click listener but no margin setup. onClick filters header taps
            // out by position.
            if (itemView == headerView) {
                return;
            }
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
            if (clumb == 1) {
                layoutParams.setMargins(ScreenUtils.dip2px(15), ScreenUtils.dip2px(15), ScreenUtils.dip2px(6), 0);
            } else if (clumb == 0) {
                layoutParams.setMargins(ScreenUtils.dip2px(6), ScreenUtils.dip2px(15), ScreenUtils.dip2px(15), 0);
            }
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public void onClick(View v) {
            // Position 0 is the header, so a tap at layout position 3 reports card index 2.
            if (mItemClickListener != null && getLayoutPosition() > 0) {
                mItemClickListener.onVIPItemClick(v, getLayoutPosition() - 1);
            }
        }
    }


    public interface OnVIPItemClickListener {
        void onVIPItemClick(View root, int position);
    }

}
