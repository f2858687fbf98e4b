/*
 * Binds a list of filter names to RecyclerView rows, showing the row at filterPos as selected.
 * Taps are reported to a listener with the tapped position and its name. The caller supplies the
 * list and the selected position together through setData, and the adapter does not change the
 * selection itself on a tap.
 */
package com.fenvovio.communityservice.b01_composite.b01_05_projectlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.communityservice.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    private Context context;

    private List<String> mDatas=new ArrayList<>();

    /**
     * Index of the row drawn as selected. It is 0 until setData sets another.
     */
    private int filterPos=0;

    private MyItemClickListener mItemClickListener;

    private LayoutInflater inflater;

    //创建View，被LayoutManager所用
    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView adds
        // the view itself.
        View view = inflater.inflate(R.layout.communityservice_item_filter, viewGroup,false);
        return new FilterViewHolder(view);
    }

    public FilterAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    //数据的绑定
    @Override
    public void onBindViewHolder(FilterViewHolder viewHolder, int position) {
        String item=mDatas.get(position);
        viewHolder.tvType.setText(item);
        // Selection is set for filterPos and cleared otherwise, so a recycled view does not keep
        // a selected look from another position.
        if(filterPos==position){
            viewHolder.tvType.setSelected(true);
        }else{
            viewHolder.tvType.setSelected(false);
        }

    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<String> data,int pos){
        // Keeps the caller's list itself, not a copy, and calls no notify method. Rows therefore
        // update only after the caller refreshes the adapter.
        mDatas=data;
        filterPos=pos;
    }

    //子View点击
    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         TextView tvType;

        public FilterViewHolder(View view) {
            super(view);

            tvType = (TextView) view.findViewById(R.id.tvType);

            view.setOnClickListener(this);
        }

        //点击事件
        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getLayoutPosition gives the row's current position. It is used both as the
                // reported index and to look up the name.
                mItemClickListener.onItemClick(v, getLayoutPosition(), mDatas.get(getLayoutPosition()));
            }
        }
    }

    //条目点击接口
    public interface MyItemClickListener {
        void onItemClick(View view, int position, String filter);
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
