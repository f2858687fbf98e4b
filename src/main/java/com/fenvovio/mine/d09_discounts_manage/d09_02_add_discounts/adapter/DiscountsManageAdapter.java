/*
 * Inflates mine_item_discounts_manage rows for a RecyclerView, reporting a fixed ten rows and
 * binding no data to them. A row click looks up the string at the row's layout position in the
 * list given to setData and passes it to the item listener, while the button listener is only
 * stored.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.mine.R;

import java.util.ArrayList;
import java.util.List;

public class DiscountsManageAdapter extends RecyclerView.Adapter<DiscountsManageAdapter.DiscountsManageViewHolder> {

    private Context context;
    private List<String> mDatas = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener mItemClickListener;
    private OnBtnClickListener onBtnClickListener;

    public DiscountsManageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so row clicks read whatever it holds at
     * click time.
     */
    public void setData(List<String> mDatas) {
        this.mDatas = mDatas;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public DiscountsManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mine_item_discounts_manage, parent, false);
        return new DiscountsManageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscountsManageViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always ten rows whatever mDatas holds, so a click on a row at or past mDatas.size() is
        // dropped in onClick.
        return 10;
    }

    class DiscountsManageViewHolder extends BaseViewHolder implements View.OnClickListener {

        public DiscountsManageViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, handled by the holder's own onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mItemClickListener != null && getLayoutPosition() < mDatas.size()) {
                // The layout position is used directly as an index into mDatas; a click on a
                // row past the end of the data is ignored.
                mItemClickListener.onItemClick(v, mDatas.get(getLayoutPosition()));
            }
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, String data);
    }

    public interface OnBtnClickListener{
        void itemBtnClick(View view, String data);
    }

}
