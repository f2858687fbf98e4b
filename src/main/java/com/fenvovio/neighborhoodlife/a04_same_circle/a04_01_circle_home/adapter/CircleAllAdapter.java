/*
 * Lists circles with a cover image, a name and a checkbox, and collects the ids of checked circles
 * in checkedItems for callers to read through getCheckedItems. setData copies incoming rows into
 * the adapter's own list. Check marks are stored by circle id, not by row, and onBindViewHolder
 * rebuilds each checkbox from that id list. This is how a selection survives row recycling and
 * data reloads.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CircleAllAdapter extends RecyclerView.Adapter<CircleAllAdapter.InterestGroupViewHolder> {

    /**
     * Owned by the adapter: setData and clearData change this list's contents but never replace
     * the list.
     */
    private List<CircleBean.CircleListBean> mData = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    private InterestHomeClickListener mItemClickListener;

    /**
     * Holds the circle ids of checked rows. setData and clearData leave it as it is, so a circle
     * checked before a reload still shows checked afterwards if its id comes back.
     */
    private List<String> checkedItems = new ArrayList<>();

    public CircleAllAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears first, then copies. A null list makes addAll throw NullPointerException after the old
     * rows have already been removed.
     */
    public void setData(List<CircleBean.CircleListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties only the rows. The collected ids in checkedItems stay.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<CircleBean.CircleListBean> getData() {
        return mData;
    }

    @Override
    public InterestGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a08_group, parent, false);
        return new InterestGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InterestGroupViewHolder holder, int position) {
        final CircleBean.CircleListBean item = mData.get(position);
        holder.tv_group_name.setText(item.getCircleName());
        // The cover path is appended to SERVER_RESOURCE_URL.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + item.getCoverPic(), holder.iv_shop_head);
        // The old listener is cleared before the check mark is restored from checkedItems, so
        // restoring it on a recycled row does not change the collected ids.
        holder.cb_checked_item.setOnCheckedChangeListener(null);
        holder.cb_checked_item.setChecked(checkedItems.contains(item.getCircleId()));
        // A fresh listener is bound to this row's item, so a later toggle adds or removes the id
        // of the circle now shown in the row. remove drops one matching id.
        holder.cb_checked_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedItems.add(item.getCircleId());
                } else {
                    checkedItems.remove(item.getCircleId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * The holder registers itself as the row's click listener when it is created.
     */
    public class InterestGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_group_name;
        CircleImageView iv_shop_head;
        CheckBox cb_checked_item;

        public InterestGroupViewHolder(View itemView) {
            super(itemView);
            iv_shop_head = itemView.findViewById(R.id.iv_shop_head);
            cb_checked_item = itemView.findViewById(R.id.cb_checked_item);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mItemClickListener != null) {

            }
        }
    }

    public void setOnBtnClickListener(InterestHomeClickListener listener) {
        mItemClickListener = listener;
    }


    public interface InterestHomeClickListener {
        void onItemClick(View view, int position, String msg);
    }

    /**
     * Returns the live list, not a copy. Edits made by the caller change which boxes show checked
     * on the next bind.
     */
    public List<String> getCheckedItems() {
        return checkedItems;
    }
}
