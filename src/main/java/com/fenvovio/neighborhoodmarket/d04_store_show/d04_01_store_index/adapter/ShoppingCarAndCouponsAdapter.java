/*
 * A bottom-list adapter that shows either shopping-cart rows or store coupons, chosen by mType.
 * Type 0 binds items as StoreGoodsBean.ProductListBean, and any other value binds them as
 * StoreCouponsBean. setData swaps the list and mode together, and getView inflates or reuses a row
 * and hands it to the matching bind method. Row buttons change the bound bean in place, may remove
 * it through removeItem, and report to the ItemClick or CouponsItemClick listener set by the host.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean;

import java.util.ArrayList;
import java.util.Iterator;

public class ShoppingCarAndCouponsAdapter extends BaseAdapter {

    /**
     * setData keeps the given list by reference and getData returns it, so callers share this
     * exact list.
     */
    private ArrayList<Object> mDatas = new ArrayList<>();
    private ItemClick mClick;
    private int mType = 0;
    private CouponsItemClick mCouponsItemClick;

    @Override
    public int getCount() {
        return mDatas.size();
    }

    public ArrayList<Object> getData() {
        return mDatas;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // All rows use the current mode's layout. A reused convertView must carry the holder made
        // for that same mode in its tag.
        if (mType == 0) {
            ShoppingCarViewHolder holde;
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.neighborhoodmarket_item_d04_01_bottom_shopping_car, null);
                holde = new ShoppingCarViewHolder(convertView);
                convertView.setTag(holde);
            } else {
                holde = (ShoppingCarViewHolder) convertView.getTag();
            }
            bindShoppingCarView(holde, position);
        } else {
            CouponsViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.neighborhoodmarket_item_d04_01_bottom_coupons, null);
                holder = new CouponsViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CouponsViewHolder) convertView.getTag();
            }
            bindCouponsView(holder, position);
        }

        return convertView;
    }

    /**
     * Type 1 shows the amount as a discount with a minimum spend, type 2 a spend-and-reduce rule,
     * and type 3 a no-threshold voucher. The int casts drop fractions: type 2 with minimum 100.0
     * and amount 20.0 gives 满100减20. Other types get empty text and no icon.
     */
    private void bindCouponsView(CouponsViewHolder holder, int position) {
        String info = "";
        StoreCouponsBean bean = (StoreCouponsBean) mDatas.get(position);
        Drawable drawable = null;

        if (bean.getCouponType() == 1) {
            drawable = holder.tvGetCoupons.getResources().getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_discount);
            info = String.format("%s折打折劵（满%s元使用）", bean.getAmount(), (int) bean.getUseMinMoney());
        } else if (bean.getCouponType() == 2) {
            drawable = holder.tvGetCoupons.getResources().getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_full);
            info = String.format("满%s减%s", (int) bean.getUseMinMoney(), (int) bean.getAmount());
        } else if (bean.getCouponType() == 3) {
            drawable = holder.tvGetCoupons.getResources().getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_dai);
            info = String.format("%s元代金券（无门槛使用）", (int) bean.getAmount());
        }

        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        //提示信息
        holder.tvInfo.setText(info);
        holder.tvInfo.setCompoundDrawables(drawable, null, null, null);

        //领取状态
        if (bean.getIsDraw() == 0) {
            holder.tvGetCoupons.setEnabled(false);
            holder.tvGetCoupons.setText("已领取");
        } else if (bean.getIsDraw() == 1) {
            holder.tvGetCoupons.setEnabled(true);
            holder.tvGetCoupons.setText("立即领取");
            setGetCouponsListener(holder, bean, position);
        } else if (bean.getIsDraw() == 2) {
            holder.tvGetCoupons.setEnabled(false);
            holder.tvGetCoupons.setText("已领完");
        }

    }

    private void setGetCouponsListener(CouponsViewHolder holder, StoreCouponsBean bean, int position) {
        holder.tvGetCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is skipped when MultiClickUtil.isMultiClick() is true. The callback
                // gets the coupon id and the position captured at bind time.
                if (MultiClickUtil.isMultiClick()) return;
                if (mCouponsItemClick != null) {
                    mCouponsItemClick.getCoupons(bean.getCouponId(), position);
                }
            }
        });
    }

    /**
     * New listeners are attached on every bind, so they act on the bean now in this row.
     */
    private void bindShoppingCarView(ShoppingCarViewHolder holder, int position) {
        final StoreGoodsBean.ProductListBean bean = (StoreGoodsBean.ProductListBean) mDatas.get(position);

        holder.tvName.setText(bean.getGoodsName());
        holder.tvPrice.setText(String.format("¥%s", bean.getPrePrice()));
        holder.tvCount.setText(String.valueOf(bean.getCount()));
        if (bean.getCount() > 0)
            holder.sub.setVisibility(View.VISIBLE);
        else
            holder.sub.setVisibility(View.GONE);

        holder.sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At count 0 the bean is removed from mDatas, which also refreshes the list, and
                // the listener then receives the list without it.
                bean.setCount(bean.getCount() - 1);
                if (bean.getCount() == 0) {
                    holder.tvCount.setText("");
                    removeItem(bean);
                } else {
                    holder.tvCount.setText(String.valueOf(bean.getCount()));
                }
                if (mClick != null) mClick.sub(mDatas);
            }
        });

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus button reappears once the count rises above 0, and the listener gets
                // the add view plus the whole list.
                bean.setCount(bean.getCount() + 1);
                if (holder.sub.getVisibility() == View.GONE)
                    holder.sub.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(bean.getCount()));
                if (mClick != null) mClick.add(holder.add, mDatas);
            }
        });
    }

    public void setData(ArrayList<Object> data, int type) {
        // The mode must match the list's element type, or binding throws on the cast.
        this.mDatas = data;
        this.mType = type;
        notifyDataSetChanged();
    }

    public void setItemClick(ItemClick click) {
        this.mClick = click;
    }

    public void setCouponsGetListener(CouponsItemClick itemClick) {
        this.mCouponsItemClick = itemClick;
    }

    public void removeItem(Object o) {
        // Uses the iterator so that every element equal to o can be removed while looping. It
        // refreshes even when nothing matched.
        Iterator<Object> iterator = mDatas.iterator();
        while (iterator.hasNext()) {
            Object beans = iterator.next();
            if (beans.equals(o)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    private static class ShoppingCarViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvCount;
        View sub;
        View add;

        ShoppingCarViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            sub = view.findViewById(R.id.iv_sub);
            add = view.findViewById(R.id.iv_add);
            add = view.findViewById(R.id.iv_add);
        }
    }

    private static class CouponsViewHolder {
        TextView tvInfo;
        TextView tvGetCoupons;
        RelativeLayout rl_item_root;

        CouponsViewHolder(View view) {
            tvInfo = (TextView) view.findViewById(R.id.tv_info);
            tvGetCoupons = (TextView) view.findViewById(R.id.tv_getCoupons);
            rl_item_root = (RelativeLayout) view.findViewById(R.id.rl_item_root);
        }
    }

    /**
     * dialog 中点击事件
     */
    public interface ItemClick {

        /**
         * Called after a cart count changes, with the adapter's live list.
         */
        void add(View view, ArrayList<Object> datas);

        void sub(ArrayList<Object> datas);
    }

    public interface CouponsItemClick {
        /**
         * Called when a claimable coupon's button is clicked, with its id and row position.
         */
        void getCoupons(String couponId, int position);
    }
}
