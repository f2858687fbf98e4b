/*
 * Shows nearby shops, each with one coupon, as RecyclerView rows, and passes taps on a row or on
 * its buttons to listeners the caller sets. Rows come from mData. addData, setData and clearData
 * change that list and then redraw everything, while changeUI edits one entry in place after a
 * coupon is claimed. onBindViewHolder turns each entry's coupon type, amount, threshold, distance
 * and claim count into text. It uses isHave to pick which of two buttons is visible.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByListBean;

import java.util.ArrayList;
import java.util.List;

public class NearByConcessionAdapter extends RecyclerView.Adapter<NearByConcessionAdapter.NearByConcessionViewHolder> {


    /**
     * Each row's image load uses the holder's own view context, so this field is kept but is not
     * read after construction.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * Backing list for every row: getItemCount returns its size, and positions passed to the
     * listeners index into it.
     */
    private List<NearByListBean.ShopListBean> mData = new ArrayList<>();
    /**
     * Both listeners stay null until set, and every click handler checks for null, so taps before
     * a listener is set are ignored.
     */
    private NearByConcessionItemClickListener mItemClickListener;
    private OnBtnClickListener onBtnClickListener;


    public NearByConcessionAdapter(Context context) {
        this.context = context;
        // The inflater is made once from the constructor's context and reused for every row in
        // onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the existing rows, unlike setData, which replaces them; notifyDataSetChanged
     * rebinds every visible row.
     */
    public void addData(List<NearByListBean.ShopListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Marks the coupon at position as claimed and raises its claim count by one (drawNum 5 becomes
     * 6), then rebinds only that row so it shows the second button and the new count. position
     * must be a valid index into mData.
     */
    public void changeUI(int position) {
        mData.get(position).setIsHave(1);
        mData.get(position).setDrawNum(mData.get(position).getDrawNum() + 1);
        notifyItemChanged(position);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<NearByListBean.ShopListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setOnItemClickListener(NearByConcessionItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(NearByConcessionViewHolder holder, final int position) {
        if (mData.size() > 0) {
            final NearByListBean.ShopListBean shopListBean = mData.get(position);
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + shopListBean.getCoverPic(), holder.iv_header_shop);
            holder.tv_shop_name.setText(shopListBean.getShopName());
            // Splits on a literal dot (the regex escapes it), so arr[0] is the formatted amount
            // before the first dot. Types 2 and 3 show it, while type 1 shows the raw double
            // instead.
            final String arr[] = ConfirmMoneyView.formatMoney(shopListBean.getAmount()).split("\\.");
            // Each branch renders the amount large and a label small, both red, from HTML. A
            // couponType other than 1, 2 or 3 leaves tv_voucher_money's text as it was.
            if (shopListBean.getCouponType() == 1) {//打折券
                String text ="<font color='#FF4343'><big>" + shopListBean.getAmount() + "</big></font>" +
                        "<font color='#FF4343'><small><small>折 打折券</small></small></font>";

                Spanned spanned;
                // The two-argument fromHtml exists only from API 24, so older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= 24) {//android 7.0
                    spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(text);
                }
                holder.tv_voucher_money.setText(spanned);
            }else if (shopListBean.getCouponType() == 2) {//满减券
                String text ="<font color='#FF4343'><big>" + arr[0] + "</big></font>" +
                        "<font color='#FF4343'><small><small>元 满减券</small></small></font>";

                Spanned spanned;
                if (Build.VERSION.SDK_INT >= 24) {//android 7.0
                    spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(text);
                }
                holder.tv_voucher_money.setText(spanned);
            }else if (shopListBean.getCouponType() == 3){//代金券
                String text ="<font color='#FF4343'><big>" + arr[0] + "</big></font>" +
                        "<font color='#FF4343'><small><small>元 代金券</small></small></font>";

                Spanned spanned;
                if (Build.VERSION.SDK_INT >= 24) {
                    spanned = Html.fromHtml(text,Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanned = Html.fromHtml(text);
                }
                holder.tv_voucher_money.setText(spanned);
            }

            // Distance is shown in metres up to 1000 and in whole kilometres above it, through
            // integer division. For example, 1500 gives "1km" and 2999 gives "2km", while exactly
            // 1000 stays "1000m".
            if (shopListBean.getDistance() > 1000) {
                holder.tv_distance.setText(shopListBean.getDistance()/1000 + "km");
            } else {
                holder.tv_distance.setText(shopListBean.getDistance() + "m");
            }

            // A positive threshold shows its formatted value up to the first dot, so a formatted
            // "50.5" shows 50. Zero or below shows the no-threshold label.
            if (shopListBean.getUseMinMoney() > 0) {
                String[] arr1 = ConfirmMoneyView.formatMoney(shopListBean.getUseMinMoney()).split("\\.");
                holder.tv_condition.setText("满" + arr1[0] + "元使用");
            } else {
                holder.tv_condition.setText("无门槛使用");
            }
            holder.tv_people_num.setText(shopListBean.getDrawNum() + "人已领");
            // isHave 0 shows tv_btn and any other value shows tv_btn_red; each branch hides the
            // other button, so only one is ever visible.
            if (shopListBean.getIsHave() == 0) {
                holder.tv_btn.setVisibility(View.VISIBLE);
                holder.tv_btn_red.setVisibility(View.GONE);
            } else {
                holder.tv_btn.setVisibility(View.GONE);
                holder.tv_btn_red.setVisibility(View.VISIBLE);
            }

            // Reads couponId from mData at tap time, using the position captured when the row was
            // bound.
            holder.tv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.itemBtnClick(v, position, mData.get(position).getCouponId());
                    }

                }
            });
            // Reports the cardBagCouponId of the entry bound here, not its couponId.
            holder.tv_btn_red.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.itemBtnRedClick(v, position, shopListBean.getCardBagCouponId());
                    }

                }
            });

        }
    }

    @Override
    public NearByConcessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_nearbyconcession, parent, false);
        return new NearByConcessionViewHolder(view);
    }


    /**
     * Looks up the row's views once per holder, so binding does not search the layout again, and
     * serves as the click listener for the whole row.
     */
    public class NearByConcessionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_header_shop;
        TextView tv_shop_name;
        TextView tv_voucher_money;
        TextView tv_btn;
        TextView tv_btn_red;
        TextView tv_distance;
        TextView tv_condition;
        TextView tv_people_num;

        public NearByConcessionViewHolder(View itemView) {
            super(itemView);
            iv_header_shop = itemView.findViewById(R.id.iv_header_shop);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_voucher_money = itemView.findViewById(R.id.tv_voucher_money);
            tv_btn = itemView.findViewById(R.id.tv_btn);
            tv_btn_red = itemView.findViewById(R.id.tv_btn_red);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_condition = itemView.findViewById(R.id.tv_condition);
            tv_people_num = itemView.findViewById(R.id.tv_people_num);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current layout position, not the bound one, both to report and to
            // index mData.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCouponId());
            }
        }
    }

    public interface NearByConcessionItemClickListener {
        void onItemClick(View view, int position, String couponId);
    }

    /**
     * Callbacks for the two row buttons; isHave decides which one a row shows.
     */
    public interface OnBtnClickListener {
        void itemBtnClick(View view, int position, String couponId);

        void itemBtnRedClick(View view, int position, String cardBagCouponId);

    }
}
