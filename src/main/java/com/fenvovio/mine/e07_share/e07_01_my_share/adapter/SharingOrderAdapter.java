/*
 * Shows share orders as RecyclerView rows, followed by one footer view that the caller supplies.
 * setData swaps in the order list and triggers a full refresh. getItemCount and getItemViewType
 * then reserve one extra last position for the footer, which onCreateViewHolder wraps as it is and
 * onBindViewHolder skips. For each order row, onBindViewHolder fills the text and thumbnail from
 * the bean, builds the add-on service line, and calls stateShow to mark progress stages and pick
 * which action buttons appear. Clicks go out through two optional listeners, one for the whole row
 * and one shared by four action buttons, and both receive the position the row was bound at.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.adapter;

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
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.ShareOrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Deprecated adapter whose footer view is fixed at construction, while the order list and both
 * click callbacks are set afterwards through setters.
 */
@Deprecated
public class SharingOrderAdapter extends RecyclerView.Adapter<SharingOrderAdapter.SharingOrderViewHolder> {
    /**
     * Used by ImageLoader when each row's thumbnail is loaded.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so before setData is first called getItemCount yields 1 and only
     * the footer is shown.
     */
    private List<ShareOrderListBean.ShareOrderItemBean> mDatas = new ArrayList<>();
    /**
     * A single ready-made view that serves as the footer row; the adapter never inflates it.
     */
    private View footerView;
    private OnItemClickListener mItemClickListener;
    private OnItemBtnClickListener onItemBtnClickListener;

    /**
     * The inflater is built once from the context and reused for every order row created later.
     */
    public SharingOrderAdapter(Context context, View footerView) {
        this.context = context;
        this.footerView = footerView;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * With three orders, positions 0 to 2 return TYPE_NORMAL and position 3 returns TYPE_FOOTER,
     * which matches getItemCount's 3 + 1.
     */
    @Override
    public int getItemViewType(int position) {
        // the position after the last data item holds the footer
        if (position == mDatas.size()) {
            // 8002 marks the footer type and 8000 the order type. onCreateViewHolder and
            // onBindViewHolder test the same value.
            return AppConfig.TYPE_FOOTER;
        }
        return AppConfig.TYPE_NORMAL;
    }


    /**
     * Keeps the caller's list object itself rather than a copy, then asks for a full rebind. Later
     * changes to that same list are drawn only after another notify call.
     */
    public void setData(List<ShareOrderListBean.ShareOrderItemBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    @Override
    @NonNull
    public SharingOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer row wraps the footerView given to the constructor, so the holder's view
        // lookups run against that view instead of the order layout.
        if (AppConfig.TYPE_FOOTER == viewType) {
            return new SharingOrderViewHolder(footerView);
        }
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View inflate = inflater.inflate(R.layout.mine_item_lending_sharing_order, parent, false);
        return new SharingOrderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SharingOrderViewHolder holder, int position) {
        // Returns before reading mDatas, because the footer position equals mDatas.size() and
        // get(position) would be out of range.
        if (getItemViewType(position) == AppConfig.TYPE_FOOTER) return;
        ShareOrderListBean.ShareOrderItemBean bean = mDatas.get(position);
        // All four buttons report to the same callback, and the receiver tells them apart by the
        // View passed in. The position each listener sends is the one captured at this bind.
        holder.btnSharingOrderConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClickListener(v, position);
                }
            }
        });
        holder.btnSharingOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClickListener(v, position);
                }
            }
        });
        holder.btnSharingOrderContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClickListener(v, position);
                }
            }
        });
        holder.btnSharingOrderBorrowQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClickListener(v, position);
                }
            }
        });
        holder.tvSharingOrderStatus.setText(ConvertHelper.convertShareOrderStatusFromIntToString(bean.orderState));
        // The fixed label text comes before the order code.
        holder.tvSharingOrderOrderNO.setText("订单编号：" + bean.shareOrderCode);
        // picUri is appended to the server resource base URL to form the image address.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.picUri, holder.imgSharingOrderThumb);
        holder.tvSharingOrderGoodsFineness.setText(bean.degree);
        // Rent and deposit both go through convertMoney with different styling arguments: #333333
        // and 12 for rent, #999999 and 9 for deposit.
        holder.tvSharingOrderGoodsPrice.setText(ConvertHelper.convertMoney(bean.rent, "#333333", "#333333", 12, 12));
        holder.tvSharingOrderGoodsName.setText(bean.goodsName);
        holder.tvSharingOrderDelivery.setText(ConvertHelper.convertDeliveryFromIntToString(bean.deliverType));
        // Concatenating with "" turns orderSum into a String, so the String form of setText is
        // called.
        holder.tvSharingOrderGoodsNum.setText(bean.orderSum + "");
        holder.tvSharingOrderDeposit.setText(ConvertHelper.convertMoney(bean.deposit, "#999999", "#999999", 9, 9));
        holder.tvSharingOrderAdditionServer.setText(convertAdditionServer(bean.serviceExtList));
        // Sets the stage marks, the Confirm and BorrowQR visibility, and the Contact margin from
        // this order's state.
        stateShow(bean.orderState, holder);
        // A tap anywhere on the row goes to mItemClickListener, which is separate from the button
        // callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Appends each service name after the prefix, each followed by a space. The prefix is five
     * characters long, so an empty list leaves length 5, which is below 6 and is swapped for the
     * placeholder text. A list of ["A"] gives the prefix plus "A ", length 7, and is returned as
     * built.
     */
    private String convertAdditionServer(ArrayList<String> serviceExtList) {
        String add = "附加服务：";
        for (String item : serviceExtList) {
            add += item +" ";
        }
        // nothing was appended to the prefix
        if (add.length()<6) {
            // A list holding only an empty string still adds one space, which reaches length 6, so
            // that text is kept rather than replaced.
            add = "附加服务：暂无";
        }
        return add;
    }

    /**
     * Maps orderState values 2 to 6 onto four progress stages, where each stage is an image and a
     * text selected together. State n selects the first n - 2 stages, so 2 selects none, 4 selects
     * the first two and 6 selects all four. Any other state matches no case, and this recycled
     * holder keeps whatever marks, buttons and margin it showed before.
     */
    private void stateShow(int state, SharingOrderViewHolder holder) {
        switch (state) {
            // State 2 is the only one that shows Confirm. Contact gets the 90 dp margin here and
            // in state 3, which are the two states where exactly one of Confirm or BorrowQR is
            // visible.
            case 2:
                holder.imgSharingOrderStatusAwait.setSelected(false);
                holder.imgSharingOrderStatusSharing.setSelected(false);
                holder.imgSharingOrderStatusRecyc.setSelected(false);
                holder.imgSharingOrderStatusSettlement.setSelected(false);
                holder.tvSharingOrderStatusAwait.setSelected(false);
                holder.tvSharingOrderStatusSharing.setSelected(false);
                holder.tvSharingOrderStatusRecyc.setSelected(false);
                holder.tvSharingOrderStatusSettlement.setSelected(false);
                holder.btnSharingOrderConfirm.setVisibility(View.VISIBLE);
                holder.btnSharingOrderBorrowQR.setVisibility(View.GONE);
                ConvertHelper.setMargins(holder.btnSharingOrderContact, 0, 0, ScreenUtils.dip2px(90), 0);
                break;
            // State 3 swaps Confirm for BorrowQR and selects only the first stage.
            case 3:
                holder.btnSharingOrderConfirm.setVisibility(View.GONE);
                holder.btnSharingOrderBorrowQR.setVisibility(View.VISIBLE);
                holder.imgSharingOrderStatusAwait.setSelected(true);
                holder.imgSharingOrderStatusSharing.setSelected(false);
                holder.imgSharingOrderStatusRecyc.setSelected(false);
                holder.imgSharingOrderStatusSettlement.setSelected(false);
                holder.tvSharingOrderStatusAwait.setSelected(true);
                holder.tvSharingOrderStatusSharing.setSelected(false);
                holder.tvSharingOrderStatusRecyc.setSelected(false);
                holder.tvSharingOrderStatusSettlement.setSelected(false);
                ConvertHelper.setMargins(holder.btnSharingOrderContact, 0, 0, ScreenUtils.dip2px(90), 0);
                break;
            // From state 4 on, neither Confirm nor BorrowQR is shown, and Contact's margin drops
            // to 10 dp.
            case 4:
                holder.imgSharingOrderStatusAwait.setSelected(true);
                holder.imgSharingOrderStatusSharing.setSelected(true);
                holder.imgSharingOrderStatusRecyc.setSelected(false);
                holder.imgSharingOrderStatusSettlement.setSelected(false);
                holder.tvSharingOrderStatusAwait.setSelected(true);
                holder.tvSharingOrderStatusSharing.setSelected(true);
                holder.tvSharingOrderStatusRecyc.setSelected(false);
                holder.tvSharingOrderStatusSettlement.setSelected(false);
                holder.btnSharingOrderConfirm.setVisibility(View.GONE);
                holder.btnSharingOrderBorrowQR.setVisibility(View.GONE);
                ConvertHelper.setMargins(holder.btnSharingOrderContact, 0, 0, ScreenUtils.dip2px(10), 0);
                break;
            // Same button layout as state 4, with a third stage selected.
            case 5:
                holder.imgSharingOrderStatusAwait.setSelected(true);
                holder.imgSharingOrderStatusSharing.setSelected(true);
                holder.imgSharingOrderStatusRecyc.setSelected(true);
                holder.imgSharingOrderStatusSettlement.setSelected(false);
                holder.tvSharingOrderStatusAwait.setSelected(true);
                holder.tvSharingOrderStatusSharing.setSelected(true);
                holder.tvSharingOrderStatusRecyc.setSelected(true);
                holder.tvSharingOrderStatusSettlement.setSelected(false);
                holder.btnSharingOrderConfirm.setVisibility(View.GONE);
                holder.btnSharingOrderBorrowQR.setVisibility(View.GONE);
                ConvertHelper.setMargins(holder.btnSharingOrderContact, 0, 0, ScreenUtils.dip2px(10), 0);
                break;
            // Every stage is selected. The buttons and margin match states 4 and 5.
            case 6:
                holder.imgSharingOrderStatusAwait.setSelected(true);
                holder.imgSharingOrderStatusSharing.setSelected(true);
                holder.imgSharingOrderStatusRecyc.setSelected(true);
                holder.imgSharingOrderStatusSettlement.setSelected(true);
                holder.tvSharingOrderStatusAwait.setSelected(true);
                holder.tvSharingOrderStatusSharing.setSelected(true);
                holder.tvSharingOrderStatusRecyc.setSelected(true);
                holder.tvSharingOrderStatusSettlement.setSelected(true);
                holder.btnSharingOrderConfirm.setVisibility(View.GONE);
                holder.btnSharingOrderBorrowQR.setVisibility(View.GONE);
                ConvertHelper.setMargins(holder.btnSharingOrderContact, 0, 0, ScreenUtils.dip2px(10), 0);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, which is counted even when the list is empty.
        return mDatas.size() + 1;
    }

    /**
     * Looks up every child view once when the holder is created, so each bind reuses these
     * references. For the footer holder, the same lookups are made against footerView.
     */
    class SharingOrderViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView tvSharingOrderStatus;
        TextView tvSharingOrderOrderNO;
        ImageView imgSharingOrderThumb;
        TextView tvSharingOrderGoodsFineness;
        TextView tvSharingOrderGoodsPrice;
        TextView tvSharingOrderGoodsName;
        TextView tvSharingOrderDelivery;
        TextView tvSharingOrderGoodsNum;
        TextView tvSharingOrderDeposit;
        TextView tvSharingOrderAdditionServer;
        TextView btnSharingOrderDetails;
        TextView btnSharingOrderContact;
        TextView btnSharingOrderConfirm;
        TextView btnSharingOrderBorrowQR;
        ImageView imgSharingOrderStatusAwait;
        ImageView imgSharingOrderStatusSharing;
        ImageView imgSharingOrderStatusRecyc;
        ImageView imgSharingOrderStatusSettlement;
        TextView tvSharingOrderStatusAwait;
        TextView tvSharingOrderStatusSharing;
        TextView tvSharingOrderStatusRecyc;
        TextView tvSharingOrderStatusSettlement;

        public SharingOrderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvSharingOrderStatus = (TextView) itemView.findViewById(R.id.tvSharingOrderStatus);
            tvSharingOrderOrderNO = (TextView) itemView.findViewById(R.id.tvSharingOrderOrderNO);
            imgSharingOrderThumb = (ImageView) itemView.findViewById(R.id.imgSharingOrderThumb);
            tvSharingOrderGoodsFineness = (TextView) itemView.findViewById(R.id.tvSharingOrderGoodsFineness);
            tvSharingOrderGoodsPrice = (TextView) itemView.findViewById(R.id.tvSharingOrderGoodsPrice);
            tvSharingOrderGoodsName = (TextView) itemView.findViewById(R.id.tvSharingOrderGoodsName);
            tvSharingOrderDelivery = (TextView) itemView.findViewById(R.id.tvSharingOrderDelivery);
            tvSharingOrderGoodsNum = (TextView) itemView.findViewById(R.id.tvSharingOrderGoodsNum);
            tvSharingOrderDeposit = (TextView) itemView.findViewById(R.id.tvSharingOrderDeposit);
            tvSharingOrderAdditionServer = (TextView) itemView.findViewById(R.id.tvSharingOrderAdditionServer);
            btnSharingOrderDetails = (TextView) itemView.findViewById(R.id.btnSharingOrderDetails);
            btnSharingOrderContact = (TextView) itemView.findViewById(R.id.btnSharingOrderContact);
            btnSharingOrderConfirm = (TextView) itemView.findViewById(R.id.btnSharingOrderConfirm);
            btnSharingOrderBorrowQR = (TextView) itemView.findViewById(R.id.btnSharingOrderBorrowQR);
            imgSharingOrderStatusAwait = (ImageView) itemView.findViewById(R.id.imgSharingOrderStatusAwait);
            imgSharingOrderStatusSharing = (ImageView) itemView.findViewById(R.id.imgSharingOrderStatusSharing);
            imgSharingOrderStatusRecyc = (ImageView) itemView.findViewById(R.id.imgSharingOrderStatusRecyc);
            imgSharingOrderStatusSettlement = (ImageView) itemView.findViewById(R.id.imgSharingOrderStatusSettlement);
            tvSharingOrderStatusAwait = (TextView) itemView.findViewById(R.id.tvSharingOrderStatusAwait);
            tvSharingOrderStatusSharing = (TextView) itemView.findViewById(R.id.tvSharingOrderStatusSharing);
            tvSharingOrderStatusRecyc = (TextView) itemView.findViewById(R.id.tvSharingOrderStatusRecyc);
            tvSharingOrderStatusSettlement = (TextView) itemView.findViewById(R.id.tvSharingOrderStatusSettlement);
        }

    }

    /**
     * Called with the tapped row view and the position bound to that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Passing null makes row taps do nothing, because onBindViewHolder checks the field before
     * calling it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * One callback shared by the Confirm, Details, Contact and BorrowQR buttons. The view argument
     * is the button that was tapped.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClickListener(View view, int position);
    }
}
