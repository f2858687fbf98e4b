package com.fenvovio.baselibrary.base;

import com.fenvovio.baselibrary.mvp.IPersenter;
import com.fenvovio.baselibrary.mvp.IView;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly between attachView and detachView, so a closed screen is not kept alive
 * by a request still running.
 */
public class BasePresenter<V extends IView> implements IPersenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public V getIView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void destroy() {
        detachView();
    }
}
