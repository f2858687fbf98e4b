/*
 * Shows a list of HotWorkBean entries as tappable category rows in a RecyclerView, each row
 * labeled with the entry's kind2Name. The caller supplies the list with setData, which redraws
 * every row, and may mark one row by index with setSelectItem. onBindViewHolder compares each
 * position with that index to choose either the highlighted or the plain background and text
 * color. Taps go to an optional listener, which receives the view, the position and the bean.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.bean.PerfectBean;

import java.util.ArrayList;
import java.util.List;

public class ConnectCategoryAdapter extends RecyclerView.Adapter<ConnectCategoryAdapter.ConnectCategoryViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called; setData assigns
     * the caller's list itself, so getData returns that same list object.
     */
    private List<PerfectBean.HotWorkBean> mData = new ArrayList<>();
    private ConnectCategoryItemClickListener mItemClickListener;
    /**
     * Index of the highlighted row; the starting value of -1 matches no position, so every row is
     * drawn plain until an index is set.
     */
    private int selectItem = -1;

    public ConnectCategoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<PerfectBean.HotWorkBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<PerfectBean.HotWorkBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ConnectCategoryItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Only stores the index; rows already on screen keep their look until they are bound again,
     * for example after setData.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public void onBindViewHolder(final ConnectCategoryViewHolder holder, final int position) {
        final PerfectBean.HotWorkBean type = mData.get(position);
        // Both branches set the background and the text color because a recycled holder keeps the
        // look of the row it last showed; for example, with selectItem set to 2, row 2 gets the
        // orange-named drawable and every other row goes back to the plain one.
        if (position == selectItem) {
            holder.itemView.setBackgroundResource(R.drawable.neighborhoodlife_search_bg_orrange);
            holder.tv_category.setTextColor(Color.parseColor("#FF8900"));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.neighborhoodlife_search_bg);
            holder.tv_category.setTextColor(Color.parseColor("#666666"));
        }

        holder.tv_category.setText(type.getKind2Name());
        // mItemClickListener is read when the click happens, so a listener set after binding still
        // receives taps; with none set, a tap does nothing. The position passed is the one
        // captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    mItemClickListener.onItemClick(view, position, type);
                }
            }
        });
    }

    @Override
    public ConnectCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View convertView = inflater.inflate(R.layout.neighborhoodlife_item_layout_search, parent, false);
        return new ConnectCategoryViewHolder(convertView);
    }

    public class ConnectCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tv_category;

        public ConnectCategoryViewHolder(View view) {
            super(view);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
        }
    }

    public interface ConnectCategoryItemClickListener {
        void onItemClick(View view, int position, PerfectBean.HotWorkBean category);
    }
}
