/*
 * Shows a list of products as rows with name, sales count, a quantity stepper, prices and a
 * picture. Tapping add or subtract changes the count stored on the product bean itself, then
 * passes the whole list to a GoodsCallBack so the host can react to the new quantities. The
 * constructor looks up the id of the category named "特惠" once, and rows in that category get a
 * prefixed price label. reSetData sets every count back to zero and redraws. Counts live in the
 * beans rather than the views, so each bind reads them back and they outlast row recycling.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.goodsshow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean.GoodsCategoryListBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreGoodsBean.ProductListBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductListBean> mProductList;
    private GoodsCallBack callBack;
    /**
     * Id of the first category named exactly "特惠". It stays null when none matches, so the equals
     * check in bindGoodsView never matches and every row uses the plain price label.
     */
    private String mTypeId;
    /**
     * When true, the add button is hidden at bind time. The setter does not notify the adapter, so
     * call isMyShop before rows are bound.
     */
    private boolean isMyShop = false;

    public GoodsAdapter(List<ProductListBean> productList, List<GoodsCategoryListBean> goodsTypes) {
        mProductList = productList;

        for (GoodsCategoryListBean goodsBean : goodsTypes) {
            if (goodsBean.getCategoryName().equals("特惠")) {
                mTypeId = goodsBean.getGoodsCategoryId();
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new ViewHolder(View.inflate(parent.getContext(),
                R.layout.neighborhoodmarket_item_d04_01_goods_list, null));
        return viewHolder;
    }

    public List<ProductListBean> getData() {
        return mProductList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            bindGoodsView((ViewHolder) holder, holder.getAdapterPosition());
        }
    }

    private void bindGoodsView(ViewHolder holder, final int position) {
        // The click handlers below capture this bean and these views, and each bind replaces the
        // listeners left on a recycled holder.
        final ProductListBean bean = mProductList.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.itemClick(mProductList, position);
                }
            }
        });
        holder.setText(R.id.tv_title, bean.getGoodsName());
        holder.setText(R.id.tv_sale_count, String.format("已售%s", bean.getVendNum()));
        // A zero count shows an empty field instead of "0". The returned TextView is later updated
        // directly by the stepper buttons.
        final TextView tv = holder.setText(R.id.tv_count, bean.getCount() == 0 ? "" : String.valueOf(bean.getCount()));

        final View sub = holder.getView(R.id.iv_sub);
        // Subtract is visible only for a positive count and is hidden again once a tap brings the
        // count to 0, which keeps this button from driving the count negative.
        sub.setVisibility(bean.getCount() > 0 ? View.VISIBLE : View.GONE);

        final View addButton = holder.getView(R.id.iv_add);

        if (isMyShop) {
            addButton.setVisibility(View.GONE);
        }

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bean and the row's views are updated in place without notifying the adapter,
                // so the row is not rebound. add receives the tapped view, and data then receives
                // the full list with the new count.
                bean.setCount(bean.getCount() + 1);
                sub.setVisibility(View.VISIBLE);
                tv.setText(String.valueOf(bean.getCount()));
                if (callBack != null) {
                    callBack.add(v);
                    callBack.data(mProductList);
                }
            }
        });

        sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reaching 0 restores the same look as a freshly bound row with no count: subtract
                // hidden and the count field empty.
                bean.setCount(bean.getCount() - 1);
                if (bean.getCount() == 0) {
                    sub.setVisibility(View.GONE);
                    tv.setText("");
                } else {
                    tv.setText(String.valueOf(bean.getCount()));
                }

                if (callBack != null) {
                    callBack.data(mProductList);
                }
            }
        });

        // The formatted prePrice is split at the dot into whole and fractional parts. If
        // formatMoney returned "12.50", p[0] is "12" and is drawn in a big font, followed by
        // ".50".
        String[] p = ConfirmMoneyView.formatMoney(bean.getPrePrice()).split("\\.");
        String price = "";
        // Products whose category id equals mTypeId get the "优惠价：" prefix. Both branches otherwise
        // build the same markup, with the market price parsed from text by Double.valueOf and
        // placed in a cs tag that CustomHtml.fromHtml renders.
        if (bean.getGoodsCategoryId().equals(mTypeId)) {
            price = "优惠价：<font color='#ff463c'><small>¥</small><big>" + p[0] + "</big>." + p[1] + "</font>&nbsp;&nbsp;<cs>¥" + ConfirmMoneyView.formatMoney(Double.valueOf(bean.getMarketPrice())) + "</cs>";
        } else {
            price = "<font color='#ff463c'><small>¥</small><big>" + p[0] + "</big>." + p[1] + "</font>&nbsp;&nbsp;<cs>¥" + ConfirmMoneyView.formatMoney(Double.valueOf(bean.getMarketPrice())) + "</cs>";
        }
        holder.setText(R.id.tv_price, CustomHtml.fromHtml(price));

        holder.setImages(R.id.iv_pic, bean.getGoodsPicUri());
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    static class ViewHolder extends BaseHolder {
        TextView tv;
        RelativeLayout rlParent;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_type_name);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }

    }

    /**
     * Sets every count to zero, rebinds all rows so the counters and subtract buttons reset, then
     * reports the cleared list through data.
     */
    public void reSetData() {
        for (ProductListBean productListBean : mProductList) {
            productListBean.setCount(0);
        }
        this.notifyDataSetChanged();
        if (callBack != null) {
            callBack.data(mProductList);
        }
    }

    public void setCallBack(GoodsCallBack callBack) {
        this.callBack = callBack;
    }

    public void isMyShop(boolean ismyshop) {
        isMyShop = ismyshop;
    }


    /**
     * add fires on each increment with the add view. data fires after each add, subtract or reset
     * with the whole list. itemClick receives the list and the bound row's position.
     */
    public interface GoodsCallBack {
        void add(View view);

        void data(List<ProductListBean> goodsBen);

        void itemClick(List<ProductListBean> goodsBen, int position);
    }
}
