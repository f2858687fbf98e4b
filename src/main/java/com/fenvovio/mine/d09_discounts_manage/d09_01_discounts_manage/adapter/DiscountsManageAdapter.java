/*
 * Backs a RecyclerView of coupons with one fixed header row at position 0 and one row per
 * DiscountsBean.Discounts after it, so adapter position p maps to data index p - 1. setData
 * replaces the list and refreshes all rows. onBindViewHolder picks the label, amount format,
 * background and usage text from couponType and cardState. Row taps go to OnItemClickListener with
 * the coupon itself. Delete-icon taps go to OnBtnClickListener with the data index, the same kind
 * of index that remove takes.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.bean.DiscountsBean;

import java.util.List;

public class DiscountsManageAdapter extends RecyclerView.Adapter<DiscountsManageAdapter.DiscountsManageViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The single view shown at position 0; it is wrapped in a holder as it is and never inflated
     * here.
     */
    private View headerView;

    public DiscountsManageAdapter(Context context, View headerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.headerView = headerView;
    }

    /**
     * Receives delete-icon taps; while it is null, those taps are ignored.
     */
    private OnBtnClickListener onBtnClickListener;

    public interface OnBtnClickListener {
        void itemBtnClick(View v, int position);
    }

    //数据
    private List<DiscountsBean.Discounts> mDatas;
    /**
     * Receives row taps; while it is null, row taps do nothing.
     */
    private OnItemClickListener mItemClickListener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the header row still shows: null gives 1, and three
        // coupons give 4.
        int count = (mDatas == null ? 0 : mDatas.size());
        return count + 1;
    }

    public void remove(int position) {
        // position is a data index, not an adapter position, and out-of-range values are ignored.
        // Because setData keeps the list by reference, this also removes the item from the
        // caller's list.
        if (position >= 0 && mDatas.size() > position) {
            mDatas.remove(position);
            // A full refresh rebinds every row, so the position captured by each delete listener
            // matches the shortened list.
            notifyDataSetChanged();
        }
    }

    public void setData(List<DiscountsBean.Discounts> data) {
        // The list is stored by reference, not copied; null is allowed and leaves only the header
        // row.
        this.mDatas = data;
        notifyDataSetChanged();
    }
    //将点击事件向外暴露

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    //自定义点击事件
    public interface OnItemClickListener {
        void onItemClick(View v, DiscountsBean.Discounts data);
    }

    //将点击事件向外暴露
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(DiscountsManageViewHolder holder, final int position) {

        // The header's content comes from headerView, and there is no coupon to bind to it.
        if (position == 0) {
            //这里是头部，不做处理
            return;
        }

        // Shift by one for the header: adapter position 1 reads mDatas index 0.
        DiscountsBean.Discounts discounts = mDatas.get(position - 1);

        // Discount coupons show tvP8, hide tvP6 and print the float amount unchanged, so 8.5 shows
        // as "8.5".
        if (discounts.couponType == 1) {//打折

            holder.tvDiscountsType.setText("打折券");
            holder.tvP6.setVisibility(View.GONE);
            holder.tvP8.setVisibility(View.VISIBLE);

            holder.tvDiscounts.setText(discounts.amount + "");

            // State 1 uses the type's own background, and state 9 uses the shared expired
            // background with an expired suffix. With useMinMoney 100 the text becomes "满100使用",
            // while 0 or less gives the no-threshold text. Any other state leaves the background
            // and usage text as they were.
            if (discounts.cardState == 1) {
                //有效
                if (discounts.useMinMoney > 0) {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_dazhe);
                    holder.tvDiscountsUse.setText("满" + discounts.useMinMoney + "使用");
                } else {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_dazhe);
                    holder.tvDiscountsUse.setText("无门槛使用");
                }
            } else if (discounts.cardState == 9) {
                // 失效
                if (discounts.useMinMoney > 0) {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_shixiao);
                    holder.tvDiscountsUse.setText("满" + discounts.useMinMoney + "使用 (已过期)");
                } else {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_shixiao);
                    holder.tvDiscountsUse.setText("无门槛使用 (已过期)");
                }
            }

        } else if (discounts.couponType == 2) {//满减
            holder.tvDiscountsType.setText("满减券");
            holder.tvP6.setVisibility(View.VISIBLE);
            holder.tvP8.setVisibility(View.GONE);

            // Full-reduction coupons show tvP6 instead and cast the amount to int, which truncates
            // it, so 50.9 shows as "50".
            holder.tvDiscounts.setText(((int) discounts.amount) + "");

            if (discounts.cardState == 1) {
                //有效
                if (discounts.useMinMoney > 0) {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_manjian);
                    holder.tvDiscountsUse.setText("满" + discounts.useMinMoney + "使用");

                } else {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_manjian);
                    holder.tvDiscountsUse.setText("无门槛使用");
                }
            } else if (discounts.cardState == 9) {
                // 失效
                if (discounts.useMinMoney > 0) {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_shixiao);
                    holder.tvDiscountsUse.setText("满" + discounts.useMinMoney + "使用 (已过期)");
                } else {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_shixiao);
                    holder.tvDiscountsUse.setText("无门槛使用 (已过期)");
                }
            }
        } else if (discounts.couponType == 3) {//代金券
            holder.tvDiscountsType.setText("代金券");
            holder.tvP6.setVisibility(View.VISIBLE);
            holder.tvP8.setVisibility(View.GONE);
            // Vouchers use the same tvP6 layout and int truncation as full-reduction coupons.
            holder.tvDiscounts.setText(((int) discounts.amount) + "");
            if (discounts.cardState == 1) {
                //有效
                if (discounts.useMinMoney > 0) {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_daijin);
                    holder.tvDiscountsUse.setText("满" + discounts.useMinMoney + "使用");
                } else {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_daijin);
                    holder.tvDiscountsUse.setText("无门槛使用");
                }
            } else if (discounts.cardState == 9) {
                // 失效
                if (discounts.useMinMoney > 0) {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_shixiao);
                    holder.tvDiscountsUse.setText("满" + discounts.useMinMoney + "使用 (已过期)");
                } else {
                    holder.rlDiscountsBG.setBackgroundResource(R.drawable.mine_bg_discounts_shixiao);
                    holder.tvDiscountsUse.setText("无门槛使用 (已过期)");
                }
            }
        }
        // Counts and the date are set for every coupon, including a couponType outside 1 to 3,
        // which skips all the type-specific views above.
        holder.tvDiscountsOut.setText(discounts.outNum + "");
        holder.tvDiscountsSpare.setText(discounts.spareNum + "");

        holder.tvDiscountsLastDate.setText("截止日期：" + DateUtil.getTimeString(discounts.takeLastDate, 12));
        //删除优惠券
        holder.imgDiscountsDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the data index (position - 1), captured when the row was bound, so the
                // caller can pass it straight to remove.
                if (onBtnClickListener != null)
                    onBtnClickListener.itemBtnClick(v, position - 1);
            }
        });
    }

    //自定义ViewHolder
    class DiscountsManageViewHolder extends BaseViewHolder implements View.OnClickListener {

        RelativeLayout rlDiscountsBG;
        TextView tvDiscountsType;
        TextView tvP6;
        TextView tvP8;
        TextView tvDiscountsOut;
        TextView tvDiscountsSpare;
        TextView tvDiscounts;
        TextView tvDiscountsUse;
        TextView tvDiscountsLastDate;
        ImageView imgDiscountsDel;

        /**
         * Serves both the header view and the inflated coupon rows; each view lookup happens once
         * per holder and is reused on every bind.
         */
        public DiscountsManageViewHolder(View itemView) {
            super(itemView);

            rlDiscountsBG = itemView.findViewById(R.id.rlDiscountsBG);
            tvDiscountsType = itemView.findViewById(R.id.tvDiscountsType);
            tvP6 = itemView.findViewById(R.id.tvP6);
            tvP8 = itemView.findViewById(R.id.tvP8);
            tvDiscountsOut = itemView.findViewById(R.id.tvDiscountsOut);
            tvDiscountsSpare = itemView.findViewById(R.id.tvDiscountsSpare);
            tvDiscounts = itemView.findViewById(R.id.tvDiscounts);
            tvDiscountsUse = itemView.findViewById(R.id.tvDiscountsUse);
            tvDiscountsLastDate = itemView.findViewById(R.id.tvDiscountsLastDate);
            imgDiscountsDel = itemView.findViewById(R.id.imgDiscountsDel);

            // Every holder takes row taps, including the header's; onClick filters the header out
            // by index.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // 第 0 项是头部，数据下标需减一
                int index = getLayoutPosition() - 1;
                // The header gives index -1 and fails this check, as do taps after the list has
                // shrunk or been set to null.
                if (mDatas != null && index >= 0 && index < mDatas.size()) {
                    mItemClickListener.onItemClick(v, mDatas.get(index));
                }
            }
        }
    }

    @Override
    public DiscountsManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so only position 0 gets the header holder.
        if (viewType == AppConfig.TYPE_HEADER) {
            return new DiscountsManageViewHolder(headerView);
        }
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.mine_item_discounts_manage, parent, false);
        return new DiscountsManageViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a coupon row.
        if (position == 0) {
            return AppConfig.TYPE_HEADER; //返回的是headerView的相同标识的返回值
        }
        return AppConfig.TYPE_NORMAL;
    }

}
