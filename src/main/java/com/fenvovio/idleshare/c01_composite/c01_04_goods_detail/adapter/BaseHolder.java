package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter;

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

/**
 * View holder that caches child views by id, so each findViewById runs once per holder and the
 * setters below can chain on the returned view.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public BaseHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * Looks up a child view, caching the result; the cast is unchecked, so asking for the wrong
     * view type fails at the caller's assignment.
     */
    public <V extends View> V getView(@IdRes int id) {
        View view = views.get(id);
        // A null from findViewById is cached too, but the lookup repeats on every later call
        // because null is indistinguishable from "not cached".
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param value  The text to put in the text view.
     * @return The TextView.
     */
    public TextView setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return view;
    }

    /**
     * Will load the image of an ImageView from the resource server.
     *
     * @param viewId     The view id.
     * @param background The image path relative to the resource server.
     * @return The ImageView.
     */
    public ImageView setImages(@IdRes int viewId, String background) {
        ImageView view = getView(viewId);
        // The path is appended to the resource server base URL, so callers pass a relative path,
        // not a full URL.
        ImageLoader.loadImageView(view.getContext(), AppConfig.SERVER_RESOURCE_URL + background, view);
        return view;
    }

    /**
     * Sets the background color of a view.
     *
     * @param viewId The view id.
     * @param color  A color, not a resource id.
     * @return The view.
     */
    public <T extends View> T setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return (T) view;
    }

    /**
     * Sets the background of a view.
     *
     * @param viewId        The view id.
     * @param backgroundRes A resource to use as a background.
     * @return The view.
     */
    public <T extends View> T setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return (T) view;
    }

    public <T extends View> T setBackgroundDrawable(@IdRes int viewId, Drawable backgroundRes) {
        View view = getView(viewId);
        view.setBackground(backgroundRes);
        return (T) view;
    }

    /**
     * Sets the visibility of the view.
     *
     * @param viewId  The view id.
     * @param visible The visibility of the view.
     * @return The view.
     */
    public <T extends View> T setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden views use GONE, not INVISIBLE, so they take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return (T) view;
    }

    public <T extends View> T setClickListener(@IdRes int viewId, View.OnClickListener clickListener) {
        View view = getView(viewId);
        view.setOnClickListener(clickListener);
        return (T) view;
    }
}
