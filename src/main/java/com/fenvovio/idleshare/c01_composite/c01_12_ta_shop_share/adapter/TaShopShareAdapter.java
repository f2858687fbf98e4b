/*
 * Binds rental goods entries into RecyclerView rows: picture, neighbour badge, quality, name,
 * delivery method, extra services, creation time, daily rent and deposit. The backing list is
 * owned by the adapter; setData replaces its contents and addData appends, and both trigger a full
 * refresh. Because rows are recycled, binding resets every view it touches, including clearing the
 * badge and rebuilding the service labels. A row tap reports its position, goods id and goods type
 * through the listener set with setOnItemClickListener.
 */
package com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_12_ta_shop_share.bean.TaShopShareGoods;

import java.util.ArrayList;
import java.util.List;

public class TaShopShareAdapter extends RecyclerView.Adapter<TaShopShareAdapter.TaShopShareViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private TaShopShareItemClickListener mItemClickListener;

    /**
     * Owned list; incoming lists are copied into it rather than kept, so callers may reuse theirs.
     */
    private List<TaShopShareGoods.ShareListBean> mData = new ArrayList<>();

    public TaShopShareAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends to what is already shown; an empty list still triggers a refresh.
     */
    public void addData(List<TaShopShareGoods.ShareListBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears first, so an empty argument leaves the list empty.
     */
    public void setData(List<TaShopShareGoods.ShareListBean> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(TaShopShareItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final TaShopShareViewHolder holder, int position) {
        TaShopShareGoods.ShareListBean shareListBean = mData.get(position);
        // The picture path is relative and is prefixed with the server resource base.
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + shareListBean.getPicUri(), holder.iv_item);
        shareListBean.getGoodsType();
        // Only a flag of 1 shows the badge. Otherwise the badge is made INVISIBLE, so it keeps its
        // space, and its text and background are cleared so a recycled row does not show the
        // previous item's badge.
        if (shareListBean.getIsNeighbour() == 1) {
            holder.tv_common_build.setVisibility(View.VISIBLE);
            holder.tv_common_build.setText("邻");
            holder.tv_common_build.setBackgroundResource(R.drawable.idleshare_item_c01_03_shape);
        } else {
            holder.tv_common_build.setVisibility(View.INVISIBLE);
            holder.tv_common_build.setText("");
            holder.tv_common_build.setBackgroundResource(0);
        }
        holder.tv_quality.setText(shareListBean.getDegree());
        holder.tv_common_title.setText(shareListBean.getGoodsName());
        // Delivery type 0 and 1 map to the two known labels; any other value shows an empty label.
        String deliverType = strToType(shareListBean.getDeliverType());
        String strSend = "<font color='#999999'>" + "配送方式：" + "</font>" + "<font color='#44d5a6'>" + deliverType + "</font>";
        holder.tv_send.setText(CustomHtml.fromHtml(strSend));

        // A null service list is treated as empty.
        List<String> strList = new ArrayList<>();
        if (shareListBean.getServiceExtList() != null) {
            strList.addAll(shareListBean.getServiceExtList());
        }
        // A recycled row still holds the previous item's service views, so they are removed before
        // new ones are added.
        holder.ll_common_service.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the gap to the right of each label is 8 px.
        params.setMargins(0, 0, 8, 0);

        // With services, a heading label comes first, followed by one single-line label per
        // service, cut with an ellipsis. Without services a single label reading "none" is shown
        // instead.
        if (strList.size() > 0) {
            TextView textView = new TextView(holder.itemView.getContext());
            textView.setTextSize(11);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setLines(1);
            textView.setText("附加服务：");
            textView.setLayoutParams(params);
            holder.ll_common_service.addView(textView);
            for (int i = 0; i < strList.size(); i++) {
                TextView textViewServiceName = new TextView(holder.itemView.getContext());
                textViewServiceName.setTextSize(11);
                textViewServiceName.setTextColor(Color.parseColor("#999999"));
                textViewServiceName.setLines(1);
                textViewServiceName.setEllipsize(TextUtils.TruncateAt.END);
                textViewServiceName.setText(strList.get(i));
                textViewServiceName.setLayoutParams(params);
                holder.ll_common_service.addView(textViewServiceName);
            }
        } else {
            TextView textViewServiceName = new TextView(holder.itemView.getContext());
            textViewServiceName.setTextSize(11);
            textViewServiceName.setTextColor(Color.parseColor("#999999"));
            textViewServiceName.setLines(1);
            textViewServiceName.setText("附加服务： " + "无");
            textViewServiceName.setLayoutParams(params);
            holder.ll_common_service.addView(textViewServiceName);
        }
        holder.tv_time.setText(DateFormatUtil.parse(Long.valueOf(shareListBean.getCreateTime())));

        // The formatted amount is split at the dot into whole and fractional parts, so it must
        // contain a dot or index 1 below is out of range. For example, a formatted value of 12.50
        // becomes 12 and 50.
        String[] rentArr = ConfirmMoneyView.formatMoney(shareListBean.getRent()).split("\\.");
        String[] depositArr = ConfirmMoneyView.formatMoney(shareListBean.getDeposit()).split("\\.");
        // The whole part is shown large and the fraction normal size, with a small per-day suffix;
        // the deposit below follows the same layout.
        String strRentPrice = "<font>" + "<small>¥</small>" + "<big>" + rentArr[0] + "</big>" + "." + rentArr[1] + "</font>" + "<font><small>/天</small></font>";
        holder.tv_rent_price.setText(CustomHtml.fromHtml(strRentPrice));
        String strPostPrice = "<font>" + "<small>押金: ¥</small>" + "<big>" + depositArr[0] + "</big>" + "." + depositArr[1] + "</font>";
        holder.tv_post_price.setText(CustomHtml.fromHtml(strPostPrice));

    }

    @Override
    public TaShopShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_c01_03_share, parent, false);
        return new TaShopShareViewHolder(view);
    }

    /**
     * Looks up each row view once, and registers the holder as the row's click listener.
     */
    public class TaShopShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rl_image;
        ImageView iv_item;
        TextView tv_quality;
        TextView tv_common_title;
        TextView tv_send;
        LinearLayout ll_common_service;
        TextView tv_common_build;
        TextView tv_time;
        TextView tv_rent_price;
        TextView tv_post_price;

        public TaShopShareViewHolder(View itemView) {
            super(itemView);
            rl_image = itemView.findViewById(R.id.rl_image);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_quality = itemView.findViewById(R.id.tv_quality);
            tv_common_title = itemView.findViewById(R.id.tv_common_title);
            tv_send = itemView.findViewById(R.id.tv_send);
            ll_common_service = itemView.findViewById(R.id.ll_common_service);
            tv_common_build = itemView.findViewById(R.id.tv_common_build);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_rent_price = itemView.findViewById(R.id.tv_rent_price);
            tv_post_price = itemView.findViewById(R.id.tv_post_price);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {
                // The position is read at click time, so it reflects the row's current place in
                // the list rather than the place it was bound at.
                mItemClickListener.onItemClick(view, getLayoutPosition(), mData.get(getLayoutPosition()).getGoodsId(), mData.get(getLayoutPosition()).getGoodsType());
            }
        }
    }

    /**
     * 配送方式类型转换
     */
    public String strToType(int type) {
        String strType = "";
        if (type == 0) {
            strType = "自提";
        } else if (type == 1) {
            strType = "配送";
        }
        return strType;
    }

    /**
     * The uuid argument carries the goods id of the tapped row.
     */
    public interface TaShopShareItemClickListener {
        void onItemClick(View view, int position, String uuid, int goodsType);
    }
}
