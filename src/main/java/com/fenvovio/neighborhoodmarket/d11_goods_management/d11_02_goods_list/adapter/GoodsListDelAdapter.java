/*
 * Lists goods for deletion in a RecyclerView, where every row shows a check box and the same HTML
 * prices as the goods list. Checked row positions are collected in the static hasSelected list.
 * delete() removes those rows from mData, and each check box change also updates the hosting
 * DeleteGoodsListActivity's cb_all_del box. setData and clearData reset the selection, while
 * addData appends rows and keeps it.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.DelGoodsBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui.DeleteGoodsListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsListDelAdapter extends RecyclerView.Adapter<GoodsListDelAdapter.GoodsListDelViewHolder> {


    private LayoutInflater inflater;
    private List<DelGoodsBean.GoodsListBean> mData = new ArrayList<>();
    private GoodsListDelItemClickListener mItemClickListener;

    /**
     * Static and separate from GoodsListAdapter's list; it holds positions in mData, so it is
     * cleared whenever the rows are replaced.
     */
    public static List<Integer> hasSelected = new ArrayList<>();

    DeleteGoodsListActivity mActivity;


    public GoodsListDelAdapter(DeleteGoodsListActivity activity) {
        mActivity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Appending leaves earlier rows at their indices, so the current selection stays valid and is
     * kept.
     */
    public void addData(List<DelGoodsBean.GoodsListBean> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The selection is cleared along with the rows, so no stored position points past the end of
     * the list.
     */
    public void clearData() {
        mData.clear();
        hasSelected.clear();
        notifyDataSetChanged();
    }



    /**
     * After sorting, rows are removed from the highest index down, so no removal shifts a row that
     * is still to be removed.
     */
    public void delete() {
        Collections.sort(hasSelected);
        for (int i = hasSelected.size()-1; i >=0; i--) {
            mData.remove((int)hasSelected.get(i));
        }
        hasSelected.clear();
        notifyDataSetChanged();
    }



    /**
     * Returns the live list rather than a copy; changes made through it reach the screen after the
     * next notify.
     */
    public List<DelGoodsBean.GoodsListBean> getData() {
        return mData;
    }


    @Override
    public int getItemCount() {
        // Guards against setData(null).
        return mData == null ? 0 : mData.size();
    }


    /**
     * Uses the given list itself; the old selection is dropped because its positions referred to
     * the previous rows.
     */
    public void setData(List<DelGoodsBean.GoodsListBean> data) {
        this.mData = data;
        hasSelected.clear();
        notifyDataSetChanged();
    }


    @Override
    public GoodsListDelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.neighborhoodmarket_management_item_goods, parent, false);
        return new GoodsListDelViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final GoodsListDelViewHolder holder, final int position) {

        if (mData.size()>0) {
            DelGoodsBean.GoodsListBean info = mData.get(position);
            // Always visible here, unlike in GoodsListAdapter, where it depends on edit mode.
            holder.cb_goods.setVisibility(View.VISIBLE);
            holder.tv_goods_name.setText(info.getGoodName());

            // Same price markup as GoodsListAdapter: the formatted pre-price must contain a
            // decimal point and its integer part is shown big, while the market price is shown
            // struck through.
            String financial_noCount = ConfirmMoneyView.formatMoney(info.getPrePrice());
            String financial_NumZ = financial_noCount.split("\\.")[0];
            String financial_NumX = financial_noCount.split("\\.")[1];
            String text = "<font><small>" + "\u00A5" + "</small>" + "<big>" + financial_NumZ + "</big>" + "." + financial_NumX + "</font>" + "<font>" + "<small>" + "" + "</small>" + "</font>";
            String financial_no = ConfirmMoneyView.formatMoney(info.getMarketPrice());
            String str_substring = "<font>" + "\u00A5" + (financial_no.split("\\.")[0]) + "." + (financial_no.split("\\.")[1]) + "<font>" + "" + "</font>";
            holder.tv_market_price.setText((CustomHtml.fromHtml(text)));
            holder.tv_preferential_price.setText((CustomHtml.fromHtml(str_substring)));
            // setFlags overwrites all paint flags, so anti-aliasing has to be set again.
            holder.tv_preferential_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.tv_preferential_price.getPaint().setAntiAlias(true);

            // Reset on each bind, since a recycled holder keeps its previous row's check state.
            if (hasSelected.contains(position)) {
                holder.cb_goods.setChecked(true);
            } else {
                holder.cb_goods.setChecked(false);
            }

            // Adds or removes the bound position (the Integer cast removes by value) and checks
            // cb_all_del only when every row is selected.
            holder.cb_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        hasSelected.add(position);
                        if (hasSelected.size()==mData.size()) {
                            mActivity.cb_all_del.setChecked(true);
                        }else {
                            mActivity.cb_all_del.setChecked(false);
                        }
                    } else {
                        hasSelected.remove((Integer) position);
                        if (hasSelected.size()==mData.size()) {
                            mActivity.cb_all_del.setChecked(true);
                        }else {
                            mActivity.cb_all_del.setChecked(false);
                        }
                    }

                }
            });
        }
    }


    public class GoodsListDelViewHolder extends RecyclerView.ViewHolder{
        public CheckBox cb_goods;
        public TextView tv_goods_name;
        public TextView tv_market_price;
        public TextView tv_preferential_price;
        public ImageView iv_edittext;

        public GoodsListDelViewHolder(View itemView) {
            super(itemView);
            cb_goods = (CheckBox) itemView.findViewById(R.id.cb_goods);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_market_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            tv_preferential_price = (TextView) itemView.findViewById(R.id.tv_preferential_price);
            iv_edittext = (ImageView) itemView.findViewById(R.id.iv_edittext);
        }

    }

    /**
     * 回调接口
     */
    public interface GoodsListDelItemClickListener {
        void onItemClick(int pos,List<DelGoodsBean.GoodsListBean> mData);
    }

    public void setOnItemClickListener(GoodsListDelItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


}
