/*
 * Shows shops with no usable items left as RecyclerView rows, one per entry of the list given to
 * setData, reusing the row and child-line layouts of the usable-shop list. onBindViewHolder loads
 * the cover picture, fills the name and address, fixes the available count at zero in grey, and
 * rebuilds a grey child line per item, each marked as used up. One listener uses a flag held by
 * the whole adapter to toggle the detail container and the dark arrow pair. The other opens the
 * store screen through ARouter with the shop id and goods value, as the usable-shop list does.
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

public class NoUseShopAdapter extends RecyclerView.Adapter<NoUseShopAdapter.NoUseShopViewHolder> {

    /**
     * Created once in the constructor and used only for the row layouts, while child lines inflate
     * from context.
     */
    private LayoutInflater inflater;
    /**
     * Used to inflate the per-item child lines inside the detail container during each bind.
     */
    private Context context;

    // 数据源
    private List<ApplicationStoreBean.NoUseBean> mData = new ArrayList<>();
    // 当前项目点击
    private boolean flag = false;


    public NoUseShopAdapter(Context mContext) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding is never requested for it.
        return mData==null?0:mData.size();
    }

    public void setData(List<ApplicationStoreBean.NoUseBean> mData) {
        // Only the reference is kept, with no copy and no change notice, so the caller must notify
        // the adapter before the rows refresh.
        this.mData = mData;
    }

    @Override
    public void onBindViewHolder(final NoUseShopViewHolder holder, final int position) {
        // An empty list skips the whole body, so the row stays as inflated.
        if(mData.size() > 0){
            final ApplicationStoreBean.NoUseBean noUseBean = mData.get(position);
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + noUseBean.getCoverPic(), holder.iv_project);
            // 标题
            holder.tv_project_title.setText(noUseBean.getShopName());
            // 店铺地址
            holder.tv_address_shop.setText("地址: " + noUseBean.getPlace());
            // 可用项目设置默认字体颜色
            holder.tv_available_project.setTextColor(Color.parseColor("#999999"));
            // This count text is fixed rather than taken from the entry, and the grey colour set
            // just above is applied on every bind, so recycled rows always match.
            holder.tv_available_project.setText("可用项目:0");
            // 设置默认箭头向下状态
            holder.iv_jiantou.setImageResource(R.drawable.neighborhoodmarket_ic_arrow_down_drak);
            // 设置可用店铺商品展示
            holder.ll_project_details.removeAllViews();
            // Each bind rebuilds the lines, and the removeAllViews call just before keeps lines
            // from a recycled holder's earlier shop from piling up.
            for (int i = 0; i < noUseBean.getCanUseItems().size(); i++) {
                // attachToRoot is false so the view gets layout params from the container, and the
                // addView at the end of the loop attaches it once.
                View view = LayoutInflater.from(context).inflate(R.layout.neighborhoodmarket_view_layout_store, holder.ll_project_details, false);
                TextView tv_project_name = view.findViewById(R.id.tv_project_name);
                tv_project_name.setTextColor(Color.parseColor("#999999"));
                tv_project_name.setText("※ " + noUseBean.getCanUseItems().get(i).getItemName());
                TextView tv_project_num = view.findViewById(R.id.tv_project_num);
                tv_project_num.setTextColor(Color.parseColor("#999999"));
                // The used count is the total minus what remains, e.g. canUseNum 6 and surplusNum
                // 0 give "6/6 已用完"; the suffix is the same whatever the remainder.
                int desc = noUseBean.getCanUseItems().get(i).getCanUseNum() - noUseBean.getCanUseItems().get(i).getSurplusNum();
                tv_project_num.setText(desc + "/" +noUseBean.getCanUseItems().get(i).getCanUseNum() + " 已用完");
                holder.ll_project_details.addView(view);
            }
            // 展开/收起项目详情
            holder.ll_project_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!flag){// 打开还是false
                        flag = true;
                        // 显示
                        holder.iv_jiantou.setImageResource(R.drawable.neighborhoodmarket_ic_arrow_up_drak);
                        // Visibility is changed only here and in the else branch, never during
                        // binding, so a recycled row keeps its last shown or hidden state.
                        holder.ll_project_details.setVisibility(View.VISIBLE);
                    }else{
                        flag = false;
                        // 隐藏
                        holder.iv_jiantou.setImageResource(R.drawable.neighborhoodmarket_ic_arrow_down_drak);
                        holder.ll_project_details.setVisibility(View.GONE);
                    }
                }
            });

            // 去商店
            holder.tv_shop_in.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止重复点击
                    if (MultiClickUtil.isMultiClick()){
                        return;
                    }

                    // This uses the same route and extra keys as the usable-shop list, so both
                    // lists open the same store screen for a given shop.
                    Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                    postcard.withInt("StoreOpenGoodsManager", noUseBean.getHaveGoods());
                    postcard.withString("shopId", noUseBean.getShopId());
                    postcard.navigation();
                }
            });

        }
    }

    @Override
    public NoUseShopViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The parameter named position is really the view type; every row uses one layout, so it
        // is ignored.
        View view = inflater.inflate(R.layout.neighborhoodmarket_item_applicationstore, parent, false);
        return new NoUseShopViewHolder(view);
    }

    /**
     * Caches the row's child views once per holder so that each bind only assigns values to them.
     */
    public class NoUseShopViewHolder extends RecyclerView.ViewHolder{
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

        public NoUseShopViewHolder(View itemView) {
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
