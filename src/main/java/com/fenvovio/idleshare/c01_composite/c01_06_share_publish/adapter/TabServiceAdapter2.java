/*
 * Echoes back the service types of a share being edited as a list of read-only chips, each showing
 * its service name in the selected style. Rows reuse the TabServiceAdapter layout with the add
 * button and delete icon hidden and no click listeners attached.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ShareEditInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 服务类型适配器-数据回显
 */

public class TabServiceAdapter2 extends RecyclerView.Adapter<TabServiceAdapter2.TabServiceViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public TabServiceAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    private List<ShareEditInfo.ServiceExtBean> mData = new ArrayList<>();

    public void clearDatas() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends to the current list instead of replacing it, so calling it twice with the same list
     * shows every service twice; call clearDatas first to reload.
     */
    public void setDatas(List<ShareEditInfo.ServiceExtBean> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TabServiceViewHolder holder, final int position) {
        ShareEditInfo.ServiceExtBean bean = mData.get(position);

        // The shared layout holds both an add button and a tag, and only the tag is shown here.
        // Every chip gets the selected background and text color regardless of the bean's other
        // fields.
        holder.rl_add.setVisibility(View.GONE);
        holder.rl_tab.setVisibility(View.VISIBLE);
        holder.iv_del.setVisibility(View.GONE);
        holder.tv_tab.setText(bean.getServiceSysName());
        holder.tv_tab.setBackgroundResource(R.drawable.idleshare_service_tab_selected);
        holder.tv_tab.setTextColor(ContextCompat.getColor(context, R.color.color_ff8900));
    }

    @Override
    public TabServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.idleshare_item_tab_service, parent, false);
        return new TabServiceViewHolder(view);

    }

    class TabServiceViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_add;
        RelativeLayout rl_tab;
        TextView tv_tab;
        ImageView iv_del;

        public TabServiceViewHolder(View view) {
            super(view);
            rl_add = (RelativeLayout) view.findViewById(R.id.rl_add);
            rl_tab = (RelativeLayout) view.findViewById(R.id.rl_tab);
            tv_tab = (TextView) view.findViewById(R.id.tv_tab);
            iv_del = (ImageView) view.findViewById(R.id.iv_del);
        }
    }
}
