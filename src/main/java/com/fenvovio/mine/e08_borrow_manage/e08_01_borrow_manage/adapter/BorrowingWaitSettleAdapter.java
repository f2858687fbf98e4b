/*
 * Shows borrow orders that await settlement. Each row is filled from one
 * BorrowOrderBean.BorrowOrder, with a fixed status text and the rent due as the highlighted
 * amount. The caller supplies the list through setData and registers an OnItemBtnClickListener.
 * This list has no remove method, so rows change only when a new list is set. The contact, settle
 * and details buttons all report to the same listener with the tapped view and the row position.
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
 * 待结算
 */

public class BorrowingWaitSettleAdapter extends RecyclerView.Adapter<BorrowingWaitSettleAdapter.BorrowManageViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private OnItemBtnClickListener adapterListener;

    /**
     * Empty until setData is called, so getItemCount starts at 0.
     */
    private List<BorrowOrderBean.BorrowOrder> mDatas = new ArrayList<>();

    /**
     * The inflater is taken from the context once here and reused for every row.
     */
    public BorrowingWaitSettleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Kept by reference and must not be null; notifyDataSetChanged then rebinds every row with the
     * new contents.
     */
    public void setData(List<BorrowOrderBean.BorrowOrder> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(BorrowManageViewHolder holder, final int position) {
        BorrowOrderBean.BorrowOrder mDatasBean = mDatas.get(position);
        // The contact and settle buttons and the rent row are set visible on every bind, so
        // recycled rows show them whatever visibility the layout gives them.
        holder.btnBorrowingContact.setVisibility(View.VISIBLE);
        holder.btnBorrowingGoToSettle.setVisibility(View.VISIBLE);
        holder.llBorrowingZujin.setVisibility(View.VISIBLE);


        holder.tvBorrowingStatus.setText("待结算");//订单状态
        // This view is filled per adapter because the row layout is shared; the pay list writes a
        // deposit label into the same view.
        holder.tvTypeAccounts.setText("应付租金：");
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
        holder.tvBorrowingAdditionServer.setText(ConvertHelper.convertAdditionServer(mDatasBean.serviceExtList));  //增值服务
        // The highlighted amount here is payRent, not the payable deposit that the pass and pay
        // lists show in this view.
        holder.tvBorrowingAccounts.setText(ConvertHelper.convertMoney(mDatasBean.payRent,"#FF463C",16));   //应付账款
        // Gives the contact button a right margin of 90 dp, converted to pixels, against 10 dp in
        // the pass list.
        ConvertHelper.setMargins(holder.btnBorrowingContact,0,0,ScreenUtils.dip2px(90),0);
        holder.btnBorrowingContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, position);
                }
            }
        });

        // The settle button reports through the same listener as contact and details; only the
        // view passed in distinguishes them.
        holder.btnBorrowingGoToSettle.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public BorrowManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the parent's layout params apply while RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.mine_item_borrow_manage, parent, false);
        return new BorrowManageViewHolder(view);
    }

    /**
     * Finds the row's views once for reuse across binds. The row is registered with this holder's
     * empty onClick, so taps outside the buttons trigger no callback.
     */
    class BorrowManageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView btnBorrowingContact;

        TextView btnBorrowingGoToSettle;

        TextView btnBorrowingDetails;

        LinearLayout llBorrowingZujin;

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

        TextView tvTypeAccounts;

        public BorrowManageViewHolder(View ltemView) {
            super(ltemView);
            btnBorrowingContact = (TextView) ltemView.findViewById(R.id.btnBorrowingContact);
            btnBorrowingGoToSettle = (TextView) ltemView.findViewById(R.id.btnBorrowingGoToSettle);
            btnBorrowingDetails = (TextView) ltemView.findViewById(R.id.btnBorrowingDetails);
            llBorrowingZujin = (LinearLayout) ltemView.findViewById(R.id.llBorrowingZujin);
            tvBorrowingStatus = (TextView) ltemView.findViewById(R.id.tvBorrowingStatus);
            tvBorrowingOrderNO = (TextView) ltemView.findViewById(R.id.tvBorrowingOrderNO);
            imgBorringThumb = (ImageView) ltemView.findViewById(R.id.imgBorringThumb);
            tvBorrowingFineness = (TextView) ltemView.findViewById(R.id.tvBorrowingFineness);
            tvBorrowingPrice = (TextView) ltemView.findViewById(R.id.tvBorrowingPrice);
            tvBorrowingName = (TextView) ltemView.findViewById(R.id.tvBorrowingName);
            tvBorrowingDelivery = (TextView) ltemView.findViewById(R.id.tvBorrowingDelivery);
            tvBorrowingNum = (TextView) ltemView.findViewById(R.id.tvBorrowingNum);
            tvBorrowingDeposit = (TextView) ltemView.findViewById(R.id.tvBorrowingDeposit);
            tvBorrowingAdditionServer = (TextView) ltemView.findViewById(R.id.tvBorrowingAdditionServer);
            tvBorrowingAccounts = (TextView) ltemView.findViewById(R.id.tvBorrowingAccounts);
            tvTypeAccounts = (TextView) ltemView.findViewById(R.id.tvTypeAccounts);
            ltemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Receives the tapped view and its row's adapter position; implementations compare the view's
     * id to tell the contact, settle and details buttons apart.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }
}
