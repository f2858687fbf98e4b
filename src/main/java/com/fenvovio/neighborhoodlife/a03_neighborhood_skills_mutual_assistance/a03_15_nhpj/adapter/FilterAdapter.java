/*
 * Shows a list of Kind1 filter choices as single-label rows in a RecyclerView and reports the
 * position of a tapped row to one registered listener. The caller supplies the list through
 * setData and maps the reported position back to its own list.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Kind1;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<Kind1> mDatas = new ArrayList<>();

    public FilterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setData(List<Kind1> mDatas) {
        // Keeps the caller's list reference instead of a copy, so later changes to that list
        // appear only after another notify call.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    private OnItemBtnClickListener adapterListener;

    public void setOnItemBtnClickListener(OnItemBtnClickListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int realPosition) {
        Kind1 data = mDatas.get(realPosition);
        holder.tvFilterName.setText(data.kind1Name);
        // A new listener is set on each bind and captures that bind's position, so a recycled
        // holder gets a fresh one. A tap while no adapter listener is registered does nothing.
        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onItemBtnClick(v, realPosition);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent's layout
        // params still apply to it.
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a03_15_filter, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvFilterName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvFilterName = itemView.findViewById(R.id.tvFilterName);
        }
    }
}
