/*
 * Adapter for a dialog list of groups, each row with an avatar, name, heat count and a checkbox.
 * Checked state is kept two ways: map records checked positions so that rebinding restores the
 * checkbox, and checkedItems records the checked group ids in the order they were checked, for
 * getCheckedItems. Every checkbox change, including ones made while binding, calls the optional
 * OnCountChengedListener. setData copies the new items into the adapter's own list and resets both
 * selections, and clearData empties everything.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.ChatRoomNewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogGroupAdapter extends RecyclerView.Adapter<DialogGroupAdapter.DialogGroupViewHolder> {
    private List<ChatRoomNewBean.PopupDataArrBean> mData = new ArrayList<>();
    private OnCountChengedListener mOnCountChengedListener;//监听
    private List<String> checkedItems = new ArrayList<>();//用来存放被checked了的项
    /**
     * Keyed by adapter position, so it matches rows only while the list is unchanged; setData and
     * clearData clear it along with checkedItems.
     */
    private Map<Integer, Boolean> map = new HashMap<>();//用来存放被checked了的项
    private Context context;
    private LayoutInflater inflater;

    public DialogGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void clearData(){
        mData.clear();
        map.clear();
        checkedItems.clear();
        notifyDataSetChanged();
    }

    public List<String> getCheckedItems() {
        return checkedItems;
    }

    public List<ChatRoomNewBean.PopupDataArrBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // mData is never reassigned in this class, so it stays the list created with the field.
        return mData == null ? 0:mData.size();
    }

    public void setCountChengedListener(OnCountChengedListener countChengedListener){
        this.mOnCountChengedListener = countChengedListener;
    }

    public void setData(List<ChatRoomNewBean.PopupDataArrBean> mData) {
        this.mData.clear();
        map.clear();
        checkedItems.clear();
        // Copies into the adapter's own list, so the caller's list is not kept; a null argument
        // makes addAll throw.
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public interface OnCountChengedListener{
        void onCountChenged();
    }

    @Override
    public void onBindViewHolder(DialogGroupAdapter.DialogGroupViewHolder holder, final int position) {
        final ChatRoomNewBean.PopupDataArrBean item = mData.get(position);

        holder.tv_group_name.setText(item.getGroupName());

        // Uses the row's own context; the picture path is appended to SERVER_RESOURCE_URL as is.
        ImageLoader.loadImageView(holder.itemView.getContext(), AppConfig.SERVER_RESOURCE_URL + item.getPic(), holder.iv_shop_head);

        // Same cap as the chat cards: 1500 shows "999热度", 120 shows "120热度".
        if(item.getHot()>=999){
            holder.tv_hot.setText("999热度");
        }else {
            holder.tv_hot.setText(item.getHot() + "热度");
        }

        // The listener is replaced before setChecked below, so any state change during bind is
        // applied to this item's position and id, not to the item the reused holder showed before.
        holder.cb_checked_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                if (ischecked) {
                    map.put(position, true);
                    // 重新绑定时也会触发，避免重复添加
                    if (!checkedItems.contains(item.getGroupId())) {
                        checkedItems.add(item.getGroupId());
                    }
                } else {
                    map.remove(position);//若不包含,不会抛出错误
                    // Removes the first matching id, and does nothing when the id is absent.
                    checkedItems.remove(item.getGroupId());
                }
                // Fires on user taps and on bind-time changes alike, so the listener may be called
                // while the list scrolls.
                if (mOnCountChengedListener != null){
                    mOnCountChengedListener.onCountChenged();
                }
            }
        });

        // Restores the checkbox from map after the listener is set; e.g. if position 4 was
        // checked, scrolling back binds it checked again, and setChecked calls the listener only
        // when the state actually changes.
        if(map != null && map.containsKey(position)){
            holder.cb_checked_item.setChecked(true);
        }else {
            holder.cb_checked_item.setChecked(false);
        }
    }

    @Override
    public DialogGroupAdapter.DialogGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.neighborhoodlife_item_a01_group_dialog, parent, false);
        return new DialogGroupAdapter.DialogGroupViewHolder(view);
    }

    public class DialogGroupViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_shop_head;
        CheckBox cb_checked_item;
        TextView tv_group_name, tv_hot;

        public DialogGroupViewHolder(View itemView) {
            super(itemView);
            iv_shop_head = (CircleImageView) itemView.findViewById(R.id.iv_shop_head);
            cb_checked_item = (CheckBox) itemView.findViewById(R.id.cb_checked_item);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            tv_hot = (TextView) itemView.findViewById(R.id.tv_hot);
        }
    }
}
