/*
 * Feeds one RecyclerView with a mixed list of section titles, VIP-card rows, special-goods rows
 * and an empty-data placeholder. getItemViewType picks the row kind from each element's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands each holder to the
 * bind method for its class. The goods and empty bind methods also change the enclosing
 * SmartRefreshLayout and ViewPager, so setParentView and setParams must be called before the first
 * bind. Data arrive through setDatas or addDatas, each followed by a full notifyDataSetChanged.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.EmptyBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.SpecialGoodsBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.TitleBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.VipCardBean;
import com.fenvovio.neighborhoodmarket.utils.BaseHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优选区域的adapter
 */

public class PreferenceAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed element list in display order; the class of each element alone decides its row type,
     * so callers put TitleBean, VipCardBean, EmptyBean or goods objects here.
     */
    private List<Object> mDatas = new ArrayList<>();
    /**
     * The four view-type codes (0, 1, 2, 3) must stay distinct, since onCreateViewHolder compares
     * viewType against each in turn.
     */
    private static final int VIPTYPE = 0x01;
    private static final int ITEMTYPE = 0x02;//item对应的type
    public static final int TITLETYPE = 0;
    public static final int EMPTYTYPE = 3; //数据为空
    /**
     * Refresh container whose load-more is turned off by the empty row and back on by each goods
     * row.
     */
    private SmartRefreshLayout parentView;
    /**
     * Pager whose background colour follows the last bound row: white after the empty row, light
     * grey after a goods row.
     */
    private ViewPager mPager;

    /**
     * Appends a page, for example on load-more, and rebinds every row so the last-item divider
     * moves to the new end.
     */
    public void addDatas(List<Object> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows; because the list is cleared first, an empty argument leaves zero rows,
     * and the placeholder only appears if the caller passes an EmptyBean.
     */
    public void setDatas(List<Object> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setParams(ViewPager viewPager) {
        mPager = viewPager;
    }

    public void setParentView(SmartRefreshLayout parentView) {
        this.parentView = parentView;
    }

    public SmartRefreshLayout getParentView() {
        return parentView;
    }

    /**
     * Checks classes in the order Title, VipCard, Empty; any other element falls to ITEMTYPE, and
     * bindItem then casts it to SpecialGoodsBean.GoodsListBean, so any other class there fails
     * with ClassCastException.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas.get(position) instanceof TitleBean) {
            return TITLETYPE;
        } else if (mDatas.get(position) instanceof VipCardBean) {
            return VIPTYPE;
        } else if (mDatas.get(position) instanceof EmptyBean) {
            return EMPTYTYPE;
        }
        return ITEMTYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TITLETYPE) {
            return new TitleViewHolder(View.inflate(parent.getContext(),
                    R.layout.neighborhoodmarket_item_preference_area_title, null));
        }
        if (viewType == VIPTYPE) {
            return new VipViewHolder(View.inflate(parent.getContext(),
                    R.layout.neighborhoodmarket_item_preference_area_vip, null));
        }
        if (viewType == EMPTYTYPE) {
            return new EmptyViewHolder(View.inflate(parent.getContext(),
                    R.layout.common_view_empty_data, null));
        }
        // Default case inflates the special-goods layout for ITEMTYPE.
        return new ItemViewHolder(View.inflate(parent.getContext(),
                R.layout.neighborhoodmarket_item_preference_area_bargain, null));

    }

    /**
     * Dispatches on holder class rather than view type; each holder subclass is created only for
     * its own type, so the two always match.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VipViewHolder) {
            bindVipList((VipViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) holder, position);
        } else if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        } else if (holder instanceof EmptyViewHolder) {
            bindEmpty((EmptyViewHolder) holder, position);
        }
    }


    /**
     * 空数据
     */
    private void bindEmpty(EmptyViewHolder holder, int position) {
        // setText returns the text view; its layout params are cast to LinearLayout.LayoutParams,
        // so tv_empty must sit inside a LinearLayout.
        View view = holder.setText(R.id.tv_empty, "暂无特价商品");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Converts 70 dp to pixels for the bottom margin, e.g. 140 px at density 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                70, view.getResources().getDisplayMetrics());
        layoutParams.bottomMargin = height;
        //没有数据就禁止滑动
        parentView.setEnableLoadMore(false);
        //设置背景色为白色
        mPager.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * 特价商品
     */
    private void bindItem(ItemViewHolder holder, int position) {
        // Each goods row undoes the empty row's settings, so whichever row binds last decides
        // load-more and the pager colour.
        parentView.setEnableLoadMore(true);
        mPager.setBackgroundColor(Color.parseColor("#f5f5f5"));
        final SpecialGoodsBean.GoodsListBean bean = (SpecialGoodsBean.GoodsListBean) mDatas.get(position);
        //判断是否是最后一个，是就显示分割线
        holder.getView(R.id.last_driver).setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
        holder.setImages(R.id.iv_pic, bean.getPicUri());
        holder.setText(R.id.tv_name, bean.getGoodsName());
        // Relies on the formatted price containing a '.', since prices[1] throws without one. For
        // "12.50" this builds <font><small>¥</small><big>12</big>.50</font>: a small symbol, a
        // large integer part and a plain fraction.
        String[] prices = ConfirmMoneyView.formatMoney(bean.getPrePrice()).split("\\.");
        StringBuilder sBuilder = new StringBuilder("<font><small>¥</small>");
        sBuilder.append("<big>").append(prices[0]).append("</big>");
        sBuilder.append(".").append(prices[1]);
        sBuilder.append("</font>");
        holder.setText(R.id.tv_new_price, CustomHtml.fromHtml(sBuilder.toString()));

        // The market price goes through Double.valueOf and formatMoney, then a strike-through flag
        // is OR-ed onto the existing paint flags so the other flags stay set.
        TextView oldPriceTextView = holder.setText(R.id.tv_old_price,
                String.format("¥%s", ConfirmMoneyView.formatMoney(Double.valueOf(bean.getMarketPrice()))));
        oldPriceTextView.setPaintFlags(
                oldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // bean is final so the listener opens the goods detail route with this row's goodsId; a
        // recycled holder gets a new listener on each bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/d04/05/specialGoodsDetail");
                postcard.withString("goodsId", bean.getGoodsId());
                postcard.navigation();
            }
        });
    }

    /**
     * 标题
     */
    private void bindTitle(TitleViewHolder holder, int position) {
        final TitleBean bean = (TitleBean) mDatas.get(position);
        // One flag drives the title text, which of the two dividers shows and whether the view-all
        // link is visible.
        holder.setText(R.id.tv_title, bean.isVipCardTop() ? "超级会员卡" : "特价商品");
        //设置分割线
        holder.setVisible(R.id.view_driver, bean.isVipCardTop());
        holder.setVisible(R.id.view_driver2, !bean.isVipCardTop());
        //设置 查看全部
        holder.setVisible(R.id.tv_loadMore_vip, bean.isVipCardTop());
        // The listener is set on every title, but only VIP titles show the link, so only they can
        // be tapped.
        holder.setClickListener(R.id.tv_loadMore_vip, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/d01/04/vipCardList").navigation();
            }
        });
    }

    /**
     * 会员卡数据
     */
    private void bindVipList(VipViewHolder holder, int position) {

        final VipCardBean bean = (VipCardBean) mDatas.get(position);
        holder.setImages(R.id.iv_pic, bean.getCoverPic());
        holder.setText(R.id.tv_type, String.format("推荐人群：%s", bean.getRecommend()));
        holder.setText(R.id.tv_name, bean.getVipCarName());
        holder.setText(R.id.tv_content, bean.getItemIntro());
        // Same integer/fraction split as bindItem, with the same need for a '.' in the formatted
        // price.
        String[] prices = ConfirmMoneyView.formatMoney(bean.getPrePrice()).split("\\.");
        StringBuilder sBuilder = new StringBuilder("<font><small>¥</small>");
        sBuilder.append("<big>").append(prices[0]).append("</big>");
        sBuilder.append(".").append(prices[1]);
        sBuilder.append("</font>");
        holder.setText(R.id.tv_now_price, CustomHtml.fromHtml(sBuilder.toString()));
        // The builder is reset and reused for the old price, which is wrapped in a <cs> tag for
        // CustomHtml.fromHtml.
        sBuilder.setLength(0);
        sBuilder.append("<cs>").append("¥")
                .append(ConfirmMoneyView.formatMoney(bean.getMarketPrice()));
        sBuilder.append("</cs>");
        holder.setText(R.id.tv_old_price,
                CustomHtml.fromHtml(sBuilder.toString()));
        //跳转到会员卡详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/d01/05/vipCardDetail");
                postcard.withString("vipCardId", bean.getVipCardId());
                postcard.navigation();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The holder subclasses add nothing to BaseHolder; they exist so onBindViewHolder can tell the
     * row kinds apart by class.
     */
    public static class VipViewHolder extends BaseHolder {
        VipViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class TitleViewHolder extends BaseHolder {
        TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    //特价商品的item
    public static class ItemViewHolder extends BaseHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    //空布局
    public static class EmptyViewHolder extends BaseHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
