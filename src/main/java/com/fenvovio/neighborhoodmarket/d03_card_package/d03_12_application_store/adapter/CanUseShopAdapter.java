/*
 * Shows shops that can still be used as RecyclerView rows, one per entry of the list handed to
 * setData. onCreateViewHolder inflates the row layout and the holder looks up its views once.
 * onBindViewHolder loads the cover picture, fills the name, address and usable-count text,
 * rebuilds one child line per usable item inside a detail container, and attaches two listeners.
 * One listener shows or hides the details using a flag held by the whole adapter, and the other
 * opens the store screen through ARouter with the shop id and its goods value.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.bean.ApplicationStoreBean;

import java.util.ArrayList;
import java.util.List;

public class CanUseShopAdapter extends RecyclerView.Adapter<CanUseShopAdapter.CanUseShopViewHolder> {


    /**
     * Kept for inflating the per-item child lines during binding, while the row layouts come from
     * the inflater below.
     */
    private Context context;
    // 当前项目点击
    private boolean flag = false;
    /**
     * Created once in the constructor from the given context and reused for every row in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;


    // 数据源
    private List<ApplicationStoreBean.CanUseBean> mData = new ArrayList<>();

    public CanUseShopAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks for a bind in that case.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Only the reference is stored, with no copy and no change notice, so the rows on screen
     * change only once the caller notifies the adapter, and later edits to the caller's list show
     * up on the next bind.
     */
    public void setData(List<ApplicationStoreBean.CanUseBean> mData) {
        this.mData = mData;
    }


    @Override
    public void onBindViewHolder(final CanUseShopViewHolder holder, final int position) {
        // With zero entries this body is skipped, so a bound row stays as inflated.
        if (mData.size() > 0) {
            final ApplicationStoreBean.CanUseBean canUseBean = mData.get(position);
            // The cover value is appended to the server resource base URL, and ImageLoader puts
            // the result into the row's picture view.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + canUseBean.getCoverPic(), holder.iv_project);
            // 标题
            holder.tv_project_title.setText(canUseBean.getShopName());
            // 店铺地址
            holder.tv_address_shop.setText("地址: " + canUseBean.getPlace());
            // 可用项目
            holder.tv_available_project.setText("可用项目: " + canUseBean.getCanUseShopNum());
            // 设置默认箭头向下状态
            holder.iv_jiantou.setImageResource(R.drawable.neighborhoodmarket_pull_down);
            // 设置可用店铺商品展示
            holder.ll_project_details.removeAllViews();
            // The child lines are rebuilt on every bind, and the removeAllViews call just above is
            // what clears lines left from the shop this recycled holder showed before; without it
            // they would stack up.
            for (int i = 0; i < canUseBean.getCanUseItems().size(); i++) {
                // attachToRoot is false so the view only gets its layout params from the
                // container, and the addView at the end of the loop attaches it exactly once.
                View view = LayoutInflater.from(context).inflate(R.layout.neighborhoodmarket_view_layout_store, holder.ll_project_details, false);
                TextView tv_project_name = view.findViewById(R.id.tv_project_name);
                TextView tv_project_num = view.findViewById(R.id.tv_project_num);
                // The count already used is the total allowed minus what remains, e.g. canUseNum 5
                // and surplusNum 2 give 3, shown as "3/5 已使用".
                int desc = canUseBean.getCanUseItems().get(i).getCanUseNum() - canUseBean.getCanUseItems().get(i).getSurplusNum();
                // 商品已用完
                if (canUseBean.getCanUseItems().get(i).getSurplusNum() == 0) {
                    // When nothing remains, both texts turn grey and the count reads as the full
                    // total, e.g. canUseNum 4 with surplusNum 0 gives "4/4 已用完".
                    tv_project_name.setText("※ " + canUseBean.getCanUseItems().get(i).getItemName());
                    tv_project_name.setTextColor(Color.parseColor("#999999"));
                    tv_project_num.setText(desc + "/" + canUseBean.getCanUseItems().get(i).getCanUseNum() + " 已用完");
                    tv_project_num.setTextColor(Color.parseColor("#999999"));
                } else {
                    // No colour is set here because each child view is freshly inflated, so it
                    // keeps the layout's own colours and never inherits grey from an earlier bind.
                    tv_project_name.setText("※ " + canUseBean.getCanUseItems().get(i).getItemName());
                    tv_project_num.setText(desc + "/" + canUseBean.getCanUseItems().get(i).getCanUseNum() + " 已使用");
                }
                holder.ll_project_details.addView(view);
            }
            // 展开/收起项目详情
            holder.ll_project_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!flag) {// 打开还是false
                        flag = true;
                        // 显示
                        holder.iv_jiantou.setImageResource(R.drawable.neighborhoodmarket_pull_up);
                        // Only this listener changes the container's visibility; binding does not
                        // reset it, so a recycled row keeps whatever state its previous shop left.
                        holder.ll_project_details.setVisibility(View.VISIBLE);
                    } else {
                        flag = false;
                        // 隐藏
                        holder.iv_jiantou.setImageResource(R.drawable.neighborhoodmarket_pull_down);
                        holder.ll_project_details.setVisibility(View.GONE);
                    }
                }
            });

            // 去商店
            holder.tv_shop_in.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止重复点击
                    if (MultiClickUtil.isMultiClick()) {
                        return;
                    }

                    // The route path is resolved by ARouter to the registered store screen, and
                    // the two extras below are delivered under the key names given here.
                    Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                    // Passes the shop's goods value as an int, together with its id as a string,
                    // so the store screen can open the right shop.
                    postcard.withInt("StoreOpenGoodsManager", canUseBean.getHaveGoods());
                    postcard.withString("shopId", canUseBean.getShopId());
                    postcard.navigation();
                }
            });
        }

    }

    @Override
    public CanUseShopViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second parameter is the view type, not an adapter position; every row shares one
        // layout, so it is not used.
        View   view = inflater.inflate(R.layout.neighborhoodmarket_item_applicationstore, parent, false);
        return new CanUseShopViewHolder(view);
    }

    /**
     * Holds the row's child views, found once when the holder is made, so that each bind only sets
     * values on them.
     */
    public class CanUseShopViewHolder extends RecyclerView.ViewHolder {
        // 布局
        LinearLayout ll_project_click;
        ImageView iv_project;
        TextView tv_project_title;
        TextView tv_address_shop;
        LinearLayout ll_project;
        TextView tv_available_project;
        ImageView iv_jiantou;
        TextView tv_shop_in;
        LinearLayout ll_project_details;

        public CanUseShopViewHolder(View itemView) {
            super(itemView);
            ll_project_click = itemView.findViewById(R.id.ll_project_click);
            iv_project = itemView.findViewById(R.id.iv_project);
            tv_project_title = itemView.findViewById(R.id.tv_project_title);
            tv_address_shop = itemView.findViewById(R.id.tv_address_shop);
            ll_project = itemView.findViewById(R.id.ll_project);
            tv_available_project = itemView.findViewById(R.id.tv_available_project);
            iv_jiantou = itemView.findViewById(R.id.iv_jiantou);
            tv_shop_in = itemView.findViewById(R.id.tv_shop_in);
            ll_project_details = itemView.findViewById(R.id.ll_project_details);
        }
    }


}
