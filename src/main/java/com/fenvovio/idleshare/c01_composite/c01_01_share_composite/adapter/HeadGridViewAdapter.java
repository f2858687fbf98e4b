/*
 * Feeds one page of a paged grid of shared goods: each instance holds the whole listData but shows
 * only the slice starting at mIndex * mPagerSize. getCount, getItem, getItemId and getView all add
 * that page offset to the local position. Each cell shows a name and a picture. A click opens the
 * goods detail route with the goods id, or the more-items route for the last item of the whole
 * list.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.SharePoolBean;

import java.util.List;

public class HeadGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<SharePoolBean> listData;
    private LayoutInflater inflater;
    /**
     * Zero-based page index; page n starts at list index n * mPagerSize.
     */
    private int mIndex;//第几页
    private int mPagerSize;//每页的条目显示数量

    /**
     * @param pagerNum 页码
     * @param pagerSize 每页显示的数量
     */
    public HeadGridViewAdapter(Context context, List<SharePoolBean> listData, int pagerNum, int pagerSize) {
        this.context = context;
        this.listData = listData;
        this.mIndex = pagerNum;
        this. mPagerSize = pagerSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        //最后一页只显示剩余的条目
        return listData.size() <= (mIndex + 1) * mPagerSize ? (listData.size() - mIndex * mPagerSize) :
                mPagerSize;
    }

    @Override
    public Object getItem(int position) {

        // Converts the page-local position into an index into the full list.
        return listData.get(position + mIndex * mPagerSize);

    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the full list, so it stays unique across pages.
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates the cell and caches its views in a tag holder only the first time; a reused
        // convertView gets its holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.idleshare_item_head_composite, parent, false);
            holder = new ViewHolder();
            holder.shareName = (TextView) convertView.findViewById(R.id.tv_title);
            holder.imgUrl = (ImageView) convertView.findViewById(R.id.iv_url);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final int pos = position + mIndex * mPagerSize;
        final SharePoolBean bean = listData.get(pos);

        // An item whose goodsId is the string "-1" shows the local more icon instead of loading a
        // server image.
        if ("-1".equals(bean.getGoodsId())) {
            holder.shareName.setText(bean.getGoodsName());
            holder.imgUrl.setImageResource(R.drawable.idleshare_share_neibor_more);
        } else {
            holder.shareName.setText(bean.getGoodsName());
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + bean.getPicUri1(), holder.imgUrl);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is chosen by position in the whole list, not by the "-1" id, so the
                // last item opens the more page whatever its id.
                if (pos == listData.size() - 1) {
                    ARouter.getInstance().build("/c01/09/ui/ShareMoreActivity").navigation();
                } else {
                    // Passes goodsId as a string extra to the goods detail route.
                    Postcard postcard = ARouter.getInstance().build("/c01/07/goodsDetail");
                    postcard.withString("goodsId", bean.getGoodsId());
                    postcard.navigation();
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView shareName;
        private ImageView imgUrl;
    }
}
