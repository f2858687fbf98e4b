/*
 * Shows one page of a paged circle grid: all pages share the full circle list, and each adapter
 * instance covers slice mIndex of size mPagerSize. getCount, getItem and getItemId map page-local
 * positions to list indexes. getView fills each cell according to the circle's openType and
 * forwards taps to the listener with the page-local position, the circle id and the openType.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;

import java.util.List;

public class HeadGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<CircleHome> listData;
    private int mIndex;
    private int mPagerSize;
    private LayoutInflater inflater;

    public HeadGridViewAdapter(Context context, List<CircleHome> listData, int mIndex, int mPageSize) {
        this.context = context;
        this.listData = listData;
        this.mIndex = mIndex;
        this.mPagerSize = mPageSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A full page when more circles lie beyond this page, otherwise the remainder; with 10
        // circles and a page size of 8, page 0 has 8 cells and page 1 has 10 - 8 = 2.
        return listData.size() > (mIndex + 1) * mPagerSize ? mPagerSize : (listData.size() - mIndex
                * mPagerSize);
    }


    @Override
    public CircleHome getItem(int position) {
        // Page-local to list index: page 1, position 3, page size 8 reads index 11.
        return listData.get(mIndex * mPagerSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the list index, so ids are unique across pages.
        return mIndex * mPagerSize + position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated only when none is recycled; its holder is kept in the view tag.
        if (view == null) {
            view = inflater.inflate(R.layout.neighborhoodlife_item_a04_01_circle_category, parent, false);
            holder = new ViewHolder();
            holder.tv_circle_name = view.findViewById(R.id.tv_circle_name);
            holder.iv_circle_head = view.findViewById(R.id.iv_circle_head);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        int pos = position + mIndex * mPagerSize;
        CircleHome bean = listData.get(pos);
        int openType = bean.getOpenType();
        // openType 0 gives fixed labels by page-local position, to cell 0 and cell 1 only, with
        // the default picture when the avatar is empty; openType 0 at other positions sets neither
        // view.
        if (openType == 0) {
            if (position == 0) {
                if (TextUtils.isEmpty(bean.getCircleAvatarUri())) {
                    holder.iv_circle_head.setImageResource(R.drawable.common_default_pic);
                } else {
                    ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getCircleAvatarUri(), holder.iv_circle_head);
                }
                holder.tv_circle_name.setText("我的同行");
            } else if (position == 1) {
                if (TextUtils.isEmpty(bean.getCircleAvatarUri())) {
                    holder.iv_circle_head.setImageResource(R.drawable.common_default_pic);
                } else {
                    ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getCircleAvatarUri(), holder.iv_circle_head);
                }
                holder.tv_circle_name.setText("同龄圈子");
            }
        } else if (openType == 1) {
            // openType 1 loads the server avatar and the circle's own name, with no empty-avatar
            // check.
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getCircleAvatarUri(), holder.iv_circle_head);
            holder.tv_circle_name.setText(bean.getCircleName());
        } else if (openType == -1) {
            // openType -1 uses the local "more" picture with the circle's name.
            holder.iv_circle_head.setImageResource(R.drawable.neighborhoodlife_circle_more);
            holder.tv_circle_name.setText(bean.getCircleName());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // position is page-local; add mIndex * mPagerSize to reach the list index.
                    mItemClickListener.onItemClick(v, position, bean.getCircleId(), bean.getOpenType());
                }
            }
        });
        return view;

    }

    class ViewHolder {
        private TextView tv_circle_name;
        private CircleImageView iv_circle_head;
    }

    /**
     * While null, cell taps are ignored.
     */
    private HeadGridViewAdapter.HeadGridViewItemClickListener mItemClickListener;

    // 设置Item点击监听
    public void setOnItemClickListener(HeadGridViewAdapter.HeadGridViewItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 自定义Item监听事件
     */
    public interface HeadGridViewItemClickListener {
        /**
         * position is the cell's index within this page, not within the full list.
         */
        void onItemClick(View view, int position, String circleId, int openType);
    }
}
