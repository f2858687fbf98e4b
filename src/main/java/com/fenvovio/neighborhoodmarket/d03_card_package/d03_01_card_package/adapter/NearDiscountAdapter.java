/*
 * Shows a list of nearby discount coupons in a RecyclerView, each row holding a cover image loaded
 * from the server resource base URL and a value label whose suffix depends on the coupon type. The
 * owner supplies rows through setData and a click handler through setOnItemClickListener.
 * RecyclerView then calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it. A
 * tap on a row is caught by its holder, filtered against rapid repeats, and forwarded with that
 * row's coupon id.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_01_card_package.bean.NearDiscountBean;

import java.util.ArrayList;
import java.util.List;

public class NearDiscountAdapter extends RecyclerView.Adapter<NearDiscountAdapter.NearDiscountViewHolder> {
    /**
     * Starts as an empty list so counting and binding work before setData is ever called.
     */
    private List<NearDiscountBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private NearDiscountItemClickListener mItemClickListener;

    public NearDiscountAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<NearDiscountBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the caller's list reference as it is, so later edits to that list show up on the next
     * bind. A null list is tolerated by getItemCount, which then reports zero rows.
     */
    public void setData(List<NearDiscountBean> data) {
        mData = data;
    }

    public void setOnItemClickListener(NearDiscountItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(NearDiscountViewHolder viewHolder, int i) {
        if (mData.size() > 0) {
            NearDiscountBean bean = mData.get(i);

            ImageLoader.loadImageView(viewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getCoverPic(), viewHolder.rv_head_image);

            // Type 1 appends the amount unchanged before 折. Types 2 and 3 cast to int first, which
            // drops any fraction, so 20.5 becomes 20元. Any other type leaves the label untouched,
            // so a recycled row keeps its earlier text.
            if (bean.getCouponType() == 1) {
                viewHolder.tv_voucher_num.setText("" + bean.getAmount() + "折");
            } else if (bean.getCouponType() == 2) {
                viewHolder.tv_voucher_num.setText("" + (int) bean.getAmount() + "元");
            } else if (bean.getCouponType() == 3) {
                viewHolder.tv_voucher_num.setText("" + (int) bean.getAmount() + "元");
            }
        }
    }

    @Override
    public NearDiscountViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_neardiscount, viewGroup, false);
        return new NearDiscountViewHolder(view);
    }

    public interface NearDiscountItemClickListener {
        void onItemClick(View view, int position, String couponId);
    }

    public class NearDiscountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //头像
        CircleImageView rv_head_image;
        // 优惠券金额
        TextView tv_voucher_num;

        public NearDiscountViewHolder(View itemView) {
            super(itemView);
            rv_head_image = (CircleImageView) itemView.findViewById(R.id.rv_head_image);
            tv_voucher_num = (TextView) itemView.findViewById(R.id.tv_voucher_num);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (MultiClickUtil.isMultiClick()) {
                return;
            }
            // NO_POSITION means the row is not placed in the current layout, so indexing mData
            // with it would fail. Otherwise the same position looks up the coupon id handed to the
            // listener.
            if (mItemClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mData.get(getLayoutPosition()).getCouponId());
            }
        }
    }
}
