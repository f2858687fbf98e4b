/*
 * Lists shared-order history records followed by one footer row that the caller supplies. The item
 * count is the data size plus one, and the position equal to the data size has the footer type.
 * That footer holder reuses the given footerView instead of inflating a layout. Normal rows show
 * status, order code, thumbnail, price, deposit, delivery, count and extra-service text, and show
 * the earnings block only when orderState is 9. Whole-row clicks and details-button clicks go to
 * two separate listeners, each getting the bound position.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.adapter;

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
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.HistoryOrderListBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SharedHistoryAdapter extends RecyclerView.Adapter<SharedHistoryAdapter.HistoryOrderViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Created by the caller and shown as the last row; this adapter never binds content into it.
     */
    private View footerView;
    private OnItemClickListener mItemClickListener;//点击事件接口
    private OnItemBtnClickListener onItemBtnClickListener;//点击事件接口
    /**
     * setData keeps the caller's reference; it must not be null, since getItemCount calls size()
     * on it.
     */
    private List<HistoryOrderListBean.HistoryOrderItemBean> mDatas = new ArrayList<>();

    public SharedHistoryAdapter(Context context, View footerView) {
        this.context = context;
        this.footerView = footerView;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the footer, so an empty list still gives a count of 1, the
        // footer alone.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For 3 records, positions 0–2 are TYPE_NORMAL and position 3 is TYPE_FOOTER.
        if (position == mDatas.size()) {
            return AppConfig.TYPE_FOOTER;
        }
        return AppConfig.TYPE_NORMAL;
    }

    public void setData(List<HistoryOrderListBean.HistoryOrderItemBean> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryOrderViewHolder holder, final int position) {
        // The footer falls into default and is left untouched.
        switch (getItemViewType(position)) {
            case AppConfig.TYPE_NORMAL:
                HistoryOrderListBean.HistoryOrderItemBean item = mDatas.get(position);
                // Reports only the position captured at bind time, not the record; the listener
                // looks the record up itself.
                holder.btnSharingOrderDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //自定义点击事件
                        if (onItemBtnClickListener != null) {
                            onItemBtnClickListener.onItemBtnClickListener(v, position);
                        }
                    }
                });

                holder.tvSharingOrderStatus.setText(ConvertHelper.convertShareOrderStatusFromIntToString(item.orderState));
                holder.tvSharingOrderOrderNO.setText("订单编号：" + item.shareOrderCode);
                // picUri is appended to SERVER_RESOURCE_URL with no null or empty check.
                ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.picUri, holder.imgSharingOrderThumb);

                holder.tvSharingOrderGoodsFineness.setText(item.degree);
                holder.tvSharingOrderGoodsPrice.setText(ConvertHelper.convertMoney(item.rent, "#333333", "#333333", 12, 12));
                holder.tvSharingOrderGoodsName.setText(item.goodsName);
                holder.tvSharingOrderDelivery.setText(ConvertHelper.convertDeliveryFromIntToString(item.deliverType));
                // Appending "" makes the count a string, so the CharSequence overload of setText
                // is used and not the int resource-id one.
                holder.tvSharingOrderGoodsNum.setText(item.orderSum + "");
                holder.tvSharingOrderDeposit.setText(ConvertHelper.convertMoney(item.deposit, "#999999", "#999999", 9, 9));
                holder.tvSharingOrderAdditionServer.setText(convertAdditionServer(item.serviceExtList));
                // Both branches are needed because a recycled holder may still have the earnings
                // block visible from an earlier row.
                if (item.orderState == 9){
                    holder.llEarnings.setVisibility(View.VISIBLE);
                }else{
                    holder.llEarnings.setVisibility(View.GONE);
                }
                // Earnings text is set even when its block is hidden.
                holder.tvSharingOrderEarnings.setText(ConvertHelper.convertMoney(item.earnings, "#FF463C", 18));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //自定义点击事件
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, position);
                        }
                    }
                });
                break;

            default:
                break;
        }

    }

    /**
     * 转换附加服务字符串
     */
    private String convertAdditionServer(ArrayList<String> additionServer) {
        // The prefix is 5 characters, and each entry adds itself plus a space. An empty list
        // leaves length 5, which is below 6, so it returns the "暂无" text. One entry "A" gives
        // length 7, which is returned as is. A null list throws in the loop.
        String additionServerStr = "附加服务：";
        for (String addition : additionServer) {
            additionServerStr += addition + " ";
        }
        return additionServerStr.length() < 6 ? "附加服务：暂无" : additionServerStr;
    }

    @NonNull
    @Override
    public HistoryOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every footer holder wraps the same footerView instance instead of inflating a new view.
        if (viewType == AppConfig.TYPE_FOOTER) {
            return new HistoryOrderViewHolder(footerView);
        }
        View itemView = inflater.inflate(R.layout.mine_item_lending_history_order, parent, false);
        return new HistoryOrderViewHolder(itemView);
    }


    /**
     * Serves both row types. For the footer, the lookups search inside footerView, and those
     * fields are never used because footer rows are not bound.
     */
    class HistoryOrderViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        TextView tvSharingOrderStatus;
        TextView tvSharingOrderOrderNO;
        ImageView imgSharingOrderThumb;
        TextView tvSharingOrderGoodsFineness,//成色
                tvSharingOrderGoodsPrice,//商品价格
                tvSharingOrderGoodsName,//商品名称
                tvSharingOrderDelivery,//物流
                tvSharingOrderGoodsNum,
                tvSharingOrderDeposit,//押金
                tvSharingOrderAdditionServer;//附加服务
        /**
         * A TextView acts as the details button; its clicks go to OnItemBtnClickListener.
         */
        TextView btnSharingOrderDetails;//订單詳情

        LinearLayout llEarnings;//收益
        TextView tvSharingOrderEarnings;//收益金额


        public HistoryOrderViewHolder(View item) {
            super(item);
            itemView = item;

            tvSharingOrderStatus = itemView.findViewById(R.id.tvSharingOrderStatus);
            tvSharingOrderOrderNO = itemView.findViewById(R.id.tvSharingOrderOrderNO);
            imgSharingOrderThumb = itemView.findViewById(R.id.imgSharingOrderThumb);
            tvSharingOrderGoodsFineness = itemView.findViewById(R.id.tvSharingOrderGoodsFineness);
            tvSharingOrderGoodsPrice = itemView.findViewById(R.id.tvSharingOrderGoodsPrice);
            tvSharingOrderGoodsName = itemView.findViewById(R.id.tvSharingOrderGoodsName);
            tvSharingOrderDelivery = itemView.findViewById(R.id.tvSharingOrderDelivery);
            tvSharingOrderGoodsNum = itemView.findViewById(R.id.tvSharingOrderGoodsNum);
            tvSharingOrderDeposit = itemView.findViewById(R.id.tvSharingOrderDeposit);
            tvSharingOrderAdditionServer = itemView.findViewById(R.id.tvSharingOrderAdditionServer);
            btnSharingOrderDetails = itemView.findViewById(R.id.btnSharingOrderDetails);

            llEarnings = itemView.findViewById(R.id.llEarnings);
            tvSharingOrderEarnings = itemView.findViewById(R.id.tvSharingOrderEarnings);

        }
    }

    /**
     * 定义的点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 定义的按钮 点击接口
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClickListener(View view, int position);
    }

    /**
     * 点击
     *
     * @param onItemClickListener 定义的点击接口
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * 按钮点击
     *
     * @param onItemBtnClickListener 定义的按钮点击接口
     */
    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

}
