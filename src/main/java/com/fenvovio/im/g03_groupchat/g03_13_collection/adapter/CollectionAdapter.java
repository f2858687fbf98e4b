/*
 * Shows a checkable list of collected items and reports the current selection through a callback.
 * Each row shows the item's first picture, title, source with optional floor, and creation date.
 * Items are added with addData. Each click on a row toggles that bean's check flag, then rebuilds
 * the selection from all items and passes it to ICollectCheckCallBack.next. The check state lives
 * on the beans, and one selection list is shared across all clicks and capped at nine.
 */
package com.fenvovio.im.g03_groupchat.g03_13_collection.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.im.g03_groupchat.g03_13_collection.bean.CollectBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionHolder> {
    /**
     * Backing items in display order. addData only appends, and getData returns this same list, so
     * outside changes appear after the next notify.
     */
    private List<CollectBean.CollectListBean> datas = new ArrayList<>();
    /**
     * Checked items as of the last callback. The same list is cleared, refilled and passed to
     * next() on every click, so a receiver keeps a list that later clicks change.
     */
    private List<CollectBean.CollectListBean> list = new ArrayList<>();

    public void addData(List<CollectBean.CollectListBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<CollectBean.CollectListBean> getData() {
        return this.datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private ICollectCheckCallBack callBack;

    public void setCallBack(ICollectCheckCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionHolder holder, int position) {
        CollectBean.CollectListBean bean = datas.get(position);
        // The checkbox state is read from the bean rather than the holder, so a recycled row shows
        // its own item's state.
        holder.cb.setChecked(bean.isCheck());
        // Collect type 14 shows the extra icon; every other type hides it, so a recycled row does
        // not keep a stale icon.
        if (bean.getCollectType() == 14) {
            holder.iv_shop_live.setVisibility(View.VISIBLE);
        } else {
            holder.iv_shop_live.setVisibility(View.GONE);
        }

        // Loads the first picture when getPicUri() holds one; otherwise the image is cleared.
        if (bean.getPicUri() != null && !bean.getPicUri().isEmpty()) {
            // The URL is the server resource prefix followed by the first path in getPicUri().
            ImageLoader.loadImageView(holder.iv.getContext(), AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0), holder.iv);
        } else {
            holder.iv.setImageDrawable(null);
        }
        holder.tvContent.setText(bean.getTitle());

        // For example, from "A" and floor "3" give "A/3", while an empty or null floor gives just
        // "A".
        String there;
        if (TextUtils.isEmpty(bean.getFloor())) {
            there = bean.getFrom();
        } else {
            there = bean.getFrom() + "/" + bean.getFloor();
        }
        holder.tvName.setText(there);

        holder.tvTime.setText(DateFormatUtil.getDateFormat("yyyy-MM-dd", bean.getCreateTime()));

        // The listener is set again on each bind and captures this bean and holder, so a click
        // acts on the item that is currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() == 9 && !bean.isCheck()) {//已选满9个，并且当前模型处于未选中状态，则不执行后面操作
                    return;
                }
                if (bean.isCheck()) {
                    bean.setCheck(false);
                } else {
                    bean.setCheck(true);
                }

                holder.cb.setChecked(bean.isCheck());
                // The selection is rebuilt only when a callback is set. Without one, the list
                // stays empty and the nine-item cap never applies.
                if (callBack != null) {
                    list.clear();
                    // All items are scanned on every click, so the selection follows datas order
                    // rather than click order.
                    for (CollectBean.CollectListBean l : datas) {
                        if (l.isCheck()) {
                            list.add(l);
                        }
                    }
                    callBack.next(list);
                }
            }
        });

    }

    @NonNull
    @Override
    public CollectionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with no parent.
        return new CollectionHolder(View.inflate(viewGroup.getContext(), R.layout.im_item_collection, null ));
    }

    static class CollectionHolder extends RecyclerView.ViewHolder {
        CheckBox cb;
        ImageView iv;
        ImageView iv_shop_live;//直播收藏上面有小图标
        TextView tvContent;
        TextView tvName;
        TextView tvTime;


        CollectionHolder(View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.cb_item_collection);
            iv = itemView.findViewById(R.id.iv_item_collection_pic);
            iv_shop_live = itemView.findViewById(R.id.iv_shop_live);
            tvContent = itemView.findViewById(R.id.tv_item_collection_content);
            tvName = itemView.findViewById(R.id.tv_item_collection_name);
            tvTime = itemView.findViewById(R.id.tv_item_collection_time);
        }
    }

    /**
     * Receives the checked items after each click that is not blocked by the cap.
     */
    public interface ICollectCheckCallBack {
        void next(List<CollectBean.CollectListBean> list);
    }

}
