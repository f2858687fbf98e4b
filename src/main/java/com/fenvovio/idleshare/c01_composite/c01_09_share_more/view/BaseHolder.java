/*
 * A RecyclerView view holder that caches child views by id and offers setters that find a child
 * and change it in one call. getView looks in a SparseArray first and calls findViewById only on a
 * miss, storing what it found. Each setter goes through getView and returns the view it changed.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.view;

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

@Deprecated
public class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * This maps view id to found view for this item row, and getView fills it lazily.
     */
    private SparseArray<View> views;

    public BaseHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public <V extends View> V getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A null result is stored too, but get returns null for it again, so a missing id is
            // looked up with findViewById on every call.
            views.put(id, view);
        }
        // This cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public TextView setText(@IdRes int id, CharSequence sequence) {
        TextView tv = getView(id);
        tv.setText(sequence);
        return tv;
    }

    public ImageView setImages(@IdRes int id, String path) {
        ImageView iv = getView(id);
        // The path is appended to AppConfig.SERVER_RESOURCE_URL, so it must be relative to that
        // base; for example, "a.png" loads the base followed by "a.png".
        ImageLoader.loadImageView(iv.getContext(), AppConfig.SERVER_RESOURCE_URL + path, iv);
        return iv;
    }

    public <T extends View> T setBackgroundRes(@IdRes int id, @DrawableRes int resid) {
        T t = getView(id);
        t.setBackgroundResource(resid);
        return t;
    }

    public <T extends View> T setBackgroundDrawable(@IdRes int id, Drawable background) {
        T t = getView(id);
        t.setBackground(background);
        return t;
    }

    public <T extends View> T setBackgroundColor(@IdRes int id, @ColorInt int color) {
        T t = getView(id);
        t.setBackgroundColor(color);
        return t;
    }

    public <T extends View> T setVisible(@IdRes int id, boolean visible) {
        T t = getView(id);
        // False gives GONE, not INVISIBLE, so the hidden view takes no layout space.
        t.setVisibility(visible ? View.VISIBLE : View.GONE);
        return t;
    }

    public <T extends View> T setClickListener(@IdRes int id, View.OnClickListener listener) {
        T t = getView(id);
        t.setOnClickListener(listener);

        return t;
    }
}
