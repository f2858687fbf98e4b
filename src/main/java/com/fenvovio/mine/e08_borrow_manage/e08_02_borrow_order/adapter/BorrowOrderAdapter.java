/*
 * Binds borrowing orders to list rows, showing each row's order code, thumbnail, condition, rent,
 * deposit, delivery type, count and extra services. Each row's action buttons are shown or hidden
 * according to its order state. Taps on the buttons and on the detail area all go to a single
 * OnItemBtnClickListener with the row's position, and the receiver tells the buttons apart by view
 * id. The adapter keeps the list passed to setData, and remove and update change that list in
 * place before they notify the view.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.BorrowOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的租赁 我的出借列表
 */
public class BorrowOrderAdapter extends RecyclerView.Adapter<BorrowOrderAdapter.BorrowOrderViewHolder> {

    private Context context;
    /**
     * Row data. setData replaces it by reference, so once set it is the caller's list itself.
     */
    private List<BorrowOrderBean.BorrowOrder> mDatas = new ArrayList<>();
    /**
     * Receives every button tap; while it is null, taps are dropped.
     */
    private OnItemBtnClickListener adapterListener;

    /**
     * 按钮点击回调接口
     */
    public interface OnItemBtnClickListener {
        /**
         * Called with the tapped view and the bound row position; the receiver picks the action
         * from view.getId().
         */
        void onItemBtnClick(View view, int position);//view 位置跳转
    }

    public BorrowOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BorrowOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_item_e08_02_borrow_order, parent, false);

        return new BorrowOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BorrowOrderViewHolder holder, final int position) {
        // Button visibility is set first, from orderState, because holders are reused and must not
        // keep the previous row's buttons.
        BorrowOrderBean.BorrowOrder borrowOrder = mDatas.get(position);

        //是否显示按钮
        displayBtn(holder, borrowOrder.orderState);

        holder.tvBorrowingOrderNO.setText("订单编号：" + borrowOrder.shareOrderCode);

        // The thumbnail URL is the server resource base joined directly with the order's picUri.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + borrowOrder.picUri, holder.imgBorringThumb);

        holder.tvBorrowingFineness.setText(borrowOrder.degree);


        holder.tvBorrowingPrice.setText(ConvertHelper.convertMoney(borrowOrder.rent, true));

        holder.tvBorrowingName.setText(borrowOrder.goodsName);
        holder.tvBorrowingDelivery.setText(ConvertHelper.convertDeliveryFromIntToString(borrowOrder.deliverType));

        // The empty-string prefix turns the int count into text; an int passed alone to setText
        // would be read as a string resource id.
        holder.tvBorrowingNum.setText("" + borrowOrder.orderSum);
        holder.tvBorrowingDeposit.setText(ConvertHelper.convertMoney(borrowOrder.deposit, true));
        holder.tvBorrowingAdditionServer.setText(ConvertHelper.convertAdditionServer(borrowOrder.serviceExtList));

//item点击事件 --- 取消订单
        holder.btnBorrowingCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener reports the position captured at bind time. remove rebinds every
                // row through notifyDataSetChanged, so the captured indices follow the list.
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
//item点击事件 --- 提醒发货
        holder.btnBorrowingRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
//item点击事件 --- 确认收货
        holder.btnBorrowingAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
//item点击事件 --- 计费通知
        holder.btnBorrowingInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
//item点击事件 --- 到详情
        holder.llToDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
    }

    /**
     * 是否显示按钮
     *
     * @param holder     item viewholder
     * @param orderState 订单状态
     */
    private void displayBtn(BorrowOrderViewHolder holder, int orderState) {
        // States 1 to 4 each set the label and all five buttons; any other state leaves them as
        // the reused holder last had them.
        switch (orderState) {
            case 1://待收货
                holder.tvBorrowingStatus.setText("待收货");

                holder.btnBorrowingAffirm.setVisibility(View.VISIBLE);
                holder.btnBorrowingInform.setVisibility(View.GONE);
                holder.btnBorrowingCancelOrder.setVisibility(View.VISIBLE);
                holder.btnBorrowingStopBilling.setVisibility(View.GONE);
                holder.btnBorrowingRemind.setVisibility(View.VISIBLE);
                break;
            case 2://使用中
                holder.tvBorrowingStatus.setText("使用中");

                holder.btnBorrowingAffirm.setVisibility(View.GONE);
                holder.btnBorrowingInform.setVisibility(View.VISIBLE);
                holder.btnBorrowingCancelOrder.setVisibility(View.GONE);
                holder.btnBorrowingStopBilling.setVisibility(View.GONE);
                holder.btnBorrowingRemind.setVisibility(View.GONE);
                break;
            // State 3 shares the 使用中 label with state 2 but offers only the stop-billing button.
            case 3://已停计费
                holder.tvBorrowingStatus.setText("使用中");

                holder.btnBorrowingAffirm.setVisibility(View.GONE);
                holder.btnBorrowingInform.setVisibility(View.GONE);
                holder.btnBorrowingCancelOrder.setVisibility(View.GONE);
                holder.btnBorrowingStopBilling.setVisibility(View.VISIBLE);
                holder.btnBorrowingRemind.setVisibility(View.GONE);
                break;
            // Completed orders show no action buttons.
            case 4://已完成
                holder.tvBorrowingStatus.setText("已完成");

                holder.btnBorrowingAffirm.setVisibility(View.GONE);
                holder.btnBorrowingInform.setVisibility(View.GONE);
                holder.btnBorrowingCancelOrder.setVisibility(View.GONE);
                holder.btnBorrowingStopBilling.setVisibility(View.GONE);
                holder.btnBorrowingRemind.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Every row view is looked up once, when the holder is created, so binding only has to set
     * values.
     */
    class BorrowOrderViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView btnBorrowingCancelOrder;//取消订单
        TextView tvBorrowingStatus;
        TextView tvBorrowingOrderNO;
        ImageView imgBorringThumb;
        TextView tvBorrowingFineness;
        TextView tvBorrowingPrice;
        TextView tvBorrowingName;
        TextView tvBorrowingDelivery;
        TextView tvBorrowingNum;
        TextView tvBorrowingDeposit;
        TextView tvBorrowingAdditionServer;
        TextView btnBorrowingAffirm;//确认收货
        TextView btnBorrowingInform;//计费通知
        TextView btnBorrowingStopBilling;//停止计费
        TextView btnBorrowingRemind;//提醒发货
        LinearLayout llToDetails;//跳转详情

        public BorrowOrderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            btnBorrowingCancelOrder = itemView.findViewById(R.id.btnBorrowingCancelOrder);
            tvBorrowingStatus = itemView.findViewById(R.id.tvBorrowingStatus);
            tvBorrowingOrderNO = itemView.findViewById(R.id.tvBorrowingOrderNO);
            imgBorringThumb = itemView.findViewById(R.id.imgBorringThumb);
            tvBorrowingFineness = itemView.findViewById(R.id.tvBorrowingFineness);
            tvBorrowingPrice = itemView.findViewById(R.id.tvBorrowingPrice);
            tvBorrowingName = itemView.findViewById(R.id.tvBorrowingName);
            tvBorrowingDelivery = itemView.findViewById(R.id.tvBorrowingDelivery);
            tvBorrowingNum = itemView.findViewById(R.id.tvBorrowingNum);
            tvBorrowingDeposit = itemView.findViewById(R.id.tvBorrowingDeposit);
            tvBorrowingAdditionServer = itemView.findViewById(R.id.tvBorrowingAdditionServer);
            btnBorrowingAffirm = itemView.findViewById(R.id.btnBorrowingAffirm);
            btnBorrowingInform = itemView.findViewById(R.id.btnBorrowingInform);
            btnBorrowingStopBilling = itemView.findViewById(R.id.btnBorrowingStopBilling);
            btnBorrowingRemind = itemView.findViewById(R.id.btnBorrowingRemind);
            btnBorrowingCancelOrder = itemView.findViewById(R.id.btnBorrowingCancelOrder);
            llToDetails = itemView.findViewById(R.id.llToDetails);
        }
    }

    /**
     * item删除
     *
     * @param position 位置
     */
    public void remove(int position) {
        // Out-of-range positions, negative ones included, are ignored.
        if (position < 0 || mDatas.size() <= position) {
            return;
        }
        mDatas.remove(position);
        // A full refresh is used rather than an item-removal notice, so every visible row is
        // rebound and its click listeners get updated positions.
        notifyDataSetChanged();
    }

    /**
     * 更新item
     *
     * @param position 位置
     */
    public void update(int position) {
        if (position < 0 || mDatas.size() <= position) {
            return;
        }
        // Moves the order to state 2 (使用中); after the rebind, displayBtn shows only the
        // billing-notice button.
        mDatas.get(position).orderState = 2;
        // The position is also passed as the payload object. This adapter has no payload-aware
        // bind, so RecyclerView's default falls through to the full onBindViewHolder.
        notifyItemChanged(position, position);

    }


    /**
     * 设置items数据
     *
     * @param list 数据
     */
    public void setData(List<BorrowOrderBean.BorrowOrder> list) {
        // Keeps the given list itself, not a copy. Changes the caller makes to it show after the
        // next notify, and remove and update edit the caller's list.
        mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件
     *
     * @param listener 点击事件
     */
    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        // Replaces any earlier listener; passing null turns taps off.
        this.adapterListener = listener;

    }
}
