/*
 * Shows a scrolling list of person cards built from HomeCardBean.DataListBean entries, with an
 * optional footer view added after the last card. Callers replace or extend the list with setData
 * and addData, and attach or remove the footer; each of these redraws the whole list. RecyclerView
 * then asks getItemCount and getItemViewType, creates a holder that either wraps the shared footer
 * view or inflates a card layout, and fills the card's fields from the entry at the same position.
 * Tapping a card reports its position and user id to the listener set through
 * setOnItemClickListener.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.HomeCardBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.HomeCardViewHolder> {
    /**
     * Backing list. Positions 0 to size-1 map directly to these entries; when a footer is present,
     * it sits at index size.
     */
    private List<HomeCardBean.DataListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * May stay null, in which case the holder drops clicks.
     */
    private HomeCardItemClickListener mItemClickListener;
    /**
     * A single view instance supplied by the caller. While it is non-null, one extra row is
     * counted and shown at the end.
     */
    private View footerView;
    private Context context;


    public HomeCardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    //计算页脚属否存在，拿到总的角标
    @Override
    public int getItemCount() {
        // Example: 10 cards plus a footer give 11 rows, and getItemViewType then marks position 10
        // as the footer.
        int count = mData.size();
        if (footerView != null) {
            count += 1;
        }
        return count;
    }

    //加载条目什么类型：8002 为页脚，8000 为普通条目
    @Override
    public int getItemViewType(int position) {
        //判断页脚是否存在
        if (footerView != null && position == getItemCount() - 1) {
            return AppConfig.TYPE_FOOTER;
        } else {
            return AppConfig.TYPE_NORMAL;
        }
    }

    /**
     * 设置新数据的方法
     *
     * @param data
     */
    public void setData(List<HomeCardBean.DataListBean> data) {
        // Clearing first makes this a replace rather than an append.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 新增新数据的方法
     *
     * @param data
     */
    public void addData(List<HomeCardBean.DataListBean> data) {
        // Appends after the existing entries, so earlier cards keep their positions, but the whole
        // list is still redrawn rather than only the new range.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 设置页脚
     *
     * @param footerView
     */
    public void setFooterView(View footerView) {
        // Notifying updates the row count, so the footer row appears at, or disappears from, the
        // end.
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    //移除页脚
    public void delFooterView() {
        this.footerView = null;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HomeCardViewHolder holder, int position) {
        // The type is worked out again from the position. This lets the footer row, which has no
        // entry in mData, return before mData.get would read past the end of the list.
        int viewType = getItemViewType(position);
        if (viewType != AppConfig.TYPE_NORMAL) {
            return;
        } else {
            HomeCardBean.DataListBean dataBean = mData.get(position);
            // An empty or null avatar path falls back to the bundled default picture. Otherwise
            // the relative path is appended to the server resource base address and loaded into
            // the circle view.
            if (TextUtils.isEmpty(dataBean.getAvatarUri())) {
                holder.iv_head_img.setImageResource(R.drawable.neighborhoodlife_default_minerva);
            } else {
                ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + dataBean.getAvatarUri(), holder.iv_head_img);
            }
            holder.tv_work_name1.setText(dataBean.getKind2Name());
            holder.tv_work_name2.setText(dataBean.getKind1Name());
            holder.tv_nickName.setText(dataBean.getNickName());
            holder.tv_build.setText(dataBean.getFloor());
            holder.tv_describe.setText(dataBean.getDescribe());
        }

    }

    @Override
    public HomeCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AppConfig.TYPE_FOOTER) {
            // Every footer holder wraps the same footerView object. Its card-field lookups return
            // null unless that view contains views with those ids.
            return new HomeCardViewHolder(footerView);
        }
        // attachToRoot is false so that RecyclerView adds the card view itself while the view
        // still takes the parent's layout params.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a15_01_cardlist, parent, false);
        return new HomeCardViewHolder(view);
    }

    public class HomeCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView iv_head_img;
        TextView tv_work_name1, tv_work_name2, tv_nickName, tv_build, tv_describe;

        public HomeCardViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            tv_work_name1 = (TextView) itemView.findViewById(R.id.tv_work_name1);
            tv_work_name2 = (TextView) itemView.findViewById(R.id.tv_work_name2);
            tv_nickName = (TextView) itemView.findViewById(R.id.tv_nickName);
            tv_build = (TextView) itemView.findViewById(R.id.tv_build);
            tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);
            // The listener is set on every holder, including the footer; onClick filters by
            // position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Returns -1 (RecyclerView.NO_POSITION) when the holder is not laid out, which the
            // bounds test below rejects.
            int position = getLayoutPosition();
            // 页脚没有对应的数据，点击时忽略
            if (mItemClickListener != null && position >= 0 && position < mData.size()) {
                HomeCardBean.DataListBean bean = mData.get(position);
                mItemClickListener.onItemClick(v, position, bean.getUserId());
            }
        }
    }


    public void setOnItemClickListener(HomeCardItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface HomeCardItemClickListener {
        /**
         * Receives the tapped card view, its row index and that entry's user id.
         */
        void onItemClick(View view, int position, String userId);
    }


}
