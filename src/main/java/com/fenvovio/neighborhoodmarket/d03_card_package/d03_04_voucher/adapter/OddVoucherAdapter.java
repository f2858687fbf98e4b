/*
 * Binds coupons for the more-coupons list, with an optional header view as row 0 ahead of the
 * data. getItemCount and getItemViewType both count the header. onCreateViewHolder wraps the
 * header or inflates the same row layout the nearby list uses, and onBindViewHolder skips the
 * header and shifts the data index by one. Rows show the same coupon fields as the nearby list
 * except distance, which is hidden. setData replaces the contents, addData appends, and each bind
 * installs a double-click-guarded listener that reports the bound coupon.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.OddCouponBean;

import java.util.ArrayList;
import java.util.List;

public class OddVoucherAdapter extends RecyclerView.Adapter<OddVoucherAdapter.OddVoucherViewHolder> {
    /**
     * The adapter owns this list: setData and addData copy into it, so the caller's list is not
     * held.
     */
    private List<OddCouponBean.CouponListBean> mData = new ArrayList<>();
    private OddVoucherItemClickListener mItemClickListener;
    /**
     * When set, the header takes adapter position 0 and every data row moves down by one.
     */
    private View headerView;
    private Context context;

    /*布局填充器*/
    private LayoutInflater inflater;

    public OddVoucherAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // For example, five coupons with a header give six rows.
        return headerView != null ? mData.size() + 1 : mData.size();
    }

    public void addData(List<OddCouponBean.CouponListBean> listBeans) {
        // Appends further pages; the whole list is redrawn rather than only the new rows.
        this.mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while one is set.
        if (headerView != null && position == 0) {
            return AppConfig.TYPE_HEADER;
        }
        return AppConfig.TYPE_NORMAL;
    }


    public void setData(List<OddCouponBean.CouponListBean> listBeans) {
        // Clears before copying so the new list fully replaces the old one.
        this.mData.clear();
        this.mData.addAll(listBeans);
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Adding or removing the header shifts every row, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void delHeaderView() {
        this.headerView = null;
        notifyDataSetChanged();
    }

    /**
     * 监听
     */
    public void setOnItemClickListener(OddVoucherItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(OddVoucherViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header rows carry no coupon data, so binding stops here.
        if (viewType != AppConfig.TYPE_NORMAL) return;
        // With a header, adapter position 3 binds mData index 2; without one, it binds index 3.
        final int dataPosition = headerView == null ? position : position - 1;
        OddCouponBean.CouponListBean bean = mData.get(dataPosition);
        //优惠券商家头像logo
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getCoverPic(), holder.rv_head_image);
        //设置金额，数字大，小数字小
        String s;
        String[] strings = ConfirmMoneyView.formatMoney(bean.getAmount()).split("\\.");
        // A type other than 1, 2 or 3 leaves the label, amount and background from whatever row
        // this holder showed before.
        if (bean.getCouponType() == 1) { //打折券
            //金额view处理
            s = "<font color='#FFFFFF'><big>" + bean.getAmount() + "</big></font>" + "<font color='#FFFFFF'><small><small>折</small></small></font>";
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(s);
            }
            holder.tv_voucher_name.setText("打折券");
            holder.tv_voucher_num.setText(spanned);
            //背景色处理
            holder.rl_voucher_root.setBackgroundResource(R.drawable.neighborhoodmarket_voucher_green);
        } else if (bean.getCouponType() == 2) { //满减券
            //金额view处理
            s = "<font color='#FFFFFF'><small><small>¥</small></small></font>" + "<font color='#FFFFFF'><big>" + strings[0] + "</big></font>";
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(s);
            }
            holder.tv_voucher_name.setText("满减券");
            holder.tv_voucher_num.setText(spanned);
            //背景色处理
            holder.rl_voucher_root.setBackgroundResource(R.drawable.neighborhoodmarket_voucher_red);
        } else if (bean.getCouponType() == 3) { //代金券
            //金额view处理
            s = "<font color='#FFFFFF'><small><small>¥</small></small></font>" + "<font color='#FFFFFF'><big>" + strings[0] + "</big></font>";
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(s);
            }
            holder.tv_voucher_name.setText("代金券");
            holder.tv_voucher_num.setText(spanned);
            //背景色处理
            holder.rl_voucher_root.setBackgroundResource(R.drawable.neighborhoodmarket_voucher_yellow);
        }
        holder.tv_shop_name.setText(bean.getShopName());//店铺名称
        //设置过期时间
        int remainDay = bean.getRemainDay();
        if (remainDay == 0) {
            holder.tv_voucher_date.setText("今天即将过期");
        } else if (remainDay == 1) {
            holder.tv_voucher_date.setText("明天即将过期");
        } else {
            holder.tv_voucher_date.setText("将于" + remainDay + "天后过期");
        }
        // Shows the integer part of the formatted minimum, so a formatted "50.00" reads as 50.
        // Zero or below means no threshold.
        if (bean.getUseMinMoney() > 0) {
            String[] strings1 = ConfirmMoneyView.formatMoney(bean.getUseMinMoney()).split("\\.");
            holder.tv_voucher_condition.setText("满" + strings1[0] + "元使用");//满*元使用
        } else {
            holder.tv_voucher_condition.setText("无门槛使用");//无门槛使用
        }
        // Distance is not shown in this list, though the shared row layout has the view.
        holder.tv_voucher_distance.setVisibility(View.GONE);
        // The listener is replaced on every bind and captures this bind's position and bean, so a
        // tap reports the coupon shown at bind time. The position passed on is the adapter
        // position, header included.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position,
                            bean.getCouponId(), bean.getCouponType(), bean.getShopName(),bean.getAmount(),bean.getCoverPic());
                }
            }
        });
    }

    @Override
    public OddVoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the supplied view directly rather than inflating a row.
        if (viewType == AppConfig.TYPE_HEADER) {
            OddVoucherViewHolder holder = new OddVoucherViewHolder(headerView);
            return holder;
        } else {
            View itemView = this.inflater.inflate(R.layout.neighborhoodmarket_item_nearcoupon, parent, false);
            return new OddVoucherViewHolder(itemView);
        }
    }

    /**
     * Used for both header and data rows; for the header, the lookups search the header view for
     * the row's ids.
     */
    public class OddVoucherViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_voucher_root;
        TextView tv_voucher_num;
        LinearLayout ll_shop_voucher;
        CircleImageView rv_head_image;
        TextView tv_shop_name;
        TextView tv_voucher_date;
        TextView tv_voucher_condition;
        TextView tv_voucher_distance;
        LinearLayout llLayout;
        TextView tv_voucher_name;

        public OddVoucherViewHolder(View itemView) {
            super(itemView);
            rl_voucher_root = itemView.findViewById(R.id.rl_voucher_root);
            tv_voucher_num = itemView.findViewById(R.id.tv_voucher_num);
            ll_shop_voucher = itemView.findViewById(R.id.ll_shop_voucher);
            rv_head_image = itemView.findViewById(R.id.rv_head_image);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_voucher_date = itemView.findViewById(R.id.tv_voucher_date);
            tv_voucher_condition = itemView.findViewById(R.id.tv_voucher_condition);
            tv_voucher_distance = itemView.findViewById(R.id.tv_voucher_distance);
            llLayout = itemView.findViewById(R.id.llLayout);
            tv_voucher_name = itemView.findViewById(R.id.tv_voucher_name);
        }
    }


    public interface OddVoucherItemClickListener {
        void onItemClick(View view, int position, String couponId,int couponType,
                         String shopName,double amount,String coverPic);
    }
}
