/*
 * Renders a list of used or expired coupons. Each row shows the shop image and name, a coupon
 * amount styled with HTML font tags, the coupon kind, the time the coupon stopped being valid with
 * a status word, and its minimum spend. The activity feeds the list through setData for the first
 * page and addData for later pages, and both redraw the whole list. Every row gets the same gray
 * background, and its distance view is hidden.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.adapter;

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
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.bean.LoseVaucherBean;

import java.util.ArrayList;
import java.util.List;

public class LoseVaucherAdapter extends RecyclerView.Adapter<LoseVaucherAdapter.LoseVaucherViewHolder> {
    /**
     * Backing list, created once and never reassigned; setData and addData change it in place, so
     * getItemCount reports 0 before the first load.
     */
    private List<LoseVaucherBean.CouponListBean> mData = new ArrayList<LoseVaucherBean.CouponListBean>();
    private LayoutInflater inflater;
    private Context context;

    public LoseVaucherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Appends a further page after the rows already shown. Duplicates are not filtered, so a page
     * fetched twice shows twice.
     */
    public void addData(List<LoseVaucherBean.CouponListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the whole list; the activity uses it for page 1 so a reload does not stack on old
     * rows.
     */
    public void setData(List<LoseVaucherBean.CouponListBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LoseVaucherViewHolder holder, int position) {
        LoseVaucherBean.CouponListBean couponListBean = mData.get(position);
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + couponListBean.getCoverPic(), holder.rv_head_image);
        //优惠卷背景
        holder.rl_voucher_root.setBackgroundResource(R.drawable.neighborhoodmarket_voucher_gray);
        // The amount is formatted once and split on the dot so the money types can show only the
        // integer part: if the formatted text is "12.50", property[0] is "12".
        String presentMoneyStr = ConfirmMoneyView.formatMoney(couponListBean.getAmount());
        String[] property = presentMoneyStr.split("\\.");
        // Type 1 is a discount coupon: the raw amount is printed, without the formatting above,
        // followed by a small 折 sign. For a couponType other than 1, 2 or 3, the name and amount
        // views are left untouched, so a recycled row keeps the text of its previous binding.
        if (couponListBean.getCouponType() == 1) {
            //优惠卷金额
            String htmlClothes = "<font color='#FFFFFF'><big>" + couponListBean.getAmount() + "</big></font>" + "<font color='#FFFFFF'><small><small>折</small></small></font>";

            // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices fall
            // back to the single-argument form; the same switch repeats for every styled text
            // below.
            Spanned spannedClothes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(htmlClothes, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlClothes);
            holder.tv_voucher_name.setText("打折券");
            holder.tv_voucher_num.setText(spannedClothes);

        } else if (couponListBean.getCouponType() == 2) {
            // Type 2, a spend-and-reduce coupon, shows a small ¥ sign before the integer part of
            // the amount in large type.
            String htmlLimit = "<font color='#FFFFFF'><small><small>¥</small></small></font>" + "<font color='#FFFFFF'><big>" + property[0] + "</big></font>";
            Spanned spannedLimit = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(htmlLimit, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlLimit);
            holder.tv_voucher_name.setText("满减券");
            holder.tv_voucher_num.setText(spannedLimit);

        } else if (couponListBean.getCouponType() == 3) {
            // Type 3, a cash voucher, is rendered the same way as type 2 and differs only in its
            // label.
            String htmlTicket = "<font color='#FFFFFF'><small><small>¥</small></small></font>" + "<font color='#FFFFFF'><big>" + property[0] + "</big></font>";
            Spanned spannedTicket = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(htmlTicket, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlTicket);
            holder.tv_voucher_name.setText("代金券");
            holder.tv_voucher_num.setText(spannedTicket);
        }

        holder.tv_shop_name.setText(couponListBean.getShopName());
        // extinctType 0 marks a used coupon and 1 an expired one; both show the end time in white
        // followed by a colored 已使用 or 已过期. Any other value leaves the date view as the recycled
        // row had it.
        if (couponListBean.getExtinctType() == 0) {
            String htmlTime = "<font color='#FFFFFF'>" + DateUtil.formatQuickly("yyyy-MM-dd HH:mm ", couponListBean.getExtinctTime()) + "</font>"
                    + "<font color='#FF8900'>已使用</font>";
            Spanned spannedTime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(htmlTime, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlTime);
            holder.tv_voucher_date.setText(spannedTime);
        } else if (couponListBean.getExtinctType() == 1) {
            String htmlTime = "<font color='#FFFFFF'>" + DateUtil.formatQuickly("yyyy-MM-dd HH:mm ", couponListBean.getExtinctTime()) + "</font>"
                    + "<font color='#FF463C'>已过期</font>";
            Spanned spannedTime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(htmlTime, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlTime);
            holder.tv_voucher_date.setText(spannedTime);
        }


        // A positive minimum spend is shown as its integer part, so a formatted "30.00" gives
        // 满30元使用; zero or less means the coupon has no threshold.
        if (couponListBean.getUseMinMoney() > 0) {
            String presentUsingStr = ConfirmMoneyView.formatMoney(couponListBean.getUseMinMoney());
            String[] usemins = presentUsingStr.split("\\.");
            holder.tv_voucher_condition.setText("满" + usemins[0] + "元使用");
        } else {
            holder.tv_voucher_condition.setText("无门槛使用");
        }
        //优惠卷使用距离
        holder.tv_voucher_distance.setVisibility(View.GONE);

    }

    @Override
    public LoseVaucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the RecyclerView's layout params while the
        // RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_losevoucher, parent, false);
        return new LoseVaucherViewHolder(view);
    }


    /**
     * Looks up each row view once at creation so onBindViewHolder can reuse them without repeated
     * findViewById calls.
     */
    public class LoseVaucherViewHolder extends RecyclerView.ViewHolder {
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

        public LoseVaucherViewHolder(View itemView) {
            super(itemView);
            rl_voucher_root = (RelativeLayout) itemView.findViewById(R.id.rl_voucher_root);
            tv_voucher_num = (TextView) itemView.findViewById(R.id.tv_voucher_num);
            ll_shop_voucher = (LinearLayout) itemView.findViewById(R.id.ll_shop_voucher);
            rv_head_image = (CircleImageView) itemView.findViewById(R.id.rv_head_image);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_voucher_date = (TextView) itemView.findViewById(R.id.tv_voucher_date);
            tv_voucher_condition = (TextView) itemView.findViewById(R.id.tv_voucher_condition);
            tv_voucher_distance = (TextView) itemView.findViewById(R.id.tv_voucher_distance);
            tv_voucher_name = (TextView) itemView.findViewById(R.id.tv_voucher_name);
            llLayout = (LinearLayout) itemView.findViewById(R.id.llLayout);
        }
    }
}
