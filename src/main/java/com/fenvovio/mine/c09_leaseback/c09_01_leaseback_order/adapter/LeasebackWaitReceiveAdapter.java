/*
 * Shows the leaseback orders awaiting receipt in a RecyclerView, followed by one footer row
 * supplied by the caller. The caller builds it with a context and the footer view, fills it
 * through setData and may register an OnItemBtnClickListener. mDatas drives getItemCount,
 * getItemViewType and onBindViewHolder together, so the footer always sits at index mDatas.size().
 * Clicks on each row's three buttons, and on the row itself, go to that one listener, which tells
 * them apart by the clicked view.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean.LeasebackOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：方便归还待收货订单适配器<p>
 */
public class LeasebackWaitReceiveAdapter extends RecyclerView.Adapter<LeasebackWaitReceiveAdapter.ReceiveViewHolder> {

    /**
     * Two distinct view-type codes; only the fact that they differ matters to getItemViewType and
     * onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 8000;
    private static final int TYPE_FOOTER = 8002;

    private LayoutInflater inflater;
    /**
     * A single view instance for the footer; onCreateViewHolder wraps this same view instead of
     * inflating one.
     */
    private View footerView;
    private Context context;
    /**
     * Starts empty, so getItemCount returns 1 (footer only) before setData is called; setData then
     * swaps in the caller's list itself, not a copy.
     */
    private List<LeasebackOrderBean.LeasebackOrder> mDatas = new ArrayList<>();
    private OnItemBtnClickListener adapterListener;

    public LeasebackWaitReceiveAdapter(Context context, View footerView) {
        this.context = context;
        this.footerView = footerView;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Removes the order and rebinds the rows that shifted up: with 5 orders and position 1, four
     * remain and positions 1 to 3 are refreshed. Since mDatas is the list given to setData, the
     * caller's list shrinks too; a position outside 0 to size-1 makes remove throw.
     */
    public void del(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still shows it.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer index equals the order count: 3 orders fill positions 0 to 2 and the footer
        // is position 3.
        if (position == mDatas.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public void setData(List<LeasebackOrderBean.LeasebackOrder> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.adapterListener = onItemBtnClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiveViewHolder holder, final int position) {
        // The footer holder was built from footerView, so its row fields may be null; returning
        // here leaves them untouched.
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        LeasebackOrderBean.LeasebackOrder bean = mDatas.get(position);
        //是否显示按钮，是否显示状态
        holder.btnLeasebackReceive.setVisibility(View.VISIBLE);
        // Visibility and texts are reset on every bind because holders are recycled between rows.
        holder.btnLeasebackContact.setVisibility(View.VISIBLE);
        holder.tvLeasebackStatus.setText("待收货");
        //实付
        holder.tvBeforeMoney.setText("实付：");
        //订单编号
        holder.tvLeasebackOrderNO.setText("订单编号：" + bean.retOrderCode);
        //商品图片
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.picUri, holder.imgLeasebackThumb );
        //借还组价
        holder.tvLeasebackPrice.setText(ConvertHelper.convertMoney(bean.asPrice, true));
        //商品标题
        holder.tvLeasebackName.setText(bean.goodsName);
        //商品数量
        holder.tvLeasebackNum.setText("" + bean.orderSum);
        //订单金额
        holder.tvLeasebackSum1.setText(ConvertHelper.convertMoney(bean.priceA, "#FF463C", 16));
        //积分
        holder.tvJiFen.setText(bean.priceB > 0 ? "+" + ConvertHelper.convertMoney(bean.priceB,false) + "积分" : "");

        holder.btnLeasebackContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, button clicks do nothing.
                if (null != adapterListener) {
                    adapterListener.onBtnClick(view, position);
                }
            }
        });

        holder.btnLeasebackReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != adapterListener) {
                    adapterListener.onBtnClick(view, position);
                }
            }
        });

        holder.btnLeasebackDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != adapterListener) {
                    adapterListener.onBtnClick(view, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ReceiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params while RecyclerView
        // adds the view itself.
        if (viewType == TYPE_FOOTER) {
            return new ReceiveViewHolder(footerView);
        } else {
            View view = inflater.inflate(R.layout.mine_item_leaseback_order, parent, false);
            return new ReceiveViewHolder(view);
        }
    }

    class ReceiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        TextView tvLeasebackStatus;
        TextView tvLeasebackOrderNO;
        ImageView imgLeasebackThumb;
        TextView tvLeasebackPrice;
        TextView tvLeasebackName;
        TextView tvLeasebackNum;
        TextView btnLeasebackDetails;
        TextView tvLeasebackSum1;
        TextView btnLeasebackReceive;
        TextView btnLeasebackContact;
        TextView tvBeforeMoney;
        TextView tvJiFen;

        public ReceiveViewHolder(View itemView) {
            super(itemView);
            tvLeasebackStatus = (TextView) itemView.findViewById(R.id.tvLeasebackStatus);
            tvLeasebackOrderNO = (TextView) itemView.findViewById(R.id.tvLeasebackOrderNO);
            imgLeasebackThumb = (ImageView) itemView.findViewById(R.id.imgLeasebackThumb);
            tvLeasebackPrice = (TextView) itemView.findViewById(R.id.tvLeasebackPrice);
            tvLeasebackName = (TextView) itemView.findViewById(R.id.tvLeasebackName);
            tvLeasebackNum = (TextView) itemView.findViewById(R.id.tvLeasebackNum);
            btnLeasebackDetails = (TextView) itemView.findViewById(R.id.btnLeasebackDetails);
            tvLeasebackSum1 = (TextView) itemView.findViewById(R.id.tvLeasebackSum1);
            btnLeasebackReceive = (TextView) itemView.findViewById(R.id.btnLeasebackReceive);
            btnLeasebackContact = (TextView) itemView.findViewById(R.id.btnLeasebackContact);
            tvBeforeMoney = (TextView) itemView.findViewById(R.id.tvBeforeMoney);
            tvJiFen = (TextView) itemView.findViewById(R.id.tvJiFen);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != adapterListener) {
                // getLayoutPosition is read at click time, so a row click reports where the row
                // sits now.
                adapterListener.onBtnClick(view, getLayoutPosition());
            }
        }
    }

    /*点击监听接口*/
    public interface OnItemBtnClickListener {
        /**
         * position can equal the order count when the footer is clicked, since the footer holder
         * also registers the row click handler.
         */
        void onBtnClick(View view, int position);
    }

}
