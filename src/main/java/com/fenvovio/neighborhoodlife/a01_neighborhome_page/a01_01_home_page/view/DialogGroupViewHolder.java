/*
 * Caches the four child views of one dialog group row, looked up once by id so binding code does
 * not search the tree again.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.neighborhoodlife.R;

@Deprecated
public class DialogGroupViewHolder extends RecyclerView.ViewHolder {
    CircleImageView iv_shop_head;
    CheckBox cb_checked_item;
    TextView tv_group_name;
    TextView tv_hot;

    /**
     * Each lookup expects the item layout to define that id; when an id is absent the field stays
     * null.
     */
    public DialogGroupViewHolder(View itemView) {
        super(itemView);
        iv_shop_head = itemView.findViewById(R.id.iv_shop_head);
        cb_checked_item = itemView.findViewById(R.id.cb_checked_item);
        tv_group_name = itemView.findViewById(R.id.tv_group_name);
        tv_hot = itemView.findViewById(R.id.tv_hot);
    }
}
