/*
 * Shows service entries in a RecyclerView, each with a cover image, service name, shop name and
 * distance. A tap on a row opens the shop page through ARouter with the shop id and goods flag. A
 * tap on the phone area passes the entry's phone number to the registered listener. setData
 * replaces the list and addData appends to it, and both refresh all rows.
 */
package com.fenvovio.communityservice.b01_composite.b01_05_projectlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_05_projectlist.bean.ServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.SearchServiceViewHolder> {
    private Context context;
    /**
     * The adapter's own list. Both setters copy elements into it rather than keep the caller's
     * list.
     */
    private List<ServiceBean.ServeListBean> mData = new ArrayList<>();
    private ServiceBtnClickListener mBtnClickListener;
    private LayoutInflater inflater;

    public ServiceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SearchServiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.communityservice_item_service_new, viewGroup, false);
        return new SearchServiceViewHolder(view);
    }

    /**
     * The whole list is refreshed, not just the appended range.
     */
    public void addData(List<ServiceBean.ServeListBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SearchServiceViewHolder searchServiceViewHolder, final int position) {
        final ServiceBean.ServeListBean serveListBean = mData.get(position);

        // A null or empty cover path shows the default picture; otherwise the path is appended to
        // the resource base URL. Setting the image in both branches keeps a recycled row from
        // showing an older cover.
        if (serveListBean.getCoverPic() == null || serveListBean.getCoverPic().isEmpty()) {
            searchServiceViewHolder.iv_header_service.setImageResource(R.drawable.common_default_pic);
        } else {
            ImageLoader.loadImageView(searchServiceViewHolder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+serveListBean.getCoverPic(), searchServiceViewHolder.iv_header_service);

        }
        searchServiceViewHolder.tv_service_name.setText(serveListBean.getServiceName());
        searchServiceViewHolder.tv_service_project.setText("店铺：" + serveListBean.getShopName());
        // Only distances above 1000 are shown in km, so exactly 1000 shows as "1000m". The km
        // figure is the distance divided by 1000.
        if (serveListBean.getDistance() > 1000) {
            searchServiceViewHolder.tv_service_distance.setText(serveListBean.getDistance() / 1000 + "km");
        } else {
            searchServiceViewHolder.tv_service_distance.setText(serveListBean.getDistance() + "m");
        }
        // Listeners are created on each bind so they capture the entry currently bound to this
        // row.
        searchServiceViewHolder.itemView.setOnClickListener(new NoDoubleClickListener(500) {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard post = ARouter.getInstance().build("/d04/01/storeShowIndex");
                // The extras carry the entry's goods flag and shop id to the routed page.
                post.withInt("StoreOpenGoodsManager", serveListBean.getHaveGoods());
                post.withString("shopId", serveListBean.getShopId());
                post.navigation();
            }
        });

        searchServiceViewHolder.rl_tel.setOnClickListener(new NoDoubleClickListener(500) {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no listener set, taps on the phone area do nothing. The position passed is
                // the one captured at bind time.
                if (mBtnClickListener != null) {
                    mBtnClickListener.onBtnClick(v, position, serveListBean.getTel());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<ServiceBean.ServeListBean> list) {
        // Clearing first means an empty input leaves the list empty.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(ServiceBtnClickListener btnClickListener) {
        this.mBtnClickListener = btnClickListener;
    }

    public interface ServiceBtnClickListener {
        void onBtnClick(View v, int position, String tel);
    }

    public class SearchServiceViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_header_service;
        TextView tv_service_name;
        TextView tv_service_project;
        TextView tv_service_distance;
        RelativeLayout rl_tel;

        public SearchServiceViewHolder(View view) {
            super(view);
            iv_header_service = view.findViewById(R.id.iv_header_service);
            tv_service_name = view.findViewById(R.id.tv_service_name);
            tv_service_project = view.findViewById(R.id.tv_service_project);
            tv_service_distance = view.findViewById(R.id.tv_service_distance);
            rl_tel = view.findViewById(R.id.rl_tel);
        }
    }
}
