/*
 * Renders the right-hand list of sub-services for the chosen category, and each row shows an icon,
 * a name and a remarks line. A null or empty icon path falls back to the bundled default picture.
 * Otherwise the path is appended to AppConfig.SERVER_RESOURCE_URL and loaded through ImageLoader.
 * A tap is dropped when MultiClickUtil reports a repeated click. Otherwise the tap passes the
 * position, id and kinds name to the registered ShareGoodsItemClickListener, which the activity
 * uses to open the project list.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.bean.MoreServiceBean;

import java.util.ArrayList;
import java.util.List;

public class RightNewAdapter extends RecyclerView.Adapter<RightNewAdapter.RightNewViewHolder> {

    /**
     * Empty until setData is called, so nothing is shown before data arrives.
     */
    private List<MoreServiceBean.TwoRangesListBean> mData = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    public RightNewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<MoreServiceBean.TwoRangesListBean> getData() {
        return mData;
    }

    @Override
    public RightNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.communityservice_item_layout_category_righthome, parent, false);
        return new RightNewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Stores the caller's list itself. The activity passes its own twoList, so clearing and
     * refilling twoList changes this adapter's data directly, and the notifyDataSetChanged here is
     * what redraws the rows.
     */
    public void setData(List<MoreServiceBean.TwoRangesListBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RightNewViewHolder holder, final int position) {
        final MoreServiceBean.TwoRangesListBean bean = mData.get(position);
        if (TextUtils.isEmpty(bean.getIcon())) {
            holder.iv_header_service.setImageResource(R.drawable.common_default_pic);
        } else {
            // The icon path is concatenated directly onto the base URL with no separator added, so
            // any slash must come from one of the two parts.
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getIcon(), holder.iv_header_service);
        }
        holder.tv_service_name.setText(bean.getKindsName());
        holder.tv_describe.setText(bean.getRemarks());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before the listener is reached whenever MultiClickUtil.isMultiClick
                // reports true.
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(v, position, bean.getId(), bean.getKindsName());
                }

            }
        });
    }

    /**
     * 点击列表的监听器
     */
    private ShareGoodsItemClickListener mItemClickListener;

    /**
     * 设置监听器
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(ShareGoodsItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    static class RightNewViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_header_service;

        TextView tv_service_name,tv_describe;

        public RightNewViewHolder(View itemView) {
            super(itemView);
            iv_header_service = (ImageView) itemView.findViewById(R.id.iv_header_service);
            tv_service_name = (TextView) itemView.findViewById(R.id.tv_service_name);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
        }
    }

    /**
     * Position 0 reports type 0 and every other row reports type 1. onCreateViewHolder inflates
     * the same layout for both, but RecyclerView keeps a separate recycle pool for each type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        return 1;
    }

    /**
     * Receives the sub-service's id and kinds name rather than the whole bean, which is all the
     * activity needs to build its navigation.
     */
    public interface ShareGoodsItemClickListener {
        void itemClick(View v, int position,String id,String kindsName);
    }

}
