/*
 * Feeds a RecyclerView of home-page service entries. The first row is a large card with a big
 * picture, the last row shows a fixed drawable, and the rows between show a small picture. The
 * view type chosen by position drives both the holder layout, which is resized once at creation
 * for the first row, and the image picked at bind time. Taps pass through a multi-click guard and
 * reach the registered listener with the row position.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.RecommendServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 首页服务
 */

public class HomeServiceAdapter extends RecyclerView.Adapter<HomeServiceAdapter.HomeServiceViewHolder> {

    private Context context;

    /**
     * Distinct view types keep the enlarged first-row holder from being reused for other rows.
     */
    private static final int TYPE_FIRST = 8800, TYPE_LAST = 8808;
    private List<RecommendServiceBean> mDatas = new ArrayList<>();
    private LayoutInflater inflater;

    public HomeServiceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 wins over the last-row check, so a one-item list shows a first-row card;
        // every middle row gets the default type.
        if (position == 0) {
            return TYPE_FIRST;
        } else if (position == mDatas.size() - 1) {
            return TYPE_LAST;
        }
        return super.getItemViewType(position);
    }

    /**
     * The list is replaced by reference without notifying the RecyclerView, so callers must
     * trigger a refresh themselves.
     */
    public void setData(List<RecommendServiceBean> datas) {
        mDatas = datas;
    }

    @Override
    public void onBindViewHolder(HomeServiceViewHolder holder, int position) {
        RecommendServiceBean item = mDatas.get(position);
        holder.tvHomeName.setText(item.asName);
        holder.tvHomeRemark.setText(item.remarks);

        // The first row loads the large picture and middle rows load the small one, each prefixed
        // with the resource server base; the last row ignores its picture fields.
        if (TYPE_FIRST == getItemViewType(position)) {
            ImageLoader.loadImageView(context,
                    AppConfig.SERVER_RESOURCE_URL + item.picUrlMax, holder.imgIconService);
        } else if (TYPE_LAST == getItemViewType(position)) {
            holder.imgIconService.setImageResource(R.drawable.communityservice_icon_more_service);
        } else {
            ImageLoader.loadImageView(context,
                    AppConfig.SERVER_RESOURCE_URL + item.picUrlMin, holder.imgIconService);
        }
    }

    @Override
    public HomeServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.communityservice_item_home_service, parent, false);
        return new HomeServiceViewHolder(view, viewType);
    }

    class HomeServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgIconService;
        TextView tvHomeName;
        TextView tvHomeRemark;

        public HomeServiceViewHolder(View itemView, int viewType) {
            super(itemView);

            imgIconService = (ImageView) itemView.findViewById(R.id.imgIconService);
            tvHomeName = (TextView) itemView.findViewById(R.id.tvHomeName);
            tvHomeRemark = (TextView) itemView.findViewById(R.id.tvHomeRemark);
            // Only first-row holders are resized: the item becomes 164 dp high, and the image
            // becomes 130 by 120 dp, pinned to the bottom with no margins instead of centred
            // vertically.
            if (viewType == TYPE_FIRST) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = ScreenUtils.dip2px(164);
                itemView.setLayoutParams(params);

                RelativeLayout.LayoutParams paramsImg =
                        (RelativeLayout.LayoutParams) imgIconService.getLayoutParams();
                paramsImg.width = ScreenUtils.dip2px(130);
                paramsImg.height = ScreenUtils.dip2px(120);
                paramsImg.removeRule(RelativeLayout.CENTER_VERTICAL);
                paramsImg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                paramsImg.setMargins(0, 0, 0, 0);
                imgIconService.setLayoutParams(paramsImg);
            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rapid repeated taps are dropped before they reach the listener; the position
            // reported is the current layout position, not the bind-time one.
            if (MultiClickUtil.isMultiClick()) return;
            if (mItemClickListener != null) {
                mItemClickListener.onHomeItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnHomeItemClickListener {
        void onHomeItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnHomeItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Null until setOnItemClickListener is called, so taps before that are ignored.
     */
    private OnHomeItemClickListener mItemClickListener;
}
