/*
 * Banner page contract: createView builds the view, onBind fills it per position.
 */
package com.fenvovio.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 自定义HolderView接口
 */
public interface MZViewHolder<T> {
    View createView(Context context);
    void onBind(Context context, int position, T data);
}
