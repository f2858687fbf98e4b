/*
 * ListView adapter for grouped services. Each row shows a category name (getKindsName) above a
 * nested ListViewScrollView. That nested list is filled by a new RightHomeAdapter built from the
 * category's getTwoRangesList. Tapping a nested item routes with ARouter to the project list,
 * passing that item's id and name. The backing list is never null after construction; addData
 * appends to it and refreshes the view.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.bean.MoreServiceBean;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.view.ListViewScrollView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RightAdapter extends BaseAdapter {
    private List<MoreServiceBean> moreServiceDatas;
    private Context context;

    public RightAdapter(Context context, List<MoreServiceBean> moreServiceDatas) {
        this.context = context;
        // A null list becomes an empty one, so addData and getView can use it without checks. A
        // non-null list is kept by reference, so the caller's later changes show up after
        // notifyDataSetChanged.
        if (moreServiceDatas != null) {
            this.moreServiceDatas = moreServiceDatas;
        } else {
            this.moreServiceDatas = new ArrayList<>();
        }
    }


    /**
     * Appends and does not replace; a null argument is ignored and causes no refresh.
     */
    public void addData(List<MoreServiceBean> moreServiceDatas) {
        if (moreServiceDatas != null) {
            this.moreServiceDatas.addAll(moreServiceDatas);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return moreServiceDatas == null ? 0 : moreServiceDatas.size();
    }

    @Override
    public MoreServiceBean getItem(int position) {
        return moreServiceDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is used as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final MoreServiceBean moreServiceBean = moreServiceDatas.get(position);
        final List<MoreServiceBean.TwoRangesListBean> dataList = moreServiceBean.getTwoRangesList();
        // A new row is inflated only when no view can be recycled; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.communityservice_item_layout_category_right, null);
            holder = new ViewHolder();
            holder.ls_home = (ListViewScrollView) convertView.findViewById(R.id.ls_home);
            holder.tv_home_title = (TextView) convertView.findViewById(R.id.tv_home_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For an empty or null sub-list the title is set and the child adapter and click listener
        // are cleared, so a recycled row does not keep the previous item's content.
        if (dataList != null && dataList.size() > 0) {
            // A new child adapter is built on every bind, so the nested list always shows this
            // row's sub-items.
            RightHomeAdapter adapter = new RightHomeAdapter(context, dataList);
            holder.tv_home_title.setText(moreServiceBean.getKindsName());
            holder.ls_home.setAdapter(adapter);
            holder.ls_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ARouter.getInstance()
                            .build("/b01/05/ui/ProjectListActivity")
                            .withString("serviceKindId", dataList.get(position).getId())
                            .withString("kindsName", dataList.get(position).getKindsName())
                            .navigation();

                }
            });
        } else {
            holder.tv_home_title.setText(moreServiceBean.getKindsName());
            holder.ls_home.setAdapter(null);
            holder.ls_home.setOnItemClickListener(null);
        }

        return convertView;
    }


    private static class ViewHolder {
        private ListViewScrollView ls_home;
        private TextView tv_home_title;
    }
}
