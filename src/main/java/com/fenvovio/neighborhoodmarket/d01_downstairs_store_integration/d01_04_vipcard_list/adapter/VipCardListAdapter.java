/*
 * Binds a list of VipCardBean items into grid cells. Each cell shows a cover image, the
 * recommended group, the name, the intro, and a current and market price rendered as HTML through
 * CustomHtml. Tapping a cell routes through ARouter to the card detail page with the card's id.
 * The list passed in is held as given, so showing new data means giving the RecyclerView a new
 * adapter.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.VipCardBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class VipCardListAdapter extends RecyclerView.Adapter<VipCardListAdapter.ViewHolder> {

    private List<VipCardBean> mDatas = new ArrayList<>();

    public VipCardListAdapter(List<VipCardBean> list) {
        // Keeps the caller's list itself in place of the empty default, so list must be non-null
        // because getItemCount calls size() on it.
        this.mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VipCardBean mData = mDatas.get(position);
        holder.setImages(R.id.iv_pic, mData.getCoverPic());
        holder.setText(R.id.tv_type, "推荐人群：" + mData.getRecommend());
        holder.setText(R.id.tv_name, mData.getVipCarName());
        holder.setText(R.id.tv_content, mData.getItemIntro());
        String strNowPrice = ConfirmMoneyView.formatMoney(mData.getPrePrice());
        // Splits the formatted price on its dot, which must be present because strArr[1] is read.
        // For example "12.50" gives ["12", "50"], and the next line renders a small ¥, a big 12,
        // then .50.
        String[] strArr = strNowPrice.split("\\.");
        String s = "<font><small>¥</small><big>" + strArr[0] + "</big>." + strArr[1] + "</font>";
        holder.setText(R.id.tv_now_price, CustomHtml.fromHtml(s));
        // The market price is wrapped in the custom cs tag, and CustomHtml.fromHtml is left to
        // interpret that tag.
        String oldPrice = "<cs>¥" + ConfirmMoneyView.formatMoney(mData.getMarketPrice()) + "</cs>";
        holder.setText(R.id.tv_old_price, CustomHtml.fromHtml(oldPrice));

        // 跳转会员卡详情界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/d01/05/vipCardDetail");
                // The id travels as the vipCardId extra, so a receiver of this route must read
                // that key.
                postcard.withString("vipCardId", mData.getVipCardId());
                postcard.navigation();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.neighborhoodmarket_item_preference_area_vip, null));
    }

    static class ViewHolder extends BaseHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
