/*
 * Shows a list of goods in a RecyclerView, each row with its name, an HTML price with a big
 * integer part, and a second price that is struck through. In edit mode each row shows a check
 * box, and the checked positions are collected in the static hasSelected list, which delete() then
 * uses to drop rows. Outside edit mode a row shows an edit icon or a down-state label, depending
 * on its release state. The hosting GoodsListActivity is kept so that check box clicks can update
 * its cb_all box. Edit icon clicks go to the listener given to setOnBtnClickListener, which must
 * be set before such a click.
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
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.bean.SearchBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_02_goods_list.ui.GoodsListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsListViewHolder> {


    private LayoutInflater inflater;
    private List<SearchBean.GoodsListBean> mData = new ArrayList<>();
    private GoodsListItemClickListener mItemClickListener;
    private GoodsListBtnClickListener goodsListBtnClickListener;

    /**
     * Static, so it is shared by every adapter instance and outlives the activity; it holds row
     * positions, not goods, so it is only valid while mData keeps its order.
     */
    public static List<Integer> hasSelected = new ArrayList<>();
    private boolean isEdit=false;


    /**
     * Read in the check box listener to update its cb_all select-all box.
     */
    GoodsListActivity mActivity;


    public GoodsListAdapter(GoodsListActivity activity) {
        mActivity = activity;
        inflater = LayoutInflater.from(activity);
    }


    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Sorting ascending and then removing from the last index back keeps each pending index valid:
     * [3, 1] sorts to [1, 3], row 3 goes first, then row 1, whereas removing 1 first would move
     * the old row 3 to index 2. The (int) cast picks remove by index.
     */
    public void delete() {
        Collections.sort(hasSelected);
        for (int i = hasSelected.size() - 1; i >= 0; i--) {
            mData.remove((int) hasSelected.get(i));
        }
        hasSelected.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Guards against setData(null), which stores the list without checking it.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Stores the caller's list itself, not a copy; hasSelected is not cleared here.
     */
    public void setData(List<SearchBean.GoodsListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    /**
     * item 和 item中控件添加点击监听
     */
    @Override
    public GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.neighborhoodmarket_management_item_goods, parent, false);
        return new GoodsListViewHolder(view);
    }


    /**
     * Takes effect only when rows are bound again, as no notify call is made here.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    @Override
    public void onBindViewHolder(final GoodsListViewHolder holder, final int position) {

        if (mData.size()>0) {
            SearchBean.GoodsListBean info = mData.get(position);

            holder.tv_goods_name.setText(info.getGoodName());

            // The formatted text must contain a decimal point: if formatMoney gave 12.50, the row
            // shows a small yen sign, a big 12, then .50.
            String financial_noCount = ConfirmMoneyView.formatMoney(info.getPrePrice());
            String financial_NumZ = financial_noCount.split("\\.")[0];
            String financial_NumX = financial_noCount.split("\\.")[1];
            String text = "<font><small>" + "\u00A5" + "</small>" + "<big>" + financial_NumZ + "</big>" + "." + financial_NumX + "</font>" + "<font>" + "<small>" + "" + "</small>" + "</font>";
            String financial_no = ConfirmMoneyView.formatMoney(info.getMarketPrice());
            // The market price uses the same split without size tags and goes into
            // tv_preferential_price, which is then struck through.
            String str_substring = "<font>" + "\u00A5" + (financial_no.split("\\.")[0]) + "." + (financial_no.split("\\.")[1]) + "<font>" + "" + "</font>";
            holder.tv_market_price.setText((CustomHtml.fromHtml(text)));
            holder.tv_preferential_price.setText((CustomHtml.fromHtml(str_substring)));
            // setFlags replaces every paint flag with strike-through only, so anti-aliasing is
            // switched back on in the next line.
            holder.tv_preferential_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.tv_preferential_price.getPaint().setAntiAlias(true);


            if (isEdit) {
                holder.cb_goods.setVisibility(View.VISIBLE);
                holder.iv_edittext.setVisibility(View.GONE);
                holder.tv_state_down.setVisibility(View.GONE);
                // Set on every bind, because a recycled holder would otherwise keep another row's
                // check state.
                if (hasSelected.contains(position)) {
                    holder.cb_goods.setChecked(true);
                } else {
                    holder.cb_goods.setChecked(false);
                }

                // Uses the position captured at bind time; after each change the select-all box is
                // checked only when the selected count equals the row count.
                holder.cb_goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        if (cb.isChecked()) {
                            hasSelected.add(position);
                            if (hasSelected.size() == mData.size()) {
                                mActivity.cb_all.setChecked(true);
                            } else {
                                mActivity.cb_all.setChecked(false);
                            }
                        } else {
                            // The Integer cast makes this remove the value position rather than
                            // the element at that index.
                            hasSelected.remove((Integer) position);
                            if (hasSelected.size() == mData.size()) {
                                mActivity.cb_all.setChecked(true);
                            } else {
                                mActivity.cb_all.setChecked(false);
                            }
                        }
                    }
                });
            } else {
                // State 0 shows the edit icon and state 1 the down label; any other value leaves
                // the views as the recycled holder had them.
                if (info.getReleaseState() == 0) {
                    holder.cb_goods.setVisibility(View.GONE);
                    holder.iv_edittext.setVisibility(View.VISIBLE);
                    holder.tv_state_down.setVisibility(View.GONE);
                } else if (info.getReleaseState() == 1) {
                    holder.cb_goods.setVisibility(View.GONE);
                    holder.iv_edittext.setVisibility(View.GONE);
                    holder.tv_state_down.setVisibility(View.VISIBLE);
                }
            }




            // Set in both modes; the goods are looked up by the captured position at click time.
            holder.iv_edittext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goodsListBtnClickListener.editBtnClick(v, position,mData.get(position).getGoodId(),mData.get(position).getGoodName());
                }
            });
        }
    }



    public class GoodsListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox cb_goods;
        TextView tv_goods_name;
        TextView tv_market_price;
        TextView tv_preferential_price;
        ImageView iv_edittext;
        TextView tv_state_down;

        public GoodsListViewHolder(View itemView) {
            super(itemView);
            cb_goods = (CheckBox) itemView.findViewById(R.id.cb_goods);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_market_price = (TextView) itemView.findViewById(R.id.tv_market_price);
            tv_preferential_price = (TextView) itemView.findViewById(R.id.tv_preferential_price);
            iv_edittext = (ImageView) itemView.findViewById(R.id.iv_edittext);
            tv_state_down = (TextView) itemView.findViewById(R.id.tv_state_down);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (null != mItemClickListener) {

            }
        }
    }

    /**
     * 回调接口
     */
    public interface GoodsListItemClickListener {
        void onItemClick(View view, int position, String goodId,String goodName);
    }

    public void setOnItemClickListener(GoodsListItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface GoodsListBtnClickListener {
        void editBtnClick(View view, int position, String goodId, String goodName);
    }

    public void setOnBtnClickListener(GoodsListBtnClickListener listener) {
        this.goodsListBtnClickListener = listener;
    }


}
