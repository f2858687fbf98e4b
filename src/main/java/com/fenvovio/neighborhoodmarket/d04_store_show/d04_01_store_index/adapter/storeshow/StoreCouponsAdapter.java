/*
 * Binds a list of store coupons into cards, where each card shows the coupon's amount, its
 * minimum-spend text and a claim-or-use button. Each bind reads one StoreCouponsBean: couponType
 * picks the badge and the number format, and isDraw picks the button label and card background.
 * Button taps go out through the optional OnItemClick callback, which must be set with
 * setOnItemClickListener before any tap can reach a listener. The adapter renders whatever state
 * the beans hold, so after a claim the caller must update the bean and notify the adapter before
 * the card changes.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.storeshow;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.List;

public class StoreCouponsAdapter extends RecyclerView.Adapter<StoreCouponsAdapter.ViewHolder> {
    /**
     * Backing list, taken by reference from the constructor, so changes the caller makes show up
     * after a notify call; getItemCount fails if it is null.
     */
    private List<StoreCouponsBean> mDatas;
    /**
     * Optional listener; when it is null, taps are ignored.
     */
    private OnItemClick itemClick;

    public StoreCouponsAdapter(List<StoreCouponsBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final StoreCouponsBean bean = mDatas.get(position);
        final View view = holder.getView(R.id.ll_coupons_parent);
        // Exactly one of the two type badges is visible: tv_type2 for type 1, and tv_type1 for
        // every other type.
        holder.setVisible(R.id.tv_type1, bean.getCouponType() != 1);
        // Types 2 and 3 show the amount truncated to an int, so 5.9 becomes "5"; other types show
        // the raw double, so 8.5 becomes "8.5" and 5.0 becomes "5.0".
        holder.setText(R.id.tv_content, (bean.getCouponType() == 3 || bean.getCouponType() == 2) ? String.valueOf((int) bean.getAmount()) : String.valueOf(bean.getAmount()));
        holder.setVisible(R.id.tv_type2, bean.getCouponType() == 1);
        // Type 3 gets the fixed no-minimum label; other types format the minimum spend truncated
        // to an int, so useMinMoney 30.9 gives "满30元使用".
        holder.setText(R.id.tv_text, bean.getCouponType() == 3 ? "无门槛使用" : String.format("满%s元使用", (int) bean.getUseMinMoney()));
        TextView getCouponsView = (TextView) holder.getView(R.id.tv_getCoupons);
        // isDraw 0 gives the claimed label, white text and the claimed background; isDraw 1 gives
        // the tap-to-claim label, dark text and the claimable background.
        if (bean.getIsDraw() == 0) {
            getCouponsView.setText("已经领取");
            getCouponsView.setTextColor(Color.parseColor("#FFFFFF"));
            view.setBackgroundResource(R.drawable.neighborhoodmarket_ic_d04_01_coupons_get);
        } else if (bean.getIsDraw() == 1) {
            getCouponsView.setText("点击领取");
            getCouponsView.setTextColor(Color.parseColor("#333333"));
            view.setBackgroundResource(R.drawable.neighborhoodmarket_ic_d04_01_coupons_can_get);
        }
        holder.getView(R.id.tv_getCoupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A claim fires only when isCanDraw is 0 and isDraw is 1;
                // holder.getAdapterPosition() is read at tap time, so the caller gets the row's
                // current index.
                if (bean.getIsCanDraw() == 0 && bean.getIsDraw() == 1) {
                    //领取
                    if (itemClick != null)
                        itemClick.getCoupons(bean.getCouponId(), holder.getAdapterPosition());
                } else {
                    // Otherwise an already claimed coupon (isDraw 0) triggers use with its card
                    // bag id, and any other combination does nothing.
                    if (bean.getIsDraw() == 0) {
                        //使用优惠券
                        if (itemClick != null) {
                            itemClick.useCoupons(bean.getCardBagCouponId());
                        }
                    }
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_d04_01_store_show_coupons, null));
        return viewHolder;
    }

    static class ViewHolder extends BaseHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for the coupon button: claim by coupon id and row position, or use by card bag
     * coupon id.
     */
    public interface OnItemClick {
        void getCoupons(String couponId, int adapterPosition);

        //使用优惠券
        void useCoupons(String cardBagCouponId);
    }
}
