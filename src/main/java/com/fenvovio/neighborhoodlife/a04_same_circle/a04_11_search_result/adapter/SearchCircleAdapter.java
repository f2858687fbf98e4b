/*
 * Lists circles from a search. Each row shows the circle's avatar, its name, a one-line
 * fans/topics/views summary and a follow button. The button state comes from focusType: 1 means
 * followed and disables the button, and any other value offers "关注". Taps on the button and on the
 * whole row go to the registered listeners with the circle id. changeUI then marks a row as
 * followed and raises its fan count, redrawing only that row. The list-swap setters also record
 * the isOpen flag.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.CircleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索圈记更多
 *
 */

public class SearchCircleAdapter extends RecyclerView.Adapter<SearchCircleAdapter.SearchCircleResultViewHolder> {
    private List<CircleBean.CircleListBean> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private SearchCircleResultItemClickListener mItemClickListener;
    private SearchCircleResultBtnClickListener mBtnClickListener;
    /**
     * Set by setOpen and by the three list-swap methods; only setOpenList sets it to true.
     */
    private boolean isOpen = false;

    public SearchCircleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object, so clearData later empties that same list.
     */
    public void setData(List<CircleBean.CircleListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<CircleBean.CircleListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();

    }

    public List<CircleBean.CircleListBean> getData() {
        return mData;
    }


    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public SearchCircleResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_more_circle, parent, false);
        SearchCircleResultViewHolder viewHolder = new SearchCircleResultViewHolder(view);
        // Tags the root view with its holder so code that has only the view can get the holder
        // back through getTag.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchCircleResultViewHolder holder, final int position) {
        // Guards get(position) against an empty list.
        if (mData.size() > 0) {

            final CircleBean.CircleListBean circleListBean = mData.get(position);

            // The avatar URI is appended to the server resource base URL.
            ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL+circleListBean.getAvatarUri(),holder.iv_head_img);

            //圈名称
            holder.tv_nickname.setText(circleListBean.getCircleName());

            // For example, fans 12, topics 3 and views 40 give "粉丝12   |   话题3   |   观点40".
            holder.tv_total.setText("粉丝" + circleListBean.getFansNum() + "   |   话题" + circleListBean.getTopicNum() + "   |   观点" + circleListBean.getViewNum());


            int isFans=circleListBean.getFocusType();

            // Only the value 1 counts as followed. Disabling the button stops a second follow tap
            // on a row that already shows "已关注".
            if (isFans == 1) {
                holder.tv_common_btn.setText("已关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#999999"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                holder.tv_common_btn.setEnabled(false);
            } else {
                holder.tv_common_btn.setText("关注");
                holder.tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                holder.tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                holder.tv_common_btn.setEnabled(true);
            }

            // A new handler is set on every bind, capturing this bind's position and bean, so a
            // recycled holder never keeps the old row's data.
            holder.tv_common_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is registered are ignored.
                    if (mBtnClickListener != null) {
                        // Sends the current fan count along, which the caller can pass back to
                        // changeUI as total.
                        mBtnClickListener.onBtnClick(v, position, circleListBean.getCircleId(),circleListBean.getFansNum());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, position, circleListBean.getCircleId());
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(SearchCircleResultItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnBtnClickListener(SearchCircleResultBtnClickListener listener) {
        mBtnClickListener = listener;
    }


    public class SearchCircleResultViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_head_img;
        TextView tv_nickname, tv_total;
        TextView tv_common_btn;

        public SearchCircleResultViewHolder(View itemView) {
            super(itemView);
            iv_head_img = (CircleImageView) itemView.findViewById(R.id.iv_head_img);
            tv_nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            tv_common_btn = (TextView) itemView.findViewById(R.id.tv_common_btn);
        }
    }

    /**
     * Row tap callback; the third argument receives the circle id.
     */
    public interface SearchCircleResultItemClickListener {
        void onItemClick(View view, int position, String customerId);
    }


    /**
     * Follow button callback; it receives the circle id and its fan count at bind time.
     */
    public interface SearchCircleResultBtnClickListener {
        void onBtnClick(View view, int position, String customerId,int fansNum);
    }

    /**
     * @param p     位置
     * @param total 粉丝总数
     */
    public void changeUI(int p, int total) {

        // Marks row p as followed. The stored fan count becomes total + 1, e.g. p = 2 and total =
        // 15 make row 2 show 粉丝16 with a disabled "已关注" button. An out-of-range p throws
        // IndexOutOfBoundsException.
        mData.get(p).setFocusType(1);
        mData.get(p).setFansNum(total += 1);

        // Rebinds only row p, which reruns onBindViewHolder and so updates both the summary text
        // and the button.
        notifyItemChanged(p);


    }

    /**
     * Replaces the list with the caller's object and sets isOpen to false.
     */
    public void setHideList(List<CircleBean.CircleListBean> newList) {
        mData = newList;
        notifyDataSetChanged();
        isOpen = false;
    }

    /**
     * Replaces the list and sets isOpen to true before the redraw.
     */
    public void setOpenList(List<CircleBean.CircleListBean> openList) {
        mData = openList;
        isOpen = true;
        notifyDataSetChanged();
    }

    /**
     * Same effect as setHideList: swaps in the given list and sets isOpen to false.
     */
    public void setRealList(List<CircleBean.CircleListBean> realList) {
        mData = realList;
        notifyDataSetChanged();
        isOpen = false;
    }


    public void clearData() {
        // A null list is skipped. Otherwise the list is cleared in place, which also empties the
        // list object handed to setData or a list-swap setter.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }
}
