/*
 * A RecyclerView adapter that lists categories. Each row shows the category name, tinted by its
 * colour string, an icon, and a nested four-column grid of goods. setData copies the caller's rows
 * into the adapter's own list. Each bind builds a fresh IdleshareGoodsAdapter from a copy of the
 * row's goods and adds a "更多" placeholder cell when isExt is not 0. Clicks on the placeholder open
 * the more-goods route with the category id and title. Clicks on any other cell open goods detail
 * with its shareId.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite_new.bean.ShareInfoBean;

import java.util.ArrayList;
import java.util.List;

public class IdleshareCategoryAdapter extends RecyclerView.Adapter<IdleshareCategoryAdapter.IdleshareCategoryViewHolder> {

    private List<ShareInfoBean> mData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * This field is overwritten on every bind, so it only ever refers to the grid adapter of the
     * row bound most recently.
     */
    private IdleshareGoodsAdapter mAdapter;
    /**
     * This holds the copy made for the latest bind. The grid adapter keeps this list by reference,
     * so each bind needs a new copy.
     */
    List<ShareInfoBean.ShareListBean> list2 = new ArrayList<>();

    public IdleshareCategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The rows are copied into mData, so later changes to the caller's list are not seen until
     * setData runs again; a null argument makes addAll throw.
     */
    public void setData(List<ShareInfoBean> bean) {
        mData.clear();
        mData.addAll(bean);
        notifyDataSetChanged();
    }

    @Override
    public IdleshareCategoryAdapter.IdleshareCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.idleshare_item_c01_01_category, parent, false);
        return new IdleshareCategoryViewHolder(v);
    }


    @Override
    public void onBindViewHolder(IdleshareCategoryAdapter.IdleshareCategoryViewHolder holder, int position) {
        final ShareInfoBean item = mData.get(position);
        // bgColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or binding
        // this row throws.
        holder.tv_category_name.setTextColor(Color.parseColor(item.getBgColor()));
        holder.tv_category_name.setText(item.getKindName());

        if (TextUtils.isEmpty(item.getIco())) {
            holder.iv_category.setImageResource(R.drawable.common_default_pic);
        } else {
            // The icon value is a relative path joined to the shared server resource prefix; null
            // or empty values fall back to the default picture above.
            ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + item.getIco(), holder.iv_category);
        }
        // Rows with no goods clear the grid adapter the recycled holder last had.
        if (item.getShareList() != null && !item.getShareList().isEmpty() && item.getShareList().size() > 0) {
            // A new grid adapter per bind makes the click listener below capture this row's item,
            // not the item a recycled holder showed before.
            mAdapter = new IdleshareGoodsAdapter(context);
            // Four columns, so 5 goods plus the "更多" cell make 6 cells laid out in two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            holder.rv_category.setLayoutManager(layoutManager);
            holder.rv_category.setAdapter(mAdapter);
            // 复制一份，避免重复绑定时向原列表多次追加"更多"
            list2 = new ArrayList<>(item.getShareList());
            // isExt 0 shows the goods as they are; any other value appends the placeholder cell.
            if (item.getIsExt() == 0) {
                mAdapter.setData(list2);
            } else {
                // The placeholder uses shareId "-999" and pic "更多". The grid adapter shows an add
                // icon for that pic, and clicks recognise the cell by its goodsName.
                list2.add(new ShareInfoBean.ShareListBean("-999", "更多", "更多"));
                mAdapter.setData(list2);
            }
            mAdapter.setOnItemClickListener(new IdleshareGoodsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, ShareInfoBean.ShareListBean bean) {
                    // The route is chosen by goodsName alone, so any entry named exactly "更多"
                    // opens the more-goods page.
                    if ("更多".equals(bean.getGoodsName())) {
                        Postcard postcard = ARouter.getInstance().build("/c01/13/ui/ShareMoreGoodsActivity");
                        // The more-goods page receives the category id and name as the "id" and
                        // "title" extras.
                        postcard.withString("id", item.getKindId());
                        postcard.withString("title", item.getKindName());
                        postcard.navigation();
                    } else {
                        Postcard postcard = ARouter.getInstance().build("/c01/14/ui/goodsDetail");
                        // Goods detail receives the entry's shareId under the key "goodsId".
                        postcard.withString("goodsId", bean.getShareId());
                        postcard.navigation();
                    }

                }
            });
        } else {
            // With no adapter the nested grid shows nothing for this row.
            holder.rv_category.setAdapter(null);
        }
    }

    /**
     * This holds the row's nested grid, name text and icon, found once per inflated view.
     */
    public class IdleshareCategoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_category;
        TextView tv_category_name;
        ImageView iv_category;

        public IdleshareCategoryViewHolder(View itemView) {
            super(itemView);
            rv_category = (RecyclerView) itemView.findViewById(R.id.rv_category);
            tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
            iv_category = (ImageView) itemView.findViewById(R.id.iv_category);
        }
    }

}
