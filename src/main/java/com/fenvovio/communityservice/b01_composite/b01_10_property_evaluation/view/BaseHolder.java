/*
 * Wraps a RecyclerView item view and caches its child views by id, so repeated binds call
 * findViewById only once per id. getView is the single lookup path. Every setter goes through it,
 * applies one change and returns the view so the caller can keep using it.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.view;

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
     * Keyed by view id and lives as long as this holder.
     */
    private SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // A lookup that found nothing stores null, so that id is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if the caller's expected type is wrong, the ClassCastException comes at
        // the caller's assignment, not here.
        return (V) view;
    }

    public <T extends View> T setClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return (T) view;
    }

    public <T extends View> T setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return (T) view;
    }

    public TextView setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return view;
    }

    public ImageView setImages(@IdRes int viewId, String url) {
        ImageView view = getView(viewId);
        // The argument is appended to AppConfig.SERVER_RESOURCE_URL, so callers pass a path
        // relative to that base.
        ImageLoader.loadImageView(view.getContext(), AppConfig.SERVER_RESOURCE_URL + url, view);
        return view;
    }

    public <T extends View> T setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return (T) view;
    }

    public <T extends View> T setBackgroundRes(@IdRes int viewId, @DrawableRes int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return (T) view;
    }

    public <T extends View> T setBackgroundDrawable(@IdRes int viewId, Drawable drawable) {
        View view = getView(viewId);
        view.setBackground(drawable);
        return (T) view;
    }
}
