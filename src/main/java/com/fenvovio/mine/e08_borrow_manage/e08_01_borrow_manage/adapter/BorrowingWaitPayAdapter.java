/*
 * Shows borrow orders that await payment. Each row is filled from one BorrowOrderBean.BorrowOrder
 * with a fixed status text and a label for the deposit due. A tab index given at construction
 * decides, through planBtn, which parts of the row are shown, and it is applied on every bind. The
 * caller supplies the list with setData, may drop rows with remove and registers an
 * OnItemBtnClickListener. The pay, cancel and details buttons all report to that one listener with
 * the tapped view and the row position.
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
 * 待付款
 */

public class BorrowingWaitPayAdapter extends RecyclerView.Adapter<BorrowingWaitPayAdapter.BorrowManageViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private OnItemBtnClickListener adapterListener;

    /**
     * Empty until setData, so the list starts with no rows; afterwards it is the same object the
     * caller passed in.
     */
    private List<BorrowOrderBean.BorrowOrder> mDatas = new ArrayList<>();

    /**
     * Set once in the constructor and read only by planBtn.
     */
    private int tabIndex; //选项卡索引

    /**
     * The inflater is taken from the context once here, so onCreateViewHolder does not look it up
     * again for each row.
     */
    public BorrowingWaitPayAdapter(Context context, int tabIndex) {
        this.context = context;
        this.tabIndex = tabIndex;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Runs on each bind, so a recycled row gets its visibility set again. Every index from 0 to 4
     * shows the rent row and the pay and cancel buttons. Any other index matches no case and
     * leaves those views as the layout or an earlier bind left them.
     */
    private void planBtn(BorrowManageViewHolder holder) {
        switch (tabIndex) {
            case 0:
                holder.llBorrowingZujin.setVisibility(View.VISIBLE);
                holder.btnBorrowingToPay.setVisibility(View.VISIBLE);
                holder.btnBorrowingCancelOrder.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.llBorrowingZujin.setVisibility(View.VISIBLE);
                holder.btnBorrowingToPay.setVisibility(View.VISIBLE);
                holder.btnBorrowingCancelOrder.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.llBorrowingZujin.setVisibility(View.VISIBLE);
                holder.btnBorrowingToPay.setVisibility(View.VISIBLE);
                holder.btnBorrowingCancelOrder.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.llBorrowingZujin.setVisibility(View.VISIBLE);
                holder.btnBorrowingToPay.setVisibility(View.VISIBLE);
                holder.btnBorrowingCancelOrder.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.llBorrowingZujin.setVisibility(View.VISIBLE);
                holder.btnBorrowingToPay.setVisibility(View.VISIBLE);
                holder.btnBorrowingCancelOrder.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Out-of-range positions are skipped: for a list of two, remove(2) does nothing. The removal
     * acts on the list given to setData, because the adapter keeps that same object.
     */
    public void remove(int position) {
        if(position >= 0 && mDatas.size() > position) {
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Kept by reference and must not be null, since getItemCount calls size on it directly.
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
        // Visibility is decided by the tab index before any text is filled in.
        planBtn(holder);
        holder.tvBorrowingStatus.setText("待支付");//订单状态
        // The label beside the amount is set here because the row layout is shared with other
        // order states; the settle list writes a rent label into the same view.
        holder.tvTypeAccounts.setText("应付押金：");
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
        // The amount due on this tab is the payable deposit, shown in the given colour and size.
        // The deposit field above shows the plain deposit in the plain format.
        holder.tvBorrowingAccounts.setText(ConvertHelper.convertMoney(mDatasBean.payabledeposit,"#FF463C",16));   //应付账款

        // Pay, cancel and details all call the same listener, which tells them apart by the view
        // passed in.
        holder.btnBorrowingToPay.setOnClickListener(new View.OnClickListener() {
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
        // The row itself gets a listener with an empty body, so a tap on the row body triggers no
        // callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Looks up every view of the shared row layout once, including buttons that this adapter never
     * binds or shows.
     */
    class BorrowManageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the inherited itemView field; it is assigned in the constructor.
         */
        View itemView;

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

        TextView tvTypeAccounts;

        TextView tvBorrowingAccounts;

        TextView btnBorrowingToPay;

        TextView btnBorrowingContact;

        TextView btnBorrowingGoToComment;

        TextView btnBorrowingGoToBack;

        TextView btnBorrowingBackQR;

        TextView btnBorrowingGoToSettle;

        public BorrowManageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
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
            tvTypeAccounts = (TextView) itemView.findViewById(R.id.tvTypeAccounts);
            tvBorrowingAccounts = (TextView) itemView.findViewById(R.id.tvBorrowingAccounts);
            btnBorrowingToPay = (TextView) itemView.findViewById(R.id.btnBorrowingToPay);
            btnBorrowingContact = (TextView) itemView.findViewById(R.id.btnBorrowingContact);
            btnBorrowingGoToComment = (TextView) itemView.findViewById(R.id.btnBorrowingGoToComment);
            btnBorrowingGoToBack = (TextView) itemView.findViewById(R.id.btnBorrowingGoToBack);
            btnBorrowingBackQR = (TextView) itemView.findViewById(R.id.btnBorrowingBackQR);
            btnBorrowingGoToSettle = (TextView) itemView.findViewById(R.id.btnBorrowingGoToSettle);
            btnBorrowingCancelOrder = (TextView) itemView.findViewById(R.id.btnBorrowingCancelOrder);
        }
    }

    /**
     * Receives the tapped view and its row's adapter position; implementations compare the view's
     * id to tell the pay, cancel and details buttons apart.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }
}
