/*
 * Presenter contract: binds a view of type T, exposes it, and releases it.
 */
package com.fenvovio.baselibrary.mvp;

public interface IPersenter<T extends IView> {
    void attachView(T view);
    void detachView();
    T getIView();
    void destroy();
}
