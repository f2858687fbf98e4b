/*
 * Shows borrow orders in a RecyclerView, one mine_item_borrow_manage row per order. The caller
 * supplies the list through setData and registers one OnItemBtnClickListener. onBindViewHolder
 * reads orderState (7, 8 or 9) to pick the status text and which views are visible, then fills the
 * order fields. It wires the comment and details buttons to that listener with the row's position.
 * Both buttons call the same method, so the receiver tells them apart only by the View it is
 * passed.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.adapter;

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
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 借用管理 - 历史借用 - 适配器
 */
public class BorrowingBorrowHistoryAdapter extends RecyclerView.Adapter<BorrowingBorrowHistoryAdapter.BorrowManageViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setData. setData stores the caller's list
     * reference rather than a copy, so changes the caller makes to that list reach the screen only
     * after a notify call.
     */
    private List<BorrowOrderBean.BorrowOrder> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setOnItemBtnClickListener runs; both button handlers check for null, so taps
     * before then are ignored.
     */
    private OnItemBtnClickListener adapterListener;

    public BorrowingBorrowHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BorrowManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View view = inflater.inflate(R.layout.mine_item_borrow_manage, parent, false);
        return new BorrowManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BorrowManageViewHolder holder, final int position) {
        // position indexes mDatas directly, so the list must match what the RecyclerView was last
        // notified of.
        BorrowOrderBean.BorrowOrder data = mDatas.get(position);    // 获取数据
        // 判断订单状态，并做不同的UI设置
        if (data.orderState == 7) { // 已确认(待评价)
            // 右下角按钮
            holder.btnBorrowingGoToComment.setVisibility(View.VISIBLE); // 去评价
            // Each branch sets the comment button, the addition text, the status text and llShiFu,
            // because holders are recycled and would otherwise keep another order's state. An
            // orderState other than 7, 8 or 9 matches no branch and leaves these views as the last
            // bind set them.
            holder.tvBorrowingStatusAddition.setVisibility(View.VISIBLE);
            holder.tvBorrowingStatus.setText("已完成"); // 已完成
            holder.tvBorrowingStatusAddition.setText("(待评价)"); // 待评价
            holder.llShiFu.setVisibility(View.VISIBLE);
        } else if (data.orderState == 8) { // 已取消
            // 右下角按钮
            holder.btnBorrowingGoToComment.setVisibility(View.GONE);    // 去评价
            // A cancelled order hides both the addition text and the paid-amount row (llShiFu),
            // which states 7 and 9 show.
            holder.tvBorrowingStatusAddition.setVisibility(View.GONE);
            holder.tvBorrowingStatus.setText("已取消"); // 已取消
            holder.llShiFu.setVisibility(View.GONE);
        } else if (data.orderState == 9) { // 已评价
            // State 9 matches state 7 except that the comment button is hidden and the addition
            // text differs.
            holder.btnBorrowingGoToComment.setVisibility(View.GONE); // 去评价
            holder.tvBorrowingStatusAddition.setVisibility(View.VISIBLE);
            holder.tvBorrowingStatus.setText("已完成"); // 已完成
            holder.tvBorrowingStatusAddition.setText("(已评价)"); // 已评价
            holder.llShiFu.setVisibility(View.VISIBLE);
        }

        // 订单编号
        holder.tvBorrowingOrderNO.setText("订单编号：" + data.shareOrderCode);
        // 图片
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + data.picUri, holder.imgBorringThumb);
        // 成色
        holder.tvBorrowingFineness.setText(data.degree);
        // 价格
        holder.tvBorrowingPrice.setText(ConvertHelper.convertMoney(data.rent, true));
        // 物品名称
        holder.tvBorrowingName.setText(data.goodsName);
        // 配送方式
        holder.tvBorrowingDelivery.setText(ConvertHelper.convertDeliveryFromIntToString(data.deliverType));
        // 数量
        holder.tvBorrowingNum.setText(data.orderSum + "");
        // 押金
        holder.tvBorrowingDeposit.setText(ConvertHelper.convertMoney(data.deposit, true));
        // 附加服务
        holder.tvBorrowingAdditionServer.setText(ConvertHelper.convertAdditionServer(data.serviceExtList));
        // 结算
        holder.tvBorrowingAccounts.setText(ConvertHelper.convertMoney(data.payabledeposit, "#FF463C", 16));
        // 实付
        holder.tvShiFu.setText(ConvertHelper.convertMoney(data.payRent, "#FF463C", 18));
        // 去评价
        holder.btnBorrowingGoToComment.setOnClickListener(new View.OnClickListener() {
            // The handler captures position at bind time. setData calls notifyDataSetChanged,
            // which rebinds rows, so the captured value is refreshed whenever the list is
            // replaced.
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
        // 订单详情
        holder.btnBorrowingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This calls the same callback as the comment button, so the receiver must check
                // v's id to know which button was tapped.
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setData was given null.
        return mDatas.size();
    }

    // 设置数据
    public void setData(List<BorrowOrderBean.BorrowOrder> data) {
        this.mDatas = data;
        // A full refresh rebinds every row, so status views and captured positions follow the new
        // list.
        notifyDataSetChanged();
    }

    // 设置按钮监听
    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.adapterListener = listener;
    }

    /**
     * Finds every view once when the row is created, so onBindViewHolder only sets values. It
     * registers itself on the whole row, and its onClick body is empty, so row taps outside the
     * two buttons never reach OnItemBtnClickListener.
     */
    class BorrowManageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 控件
        TextView tvBorrowingStatus; // 状态
        TextView tvBorrowingOrderNO; // 订单编号
        ImageView imgBorringThumb; // 图片
        TextView tvBorrowingFineness; // 成色
        TextView tvBorrowingPrice; // 价格
        TextView tvBorrowingName; // 名称
        TextView tvBorrowingDelivery; // 配送方式
        TextView tvBorrowingNum; // 数量
        TextView tvBorrowingDeposit; // 押金
        TextView tvBorrowingAdditionServer; // 附加服务
        TextView tvBorrowingAccounts; // 合计
        TextView tvShiFu; // 实付
        LinearLayout llBorrowingZujin; // 租金布局
        LinearLayout llShiFu; // 是否显示实付
        LinearLayout llBorrowingOrderStatus; // 状态布局，用来判断是否可见
        TextView btnBorrowingDetails; // 订单详情
        TextView btnBorrowingGoToComment; // 去评价
        TextView tvBorrowingStatusAddition; // 状态附加

        public BorrowManageViewHolder(View itemView) {
            super(itemView);
            btnBorrowingGoToComment = itemView.findViewById(R.id.btnBorrowingGoToComment);
            llBorrowingZujin = itemView.findViewById(R.id.llBorrowingZujin);
            llShiFu = itemView.findViewById(R.id.llShiFu);
            tvShiFu = itemView.findViewById(R.id.tvShiFu);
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
            tvBorrowingAccounts = itemView.findViewById(R.id.tvBorrowingAccounts);
            llBorrowingOrderStatus = itemView.findViewById(R.id.llBorrowingOrderStatus);
            btnBorrowingDetails = itemView.findViewById(R.id.btnBorrowingDetails);
            tvBorrowingStatusAddition = itemView.findViewById(R.id.tvBorrowingStatusAddition);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }


    /**
     * Receives the tapped button view and the position captured when that row was last bound.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }
}
