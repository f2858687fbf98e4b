package com.fenvovio.baselibrary.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the adapters' view holders: subclasses look up their views on the item view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
