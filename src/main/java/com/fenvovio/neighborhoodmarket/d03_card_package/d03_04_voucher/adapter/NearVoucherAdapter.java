/*
 * Binds nearby coupons to list rows. Each row shows the shop logo, a coupon-type label, an amount,
 * a colored background, the shop name, days until expiry, a minimum-spend condition and a
 * distance. setData swaps in the list and redraws every row. Taps on a row are throttled through
 * MultiClickUtil. They are reported to the registered listener with the coupon's id, type, shop
 * name, amount and cover picture, looked up from the row's position at the moment of the tap.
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
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_04_voucher.bean.NearCouponBean;

import java.util.ArrayList;
import java.util.List;

public class NearVoucherAdapter extends RecyclerView.Adapter<NearVoucherAdapter.NearVoucherViewHolder> {
    /**
     * Starts as an empty list; setData replaces the reference with the caller's list instead of
     * copying it.
     */
    private List<NearCouponBean> mData = new ArrayList<>();
    private NearVoucherItemClickListener mItemClickListener;
    private Context context;

    /*布局填充器*/
    private LayoutInflater inflater;

    public NearVoucherAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<NearCouponBean> listBeans) {
        // The caller's list is kept as is, so later changes to it show up on the next bind.
        this.mData = listBeans;
        notifyDataSetChanged();
    }

    /**
     * 监听
     */
    public void setOnItemClickListener(NearVoucherItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(NearVoucherViewHolder holder, int position) {
        // Guards the lookup when the list is empty.
        if (mData.size() > 0) {
            NearCouponBean bean = mData.get(position);
            //优惠券商家头像logo
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getCoverPic(), holder.rv_head_image);
            //设置金额，数字大，小数字小
            String s;
            // The money types show only the part before the first dot of the formatted amount, so
            // a formatted "12.50" shows as "12". The discount type uses the raw amount instead.
            String[] strings = ConfirmMoneyView.formatMoney(bean.getAmount()).split("\\.");
            // Each coupon type sets its own label, amount markup and background. A type other than
            // 1, 2 or 3 changes none of these, so a recycled row keeps the previous coupon's
            // values.
            if (bean.getCouponType() == 1) { //打折券
                //金额view处理
                s = "<font color='#FFFFFF'><big>" + bean.getAmount() + "</big></font>" + "<font color='#FFFFFF'><small><small>折</small></small></font>";
                Spanned spanned;
                // From Android N the two-argument fromHtml is used; older versions only have the
                // single-argument form.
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
                s = "<font color='#FFFFFF'><small><small>¥</small></small></font>" + "<font color='#FFFFFF'><big>" + strings[0] + "</font>";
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
            // Zero and one get fixed wording; any other value, negatives included, falls into the
            // "in N days" text.
            if (remainDay == 0) {
                holder.tv_voucher_date.setText("今天即将过期");
            } else if (remainDay == 1) {
                holder.tv_voucher_date.setText("明天即将过期");
            } else {
                holder.tv_voucher_date.setText("将于" + remainDay + "天后过期");
            }
            // A positive minimum shows its integer part, so a formatted "50.00" reads as spend 50.
            // Zero or below is shown as no threshold.
            if (bean.getUseMinMoney() > 0) {
                String[] strings1 = ConfirmMoneyView.formatMoney(bean.getUseMinMoney()).split("\\.");
                holder.tv_voucher_condition.setText("满" + strings1[0] + "元使用");//满*元使用
            } else {
                holder.tv_voucher_condition.setText("无门槛使用");//无门槛使用
            }
            // Above 1000 meters the distance is divided by 1000 and shown in km. Exactly 1000
            // stays in meters, as "1000m".
            if (bean.getDistance() > 1000) {
                holder.tv_voucher_distance.setText("附近" + bean.getDistance() / 1000 + "km");
            } else {
                holder.tv_voucher_distance.setText("附近" + bean.getDistance() + "m");
            }
        }
    }

    @Override
    public NearVoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.neighborhoodmarket_item_nearcoupon, parent, false);
        return new NearVoucherViewHolder(itemView);
    }

    /**
     * Looks up every row view once per inflated item and listens for clicks on the whole row.
     */
    public class NearVoucherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

        public NearVoucherViewHolder(View itemView) {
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
            //设置监听
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Repeated taps that MultiClickUtil reports as too quick are dropped.
            if (MultiClickUtil.isMultiClick()) {
                return;
            }
            // The position is read when the tap happens, and NO_POSITION (a row being removed or
            // not yet laid out) is skipped, so the lookup index matches the current list.
            if (mItemClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCouponId(),
                        mData.get(getLayoutPosition()).getCouponType(), mData.get(getLayoutPosition()).getShopName(), mData.get(getLayoutPosition()).getAmount(),
                        mData.get(getLayoutPosition()).getCoverPic());
            }
        }
    }


    public interface NearVoucherItemClickListener {
        void onItemClick(View view, int position, String couponId,int couponType,
                         String shopName,double amount,String coverPic );
    }
}
