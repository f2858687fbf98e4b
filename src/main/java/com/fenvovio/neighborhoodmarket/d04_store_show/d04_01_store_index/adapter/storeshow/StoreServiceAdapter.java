/*
 * Binds a store's service list into cards, each with a cover picture, a name, a styled current
 * price and an old price, and opens a service detail page on tap. Prices are first formatted
 * through ConfirmMoneyView.formatMoney and then rendered as HTML through CustomHtml. A prePrice of
 * -1.00 hides both prices and shows a no-price view instead. On a tap the card reads the item at
 * its current adapter position and navigates through ARouter, passing the shop id given to the
 * constructor.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.storeshow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreDetailShowBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.List;

public class StoreServiceAdapter extends RecyclerView.Adapter<StoreServiceAdapter.ViewHolder> {
    /**
     * Service items, held by reference; mShopId is fixed for the adapter's lifetime and added to
     * every navigation.
     */
    private List<StoreDetailShowBean.ServiceListBean> mDatas;
    private String mShopId;

    public StoreServiceAdapter(List<StoreDetailShowBean.ServiceListBean> datas, String shopId) {
        mDatas = datas;
        mShopId = shopId;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        StoreDetailShowBean.ServiceListBean listBean = mDatas.get(position);
        holder.setImages(R.id.iv_pic, listBean.getCoverPic());
        holder.setText(R.id.tv_store_service_name, listBean.getServiceName());
        String s1 = ConfirmMoneyView.formatMoney(listBean.getPrePrice());
        // Splitting on a literal dot gives the integer and fraction parts, so a formatted "12.50"
        // gives "12" and "50"; s2[1] needs a dot in the formatted text.
        String[] s2 = s1.split("\\.");
        // The yuan sign is rendered small and the integer part big, followed by a dot and the
        // fraction at normal size, for example ¥ 12 .50.
        String s3 = "<font><small>¥</small><big>" + s2[0] + "</big>." + s2[1] + "</font>";
        holder.setText(R.id.tv_Store_service_price, CustomHtml.fromHtml(s3));
        // The old price is preceded by two non-breaking spaces and wrapped in the cs tag that
        // CustomHtml handles.
        String s4 = "&nbsp;&nbsp;<cs>¥" + ConfirmMoneyView.formatMoney(listBean.getMarketPrice()) + "</cs>";
        holder.setText(R.id.tv_old_price, CustomHtml.fromHtml(s4));

        // The price strings are built before this check, so formatMoney also runs for -1.00; this
        // exact value then switches the card to the no-price view.
        if (listBean.getPrePrice() == -1.00) {
            holder.setVisible(R.id.tv_Store_service_price_no, true);
            holder.setVisible(R.id.tv_Store_service_price, false);
            holder.setVisible(R.id.tv_old_price, false);
        } else {
            holder.setVisible(R.id.tv_Store_service_price_no, false);
            holder.setVisible(R.id.tv_Store_service_price, true);
            holder.setVisible(R.id.tv_old_price, true);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Postcard postcard = ARouter.getInstance().build("/d04/04/projectDetail");
                // Looks up the item at tap time instead of capturing it at bind time, so the id
                // matches the row even after the list has shifted.
                postcard.withString("projectId", mDatas.get(holder.getAdapterPosition()).getServiceId());
                postcard.withInt("from", 0);
                postcard.withString("shopId", mShopId);
                postcard.navigation();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_d04_01_store_show_service, null));
        return viewHolder;
    }

    static class ViewHolder extends BaseHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
