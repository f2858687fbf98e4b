/*
 * Row view holder for RecyclerView adapters that finds child views by id and caches them, so
 * rebinding the same holder skips findViewById. Every setter goes through getView, applies one
 * change and returns the view, with its type taken from the caller's assignment.
 */
package com.fenvovio.neighborhoodmarket.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;

public class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * Per-holder cache from view id to view; it lives as long as the holder and is reused across
     * rebinds.
     */
    private SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * 根据view的id获属性
     *
     * @param viewId
     * @param <V>
     * @return
     */
    public <V extends View> V getView(@IdRes int viewId) {
        // A null result is stored as well, but SparseArray.get returns null for it, so a missing
        // id is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the type comes from the caller's target variable, and a wrong type fails
        // with ClassCastException at the caller's assignment.
        return (V) view;
    }

    /**
     * 设置背景颜色
     *
     * @param viewId
     * @param color
     * @param <T>
     * @return
     */
    public <T extends View> T setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return (T) view;
    }

    /**
     * 设置背景资源
     *
     * @param viewId
     * @param drawable
     * @param <T>
     * @return
     */
    public <T extends View> T setBackgroundDrawable(@IdRes int viewId, Drawable drawable) {
        View view = getView(viewId);
        view.setBackground(drawable);
        return (T) view;
    }

    /**
     * 设置背景资源
     *
     * @param viewId
     * @param resId
     * @param <T>
     * @return
     */
    public <T extends View> T setBackgroundRes(@IdRes int viewId, @DrawableRes int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return (T) view;
    }

    /**
     * 设置点击事件
     *
     * @param viewId
     * @param listener
     * @param <T>
     * @return
     */
    public <T extends View> T setClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return (T) view;
    }

    /**
     * 设置imageView图片
     * @param viewId
     * @param url
     * @return
     */
    public ImageView setImages(@IdRes int viewId, String url) {
        ImageView imageView = getView(viewId);
        // url is appended to AppConfig.SERVER_RESOURCE_URL, so it must be a path relative to that
        // base; for example, "a/b.png" loads SERVER_RESOURCE_URL + "a/b.png".
        ImageLoader.loadImageView(imageView.getContext(), AppConfig.SERVER_RESOURCE_URL + url, imageView);

        return imageView;
    }

    /**
     * 设置文本
     *
     * @param viewId
     * @param sequence
     * @return
     */
    public TextView setText(@IdRes int viewId, CharSequence sequence) {
        TextView textView = getView(viewId);
        textView.setText(sequence);
        return textView;
    }

    /**
     * 设置是否可见
     *
     * @param viewId
     * @param isVisible
     * @param <T>
     * @return
     */
    public <T extends View> T setVisible(@IdRes int viewId, boolean isVisible) {
        View view = getView(viewId);
        // Hidden views use GONE, so they also give up their space in the layout; this method
        // offers no INVISIBLE option.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return (T) view;
    }

}
