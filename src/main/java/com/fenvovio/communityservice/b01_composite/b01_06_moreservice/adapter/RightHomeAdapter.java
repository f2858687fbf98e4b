/*
 * Adapter for the nested list inside one category row. Each row shows a service icon, a name and a
 * remarks line. The icon is loaded from AppConfig.SERVER_RESOURCE_URL followed by the item's icon
 * path. A null list counts as zero rows, so getView is not called for it.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_06_moreservice.bean.MoreServiceBean;

import java.util.List;

@Deprecated
public class RightHomeAdapter extends BaseAdapter {

    private Context context;
    private List<MoreServiceBean.TwoRangesListBean> twoRangesList;

    public RightHomeAdapter(Context context, List<MoreServiceBean.TwoRangesListBean> twoRangesList) {
        this.context = context;
        this.twoRangesList = twoRangesList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView never index into it.
        return twoRangesList == null ? 0 : twoRangesList.size();
    }

    @Override
    public Object getItem(int position) {
        return twoRangesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MoreServiceBean.TwoRangesListBean twoRangesListBean = twoRangesList.get(position);
        // A row view is inflated only when none can be recycled; otherwise its ViewHolder is read
        // back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.communityservice_item_layout_category_righthome, null);
            holder = new ViewHolder();
            holder.iv_header_service = (ImageView) convertView.findViewById(R.id.iv_header_service);
            holder.tv_service_name = (TextView) convertView.findViewById(R.id.tv_service_name);
            holder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //加载图片
        ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + twoRangesListBean.getIcon(), holder.iv_header_service);
        // All three views are set on every bind, so a recycled row never keeps the text or icon of
        // an earlier item.
        holder.tv_service_name.setText(twoRangesListBean.getKindsName());
        holder.tv_describe.setText(twoRangesListBean.getRemarks());

        return convertView;
    }

    private static class ViewHolder {
        private ImageView iv_header_service;//图标
        private TextView tv_service_name;//服务名称
        private TextView tv_describe;//描述
    }

}
