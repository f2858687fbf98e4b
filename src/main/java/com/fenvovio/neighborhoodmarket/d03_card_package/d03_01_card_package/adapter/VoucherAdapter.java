/*
 * Shows nearby coupons in a RecyclerView, each row with a cover image, a type-specific name, an
 * HTML-styled value and a colored background, plus shop name, days left, minimum-spend condition
 * and distance. Rows are supplied through setData and the tap handler through
 * setOnItemClickListener. RecyclerView inflates each row in onCreateViewHolder and fills it in
 * onBindViewHolder. Money values pass through ConfirmMoneyView.formatMoney and are cut to their
 * whole part before display. A tap forwards the row's coupon id, type, shop name, amount and cover
 * picture to the listener.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.adapter;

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
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearCouponBean;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.NearCouponViewHolder> {
    /**
     * Empty until setData replaces it with the caller's list, which is not copied. A null list
     * makes getItemCount report zero.
     */
    private List<NearCouponBean.CouponListBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private VoucherItemClickListener mItemClickListener;

    public VoucherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<NearCouponBean.CouponListBean> data) {
        mData = data;
    }

    public void setOnItemClickListener(VoucherItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(NearCouponViewHolder viewHolder, int i) {
        if (mData.size() > 0) {
            NearCouponBean.CouponListBean bean = mData.get(i);

            ImageLoader.loadImageView(viewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getCoverPic(), viewHolder.rv_head_image);
            // Only the part before the first dot of the formatted amount is kept for types 2 and
            // 3, so a formatted "20.00" gives 20. split takes a regex, so the dot is escaped to
            // match literally.
            String moneyStr = ConfirmMoneyView.formatMoney(bean.getAmount());
            String[] money = moneyStr.split("\\.");
            // Type 1 shows the raw amount, keeping any fraction, followed by a smaller 折. The big
            // tag and the nested small tags size the number against its unit, and the row gets the
            // green background.
            if (bean.getCouponType() == 1) {
                String html = "<font color='#FFFFFF'><big>" + bean.getAmount() + "</big></font><font color='#FFFFFF'><small><small>折</small></small></font>";

                Spanned spanned;
                // fromHtml with a mode flag exists only from API 24 (N), so older devices fall
                // back to the single-argument form. Legacy mode matches the parsing of that older
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(html);
                }

                viewHolder.tv_voucher_name.setText("打折券");
                viewHolder.tv_voucher_num.setText(spanned);
                viewHolder.rl_voucher_root.setBackgroundResource(R.drawable.neighborhoodmarket_voucher_green);
            } else if (bean.getCouponType() == 2) {
                String html = "<font color='#FFFFFF'><small><small>¥</small></small></font>" +
                        "<font color='#FFFFFF'><big>" + money[0] + "</big></font>";

                Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(html);
                }

                viewHolder.tv_voucher_name.setText("满减券");
                viewHolder.tv_voucher_num.setText(spanned);
                viewHolder.rl_voucher_root.setBackgroundResource(R.drawable.neighborhoodmarket_voucher_red);
            } else if (bean.getCouponType() == 3) {
                String html = "<font color='#FFFFFF'><small><small>¥</small></small></font>" +
                        "<font color='#FFFFFF'><big>" + money[0] + "</big></font>";

                Spanned spanned;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(html);
                }

                viewHolder.tv_voucher_name.setText("代金券");
                viewHolder.tv_voucher_num.setText(spanned);
                viewHolder.rl_voucher_root.setBackgroundResource(R.drawable.neighborhoodmarket_voucher_yellow);
            }
            viewHolder.tv_shop_name.setText(bean.getShopName());
            // Remaining days of 0 and 1 get fixed today and tomorrow wording. Any other value,
            // including a negative one, is shown as a count, so 5 gives 将于5天后过期.
            int valid = bean.getRemainDay();
            if (valid == 0) {
                viewHolder.tv_voucher_date.setText("今天即将过期");
            } else if (valid == 1) {
                viewHolder.tv_voucher_date.setText("明天即将过期");
            } else {
                viewHolder.tv_voucher_date.setText("将于" + valid + "天后过期");
            }
            // A positive minimum spend is formatted and cut to its whole part like the amount, so
            // a formatted "50.00" gives 满50元使用. A value of zero or less shows the no-threshold
            // text.
            if (bean.getUseMinMoney() > 0) {
                String moneyStrLimit = ConfirmMoneyView.formatMoney(bean.getUseMinMoney());
                String[] moneyLimit = moneyStrLimit.split("\\.");
                viewHolder.tv_voucher_condition.setText("满" + moneyLimit[0] + "元使用");
            } else {
                viewHolder.tv_voucher_condition.setText("无门槛使用");
            }
            // Uses the same km/m split as the VIP list, but the label is never hidden here.
            // Because the test is strictly greater, 1000 still shows in m while 1500 shows in km.
            if (bean.getDistance() > 1000) {
                viewHolder.tv_voucher_distance.setText("附近" + bean.getDistance() / 1000 + "km");
            } else {
                viewHolder.tv_voucher_distance.setText("附近" + bean.getDistance() + "m");
            }
        }
    }

    @Override
    public NearCouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_nearcoupon, viewGroup, false);
        return new NearCouponViewHolder(view);
    }

    public interface VoucherItemClickListener {
        void onItemClick(View view, int position, String couponId, int couponType, String shopName, double couponAmount, String couponImage);
    }

    public class NearCouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 通用背景
        RelativeLayout rl_voucher_root;
        //头像
        CircleImageView rv_head_image;
        // 优惠券名称
        TextView tv_voucher_name;
        // 优惠券金额
        TextView tv_voucher_num;
        // 整体嵌套
        LinearLayout ll_shop_voucher;
        // 商家名称
        TextView tv_shop_name;
        // 到期时间
        TextView tv_voucher_date;
        // 使用条件
        TextView tv_voucher_condition;
        // 距离
        TextView tv_voucher_distance;
        //优惠券背景
        LinearLayout llLayout;

        public NearCouponViewHolder(View itemView) {
            super(itemView);
            rl_voucher_root = (RelativeLayout) itemView.findViewById(R.id.rl_voucher_root);
            rv_head_image = (CircleImageView) itemView.findViewById(R.id.rv_head_image);
            tv_voucher_num = (TextView) itemView.findViewById(R.id.tv_voucher_num);
            ll_shop_voucher = (LinearLayout) itemView.findViewById(R.id.ll_shop_voucher);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_voucher_date = (TextView) itemView.findViewById(R.id.tv_voucher_date);
            tv_voucher_condition = (TextView) itemView.findViewById(R.id.tv_voucher_condition);
            tv_voucher_distance = (TextView) itemView.findViewById(R.id.tv_voucher_distance);
            llLayout = (LinearLayout) itemView.findViewById(R.id.llLayout);
            tv_voucher_name = (TextView)itemView.findViewById(R.id.tv_voucher_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Here the repeated-click filter runs only after the listener and position checks
            // pass, the reverse of the order used by the other two adapters.
            if (mItemClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCouponId(),mData.get(getLayoutPosition()).getCouponType(),
                        mData.get(getLayoutPosition()).getShopName(),mData.get(getLayoutPosition()).getAmount(),
                        mData.get(getLayoutPosition()).getCoverPic());
            }
        }
    }
}
