/*
 * Lists the items that a membership card use succeeded for: each row shows the item name from
 * UseVIPBean.ItemListBean, a fixed count label and a fixed success icon. Data arrives through the
 * constructor or setData and is read only during binding; rows have no click handling.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseViewHolder;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.UseVIPBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：使用成功
 */

public class CodeSuccessAdapter extends RecyclerView.Adapter<CodeSuccessAdapter.CodeSuccessViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<UseVIPBean.ItemListBean> mDatas = new ArrayList<>();
    public CodeSuccessAdapter(Context context, List<UseVIPBean.ItemListBean> mDatas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Only swaps the list reference; rows already on screen change once the adapter is notified,
     * for instance with notifyDataSetChanged.
     */
    public void setData(List<UseVIPBean.ItemListBean> mDatas) {
        this.mDatas = mDatas;
    }


    @Override
    public void onBindViewHolder(CodeSuccessViewHolder holder, int position) {
        UseVIPBean.ItemListBean bean = mDatas.get(position);
        holder.tv_project_name.setText(bean.getItemName());
        // The count is not taken from the bean: "x" + 1 concatenates to the text x1 on every row.
        holder.tv_times.setText("x" + 1);
        // The icon is the same drawable for every row, so recycled holders never carry a stale
        // image.
        holder.iv_item.setImageResource(R.drawable.neighborhoodlife_vip_success_item);
    }

    @Override
    public CodeSuccessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_vip_success_item,
                parent, false);
        return new CodeSuccessViewHolder(view);
    }

    class CodeSuccessViewHolder extends BaseViewHolder {

        TextView tv_project_name;
        TextView tv_times;
        ImageView iv_item;

        public CodeSuccessViewHolder(View itemView) {
            super(itemView);
            tv_project_name = (TextView) itemView.findViewById(R.id.tv_project_name);
            tv_times = (TextView) itemView.findViewById(R.id.tv_times);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
        }
    }
}
