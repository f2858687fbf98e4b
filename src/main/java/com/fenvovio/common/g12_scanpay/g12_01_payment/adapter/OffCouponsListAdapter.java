/*
 * Shows a list of coupons in a RecyclerView and reports taps to an ItemClick listener. setData
 * keeps only coupons that aren't lost and have isCanUse 0, appends them and refreshes the list.
 * onBindViewHolder picks an icon and label from couponType, greys out coupons that aren't both
 * undrawn and usable, and mirrors each coupon's check flag in a checkbox that only the row click
 * can change. Checking a coupon is left to the listener; unchecking happens directly in the row
 * click.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.common.g12_scanpay.g12_01_payment.bean.OffCouponsBean;

import java.util.ArrayList;
import java.util.List;

public class OffCouponsListAdapter extends RecyclerView.Adapter<OffCouponsListAdapter.ViewHolder> {

    /**
     * getData returns this same list, so changes a caller makes to it change what the adapter
     * shows.
     */
    private List<OffCouponsBean> mDatas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ItemClick mClick;
    private int mSelectedPos = -1;
    private double mPrePrice;

    public OffCouponsListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<OffCouponsBean> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Items are appended, not replaced, so a second call keeps the earlier items, and the same
     * coupon passed twice appears twice. For input with isLose 1, then isCanUse 1, then both 0,
     * only the third is added.
     */
    public void setData(List<OffCouponsBean> list) {
        for (OffCouponsBean bean : list) {
            if (!bean.isLose() && bean.getIsCanUse() == 0) {
                mDatas.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClick itemClickListener) {
        mClick = itemClickListener;
    }

    public void setPrePrice(double mPrePrice) {
        this.mPrePrice = mPrePrice;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OffCouponsBean bean = mDatas.get(position);
        int index = 0;
        String voucherText = "";
        int iconImg = 0;
        if (bean.getCouponType() == 1) {
            //折扣券
            iconImg = bean.getIsDraw() == 0 && bean.getIsCanUse() == 0
                    ? R.drawable.common_g12_01_bottom_dialog_coupons_type_discount : R.drawable.neighborhoodmarket_coupons_type_discount_n;
            // A double prints through %s in its default form, so amount 8.5 and useMinMoney 100
            // give "8.5折打折劵（满100.0元使用）".
            voucherText = String.format("%s折打折劵（满%s元使用）", bean.getAmount(), bean.getUseMinMoney());
        } else if (bean.getCouponType() == 2) {
            //满减券
            iconImg = bean.getIsDraw() == 0 && bean.getIsCanUse() == 0
                    ? R.drawable.common_g12_01_bottom_dialog_coupons_type_full : R.drawable.neighborhoodmarket_coupons_type_full_n;
            voucherText = String.format("满%s减%s", bean.getUseMinMoney(), bean.getAmount());
        } else if (bean.getCouponType() == 3) {
            //代金券
            iconImg = bean.getIsDraw() == 0 && bean.getIsCanUse() == 0
                    ? R.drawable.common_g12_01_bottom_dialog_coupons_type_dai : R.drawable.neighborhoodmarket_coupons_type_dai_n;
            voucherText = String.format("%s元代金券(无门槛使用)", bean.getAmount());
        } else {
            // Any other couponType, such as 0, gets the "no discount" label; String.format ignores
            // the two extra arguments.
            iconImg = R.drawable.common_g12_01_bottom_dialog_coupons_type_no;
            voucherText = String.format("不使用优惠", bean.getAmount(), bean.getUseMinMoney());
        }

        Drawable drawable = holder.itemView.getContext().getResources().getDrawable(iconImg);
        // setCompoundDrawables draws with the bounds already set on the drawable, so without this
        // line the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        holder.tv_voucher_text.setCompoundDrawables(drawable, null, null, null);
        // The same undrawn-and-usable test picks dark text and a visible checkbox, otherwise grey
        // text with the checkbox gone.
        if (bean.getIsDraw() == 0 && bean.getIsCanUse() == 0) {
            index = Color.parseColor("#333333");
            holder.cb_select_voucher.setVisibility(View.VISIBLE);
        } else {
            index = Color.parseColor("#999999");
            holder.cb_select_voucher.setVisibility(View.GONE);
        }
        holder.tv_voucher_text.setTextColor(index);
        holder.tv_voucher_text.setText(voucherText);
        // Binding sets the checkbox from bean.check every time, so a recycled row can't keep
        // another coupon's state. Disabling it leaves the row click as the only way to change it.
        holder.cb_select_voucher.setChecked(bean.isCheck());
        holder.cb_select_voucher.setEnabled(false);
        holder.cb_select_voucher.setFocusable(false);
        holder.cb_select_voucher.setClickable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked coupon is unchecked in both the view and the bean without telling the
                // listener; an unchecked one goes to the listener, which must set the check
                // itself. With no listener set, taps do nothing.
                if (mClick != null && bean.getIsDraw() == 0 && bean.getIsCanUse() == 0) {
                    if (holder.cb_select_voucher.isChecked()) {
                        holder.cb_select_voucher.setChecked(false);
                        bean.setCheck(false);
                    } else {
                        mClick.itemClick(v, bean);
                    }
                }
            }
        });
    }


    @Override
    public OffCouponsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 设置Item View
        return new OffCouponsListAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.layout_item_voucher_list, null));
    }

    class ViewHolder extends BaseViewHolder {
        TextView tv_voucher_text;
        CheckBox cb_select_voucher;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_voucher_text = (TextView) itemView.findViewById(R.id.tv_voucher_text);
            cb_select_voucher = (CheckBox) itemView.findViewById(R.id.cb_select_voucher);
        }
    }


    /**
     * Called with the tapped view and its coupon when an unchecked, usable coupon is tapped.
     */
    public interface ItemClick {
        void itemClick(View v, OffCouponsBean bean);
    }
}
