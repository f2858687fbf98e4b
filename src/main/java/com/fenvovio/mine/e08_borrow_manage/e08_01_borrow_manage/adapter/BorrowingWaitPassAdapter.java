/*
 * Shows a list of borrow orders in a RecyclerView. Each row is filled from one
 * BorrowOrderBean.BorrowOrder and gets the fixed status text 待通过. The caller hands over the list
 * with setData, registers an OnItemBtnClickListener, and may drop one row with remove; each of
 * these changes triggers a full rebind. The contact, cancel and details buttons of a row all
 * report to that one listener, passing the tapped view and the row position, so the listener tells
 * them apart by the view.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
 * 待通过
 */

public class BorrowingWaitPassAdapter extends RecyclerView.Adapter<BorrowingWaitPassAdapter.BorrowManageViewHolder> {

    /**
     * Needed by ImageLoader in onBindViewHolder; the inflater below is derived from it once in the
     * constructor.
     */
    private Context context;

    private LayoutInflater inflater;

    private OnItemBtnClickListener adapterListener;

    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called. After setData
     * it is the caller's own list object, so remove also shrinks the caller's list.
     */
    private List<BorrowOrderBean.BorrowOrder> mDatas = new ArrayList<>();

    public BorrowingWaitPassAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Positions outside 0 to size minus one are ignored: with three rows, both remove(3) and
     * remove(-1) do nothing. notifyDataSetChanged rebinds every row, which also refreshes the
     * positions captured by the click listeners of rows below the removed one.
     */
    public void remove(int position) {
        if(position >= 0 && mDatas.size() > position) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * The list is kept by reference and must not be null, because getItemCount and
     * onBindViewHolder use it directly.
     */
    public void setData(List<BorrowOrderBean.BorrowOrder> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BorrowManageViewHolder holder, int position) {
        BorrowOrderBean.BorrowOrder mDatasBean = mDatas.get(position);
        // Both buttons are set visible on every bind, so a recycled row shows them whatever
        // visibility the layout gives them.
        holder.btnBorrowingContact.setVisibility(View.VISIBLE);
        holder.btnBorrowingCancelOrder.setVisibility(View.VISIBLE);
        holder.tvBorrowingStatus.setText("待通过");//订单状态
        holder.tvBorrowingOrderNO.setText("订单编号："+mDatasBean.shareOrderCode);  //订单编号
        // The image address is the server resource prefix with the order's picUri appended
        // directly.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL+mDatasBean.picUri, holder.imgBorringThumb);//图片
        holder.tvBorrowingFineness.setText(mDatasBean.degree);//成色
        holder.tvBorrowingPrice.setText(ConvertHelper.convertMoney(mDatasBean.rent,true));//租金
        holder.tvBorrowingName.setText(mDatasBean.goodsName); //名称
        holder.tvBorrowingDelivery.setText(ConvertHelper.convertDeliveryFromIntToString(mDatasBean.deliverType));   //配送方式
        // The count is joined to a string so that setText receives text rather than a number.
        holder.tvBorrowingNum.setText(""+mDatasBean.orderSum);
        holder.tvBorrowingDeposit.setText(ConvertHelper.convertMoney(mDatasBean.deposit,true));   //押金
        holder.tvBorrowingAdditionServer.setText(ConvertHelper.convertAdditionServer(mDatasBean.serviceExtList));   //增值服务
        // The amount due is the payable deposit in the coloured, sized money format, which sets it
        // apart from the plain-format deposit above.
        holder.tvBorrowingAccounts.setText(ConvertHelper.convertMoney(mDatasBean.payabledeposit,"#FF463C",16));   //应付账款
        // Gives the contact button a right margin of 10 dp, converted to pixels; the settle list
        // uses 90 dp for the same button.
        ConvertHelper.setMargins(holder.btnBorrowingContact,0,0, ScreenUtils.dip2px(10),0);
        // The listener uses the position captured at this bind. It stays correct because every
        // data change here calls notifyDataSetChanged, which rebinds the row.
        holder.btnBorrowingContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });

        holder.btnBorrowingCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
        holder.btnBorrowingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public BorrowManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the parent's layout params apply while RecyclerView
        // attaches the view itself; all three adapters inflate this same row layout.
        View view = inflater.inflate(R.layout.mine_item_borrow_manage, parent, false);
        return new BorrowManageViewHolder(view);
    }

    /**
     * Finds the row's views once so that later binds reuse them. The whole row is registered with
     * this holder's empty onClick, so a tap outside the buttons triggers no callback.
     */
    class BorrowManageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout llBorrowingZujin;

        TextView btnBorrowingCancelOrder;

        TextView btnBorrowingDetails;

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

        TextView tvBorrowingAccounts;

        TextView btnBorrowingContact;

        public BorrowManageViewHolder(View itemView) {
            super(itemView);

            llBorrowingZujin = (LinearLayout) itemView.findViewById(R.id.llBorrowingZujin);
            btnBorrowingCancelOrder = (TextView) itemView.findViewById(R.id.btnBorrowingCancelOrder);
            btnBorrowingDetails = (TextView) itemView.findViewById(R.id.btnBorrowingDetails);
            tvBorrowingStatus = (TextView) itemView.findViewById(R.id.tvBorrowingStatus);
            tvBorrowingOrderNO = (TextView) itemView.findViewById(R.id.tvBorrowingOrderNO);
            imgBorringThumb = (ImageView) itemView.findViewById(R.id.imgBorringThumb);
            tvBorrowingFineness = (TextView) itemView.findViewById(R.id.tvBorrowingFineness);
            tvBorrowingPrice = (TextView) itemView.findViewById(R.id.tvBorrowingPrice);
            tvBorrowingName = (TextView) itemView.findViewById(R.id.tvBorrowingName);
            tvBorrowingDelivery = (TextView) itemView.findViewById(R.id.tvBorrowingDelivery);
            tvBorrowingNum = (TextView) itemView.findViewById(R.id.tvBorrowingNum);
            tvBorrowingDeposit = (TextView) itemView.findViewById(R.id.tvBorrowingDeposit);
            tvBorrowingAdditionServer = (TextView) itemView.findViewById(R.id.tvBorrowingAdditionServer);
            tvBorrowingAccounts = (TextView) itemView.findViewById(R.id.tvBorrowingAccounts);
            btnBorrowingContact = (TextView) itemView.findViewById(R.id.btnBorrowingContact);
            btnBorrowingCancelOrder = (TextView) itemView.findViewById(R.id.btnBorrowingCancelOrder);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Receives the tapped view and the adapter position of its row; implementations compare the
     * view's id to know which button was pressed.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }
}
