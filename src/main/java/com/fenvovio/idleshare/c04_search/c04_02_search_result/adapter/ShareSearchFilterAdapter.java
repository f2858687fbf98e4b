/*
 * Shows a row of filter options, each a single text label, and marks one of them as selected by
 * index. The caller supplies the option list and the selected index together through setData. Taps
 * go back through the listener with the tapped position and that option's id, so the caller can
 * choose a new index and call setData again.
 */
package com.fenvovio.idleshare.c04_search.c04_02_search_result.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c04_search.c04_02_search_result.bean.ServiceFilterBean;

import java.util.ArrayList;
import java.util.List;

public class ShareSearchFilterAdapter extends RecyclerView.Adapter<ShareSearchFilterAdapter.ShareSearchFilterViewHolder> {


    /**
     * Replaced as a whole by setData; it starts empty, so getItemCount is 0 until data arrives.
     */
    private List<ServiceFilterBean> mDatas = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    private ShareSearchItemClickListener mItemClickListener;

    /**
     * Index of the option drawn as selected; it is 0 by default, so the first option is selected
     * until setData says otherwise.
     */
    private int filterPos = 0;

    public ShareSearchFilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public interface ShareSearchItemClickListener {
        void onItemClick(View view, int position, String optionId);
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Keeps the given list itself rather than a copy and does not notify the RecyclerView, so rows
     * change only once the caller triggers a refresh.
     */
    public void setData(List<ServiceFilterBean> list, int position) {
        this.mDatas = list;
        this.filterPos = position;
    }

    public void setOnItemClickListener(ShareSearchItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ShareSearchFilterViewHolder holder, int position) {
        ServiceFilterBean bean = mDatas.get(position);
        // A sort number of -1 marks the entry that shows a fixed label instead of its own option
        // text.
        if (bean.getSortNum() == -1) {
            holder.tv_type.setText("全部");
        } else {
            holder.tv_type.setText(bean.getOption());
        }
        // Selection is set on every bind, so a recycled holder does not keep a selected state from
        // an earlier position.
        if (filterPos == position) {
            holder.tv_type.setSelected(true);
        } else {
            holder.tv_type.setSelected(false);
        }

    }

    @Override
    public ShareSearchFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_filter, parent, false);
        return new ShareSearchFilterViewHolder(view);
    }

    class ShareSearchFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_type;

        public ShareSearchFilterViewHolder(View view) {
            super(view);
            tv_type = view.findViewById(R.id.tv_type);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional; without one, taps do nothing.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()).getOptionId());
            }
        }
    }


}
