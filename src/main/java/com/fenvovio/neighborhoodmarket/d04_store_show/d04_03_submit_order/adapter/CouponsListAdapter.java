/*
 * Lists the store's coupons for an order being submitted, leaving out those whose isLose() is
 * true, and draws each one with an icon and text chosen by coupon type. Rows whose getIsDraw() and
 * getIsCanUse() are both 0 get dark text and a visible checkbox; all other rows are greyed and
 * have no checkbox. Tapping a usable row either unchecks it and calls restorePrice(), or passes
 * the coupon id to itemClick after a minimum-spend check against the price from setPrePrice. In
 * that second case the box is not checked here, so applying the selection is left to the listener.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.ViewHolder> {

    private List<StoreCouponsBean> mDatas = new ArrayList<>();
    /**
     * Order amount before discount, compared with a type 2 coupon's minimum spend; it stays 0
     * until setPrePrice is called.
     */
    private double mPrePrice;

    public List<StoreCouponsBean> getData(){
        return mDatas;
    }

    private ItemClick mClick;

    /**
     * Receives row taps: itemClick gets the id of a coupon to apply, and restorePrice is called
     * when a checked coupon is unchecked.
     */
    public interface ItemClick {
        void itemClick(String cardBagCouponId);
        void restorePrice();
    }

    public void setItemClickListener(ItemClick click) {
        this.mClick = click;
    }

    public void setPrePrice(double prePrice){
        mPrePrice = prePrice;
    }

    /**
     * Appends only the entries whose isLose() is false to the current list, so earlier items
     * remain; the skipped entries are never shown or returned by getData.
     */
    public void setdata(List<StoreCouponsBean> data) {
        for (StoreCouponsBean bean : data) {
            if (!bean.isLose()) {
                mDatas.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StoreCouponsBean bean = mDatas.get(position);

        final TextView tvText = (TextView) holder.getView(R.id.tv_coupons_text);
        final CheckBox cbSelect = (CheckBox) holder.getView(R.id.cb_select_coupons);

        String text = "";
        int drawableId;
        int drawableColor;
        // Type 1 treats amount as a discount rate with a minimum spend, type 2 as a reduction once
        // useMinMoney is reached (useMinMoney 50 and amount 10 give 满50减10), and any other type as
        // a voucher with no minimum.
        if (bean.getCouponType() == 1) {
            drawableId = bean.getIsDraw() == 0 && bean.getIsCanUse() == 0 ? R.drawable.common_g12_01_bottom_dialog_coupons_type_discount :
                    R.drawable.neighborhoodmarket_coupons_type_discount_n;
            text = String.format("%s折打折劵（满%s元使用）", bean.getAmount(), bean.getUseMinMoney());
        } else if (bean.getCouponType() == 2) {
            drawableId = bean.getIsDraw() == 0 && bean.getIsCanUse()==0 ? R.drawable.common_g12_01_bottom_dialog_coupons_type_full :
                    R.drawable.neighborhoodmarket_coupons_type_full_n;
            text = String.format("满%s减%s", bean.getUseMinMoney(), bean.getAmount());
        } else {
            drawableId = bean.getIsDraw() == 0 && bean.getIsCanUse()==0 ? R.drawable.common_g12_01_bottom_dialog_coupons_type_dai :
                    R.drawable.neighborhoodmarket_coupons_type_dai_n;
            text = String.format("%s元代金券(无门槛使用)", bean.getAmount());
        }

        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvText.setCompoundDrawables(drawable, null, null, null);

        if ((bean.getIsDraw() == 0) && (bean.getIsCanUse()==0)) {
            drawableColor = Color.parseColor("#333333");
            cbSelect.setVisibility(View.VISIBLE);
        } else {
            drawableColor = Color.parseColor("#999999");
            cbSelect.setVisibility(View.GONE);
        }
        tvText.setTextColor(drawableColor);
        tvText.setText(text);
        cbSelect.setChecked(bean.isCheck());

        // The checkbox only shows state; disabling it lets the row's click listener handle every
        // tap.
        cbSelect.setEnabled(false);
        cbSelect.setFocusable(false);
        cbSelect.setClickable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick == null){
                    return;
                }

                if (bean.getIsDraw() == 0 && (bean.getIsCanUse()==0)) {
                    // Unchecking clears both the checkbox and the bean's flag before asking the
                    // listener to restore the price.
                    if (cbSelect.isChecked()) {
                        cbSelect.setChecked(false);
                        bean.setCheck(false);
                        mClick.restorePrice();
                    } else {
                        // Only type 2 is checked here: with mPrePrice 30 and useMinMoney 50, a
                        // toast is shown and nothing is selected.
                        if (bean.getCouponType() == 2 && mPrePrice < bean.getUseMinMoney()){
                            ToastUtil.showToast("消费未达到最低使用额度");
                            return;
                        }
                        mClick.itemClick(bean.getCardBagCouponId());
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_d04_03_coupons_list, null));
    }

    static class ViewHolder extends BaseHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
