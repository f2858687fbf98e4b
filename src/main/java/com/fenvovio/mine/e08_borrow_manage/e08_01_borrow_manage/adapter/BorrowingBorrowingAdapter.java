/*
 * Shows borrow orders in states 3, 4 and 5 in a RecyclerView, using the same
 * mine_item_borrow_manage row layout. onBindViewHolder uses orderState to pick the status text,
 * whether the go-back or QR button shows, the contact button's right margin, and how many progress
 * steps are selected. It then fills the order fields and wires four buttons to one
 * OnItemBtnClickListener. The caller supplies the list with setData and can then drop a row with
 * remove or redraw one with update.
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
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 借用管理 - 正在借用 - 适配器
 */
public class BorrowingBorrowingAdapter extends RecyclerView.Adapter<BorrowingBorrowingAdapter.BorrowManageViewHolder> {

    /**
     * setData stores the caller's list itself, not a copy. remove deletes from that same list, so
     * the list the caller passed in shrinks too.
     */
    private List<BorrowOrderBean.BorrowOrder> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setOnItemBtnClickListener runs; each of the four button handlers checks for null
     * and does nothing without it.
     */
    private OnItemBtnClickListener adapterListener;

    public BorrowingBorrowingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BorrowManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This holder looks up the contact, go-back, QR and progress-step views in the shared row
        // layout.
        View view = inflater.inflate(R.layout.mine_item_borrow_manage, parent, false);
        return new BorrowManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BorrowManageViewHolder holder, final int position) {
        // position must still be a valid index into mDatas, which remove and setData keep in step
        // through notifyDataSetChanged.
        BorrowOrderBean.BorrowOrder data = mDatas.get(position);    // 获取数据
        // 判断订单状态，并做不同的UI设置
        holder.llBorrowingOrderStatus.setVisibility(View.VISIBLE);
        // The status layout and the contact button are shown on every bind whatever the state;
        // only the contact button's margin changes per state.
        holder.btnBorrowingContact.setVisibility(View.VISIBLE); // 联系出租人
        // An orderState other than 3, 4 or 5 matches no branch. The go-back and QR buttons,
        // contact margin, status text and step markers then keep whatever a recycled holder last
        // showed.
        if (data.orderState == 3) { // 待收货
            // 状态
            holder.btnBorrowingGoToBack.setVisibility(View.GONE); // 还回去
            // In state 3 neither of the other bottom buttons is shown, so the contact button gets
            // a 10dp right margin. States 4 and 5 each show one of them and set the margin to
            // 90dp.
            holder.btnBorrowingBackQR.setVisibility(View.GONE); // 归还二维码
            // 联系出租人布局设置
            ConvertHelper.setMargins(holder.btnBorrowingContact, 0, 0, ScreenUtils.dip2px(10F), 0);
            holder.tvBorrowingStatus.setText("待收货");
            // 流程状态
            holder.imgBorrowingInUse.setSelected(false);
            // The image and text of each step are always selected together. Across the branches,
            // state 3 selects no step, 4 selects the in-use step, and 5 selects both steps.
            holder.tvBorrowingInUse.setSelected(false);
            holder.imgBorrowingInBack.setSelected(false);
            holder.tvBorrowingInBack.setSelected(false);
        } else if (data.orderState == 4) { // 已收货(使用中)
            // 状态
            holder.btnBorrowingGoToBack.setVisibility(View.VISIBLE); // 还回去
            // State 4 shows only the go-back button; the QR button stays hidden until state 5.
            holder.btnBorrowingBackQR.setVisibility(View.GONE); // 归还二维码
            // 联系出租人布局设置
            ConvertHelper.setMargins(holder.btnBorrowingContact, 0, 0, ScreenUtils.dip2px(90F), 0);
            holder.tvBorrowingStatus.setText("使用中");
            // 流程状态
            holder.imgBorrowingInUse.setSelected(true);
            holder.tvBorrowingInUse.setSelected(true);
            holder.imgBorrowingInBack.setSelected(false);
            holder.tvBorrowingInBack.setSelected(false);
        } else if (data.orderState == 5) {  // 归还中
            // 状态
            holder.btnBorrowingGoToBack.setVisibility(View.GONE); // 还回去
            // State 5 shows the QR button in place of the go-back button, keeping the same 90dp
            // contact margin.
            holder.btnBorrowingBackQR.setVisibility(View.VISIBLE); // 归还二维码
            // 联系出租人布局设置
            ConvertHelper.setMargins(holder.btnBorrowingContact, 0, 0, ScreenUtils.dip2px(90F), 0);
            holder.tvBorrowingStatus.setText("归还中");
            // 流程状态
            holder.imgBorrowingInUse.setSelected(true);
            holder.tvBorrowingInUse.setSelected(true);
            holder.imgBorrowingInBack.setSelected(true);
            holder.tvBorrowingInBack.setSelected(true);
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
        // 订单详情
        holder.btnBorrowingDetails.setOnClickListener(new View.OnClickListener() {
            // The details, contact, go-back and QR handlers all call the same method with the same
            // position, so the receiver tells them apart by the view's id.
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
        // 联系出租人
        holder.btnBorrowingContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
        // 还回去
        holder.btnBorrowingGoToBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
        // 归还二维码
        holder.btnBorrowingBackQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    // 删除
    public void remove(int position) {
        // Any position outside 0 to size-1 is ignored, including -1 (RecyclerView.NO_POSITION). A
        // full notifyDataSetChanged rebinds every row, so each handler captures its new position.
        // For example, removing index 1 of 3 makes the old index-2 row rebind with position 1.
        if (position >= 0 && mDatas.size() > position) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    // 更新状态
    public void update(int position) {
        // The position is also passed as the payload. Only the two-argument onBindViewHolder is
        // overridden, so the row is rebound in full from mDatas; the caller must change the order
        // in mDatas before calling this.
        notifyItemChanged(position, position);
    }

    // 设置数据
    public void setData(List<BorrowOrderBean.BorrowOrder> data) {
        this.mDatas = data;
        // Replacing the whole list needs a full refresh, because old and new items are not
        // compared.
        notifyDataSetChanged();
    }

    // 设置按钮监听
    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.adapterListener = listener;
    }

    /**
     * Finds every view once when the row is created, so onBindViewHolder only sets values. Its
     * empty onClick is registered on the whole row, so taps outside the buttons produce no
     * callback.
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
        TextView tvBorrowingAccounts; // 结算
        LinearLayout llBorrowingZujin; // 租金布局
        LinearLayout llBorrowingOrderStatus; // 状态布局，用来判断是否可见
        TextView btnBorrowingDetails; // 订单详情
        TextView btnBorrowingContact; // 联系出租人
        TextView btnBorrowingGoToBack; // 去归还
        TextView btnBorrowingBackQR; // 归还二维码

        // 流程状态
        ImageView imgBorrowingInUse; // 使用中 图片
        ImageView imgBorrowingInBack; // 归还中 图片
        TextView tvBorrowingInUse; // 使用中 文字
        TextView tvBorrowingInBack; // 归还中 文字


        public BorrowManageViewHolder(View itemView) {
            super(itemView);
            llBorrowingZujin = itemView.findViewById(R.id.llBorrowingZujin);
            btnBorrowingDetails = itemView.findViewById(R.id.btnBorrowingDetails);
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
            btnBorrowingContact = itemView.findViewById(R.id.btnBorrowingContact);
            btnBorrowingDetails = itemView.findViewById(R.id.btnBorrowingDetails);
            btnBorrowingGoToBack = itemView.findViewById(R.id.btnBorrowingGoToBack);
            btnBorrowingBackQR = itemView.findViewById(R.id.btnBorrowingBackQR);
            imgBorrowingInUse = itemView.findViewById(R.id.imgBorrowingInUse);
            imgBorrowingInBack = itemView.findViewById(R.id.imgBorrowingInBack);
            tvBorrowingInUse = itemView.findViewById(R.id.tvBorrowingInUse);
            tvBorrowingInBack = itemView.findViewById(R.id.tvBorrowingInBack);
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
