/*
 * Presenter base that stores the session values at construction and builds its model only when a
 * view is attached, passing those values to creatModel. The view is held through a weak reference.
 * Detaching clears it and drops the model, so both stay null until the next attach.
 */
package com.fenvovio.im.util.basemvp;

import com.fenvovio.baselibrary.base.BasePresenter;

import java.lang.ref.WeakReference;

public abstract class IMBasePresenter<M extends IMBaseModel, V extends IMBaseView> extends BasePresenter<V> {

    protected WeakReference<V> mViewWRF;

    protected M mModel;

    private String token, userId, targetId;

    public IMBasePresenter(String token, String userId, String targetId) {
        this.token = token;
        this.userId = userId;
        this.targetId = targetId;
    }

    protected abstract M creatModel(String token, String userId, String targetId);

    private void attach(V mView) {
        this.mViewWRF = new WeakReference<>(mView);
        mModel = creatModel(token, userId, targetId);
    }

    private void detach() {
        if (mViewWRF != null) {
            mViewWRF.clear();
            mViewWRF = null;
        }

        if (mModel != null) {
            mModel = null;
        }
    }

    @Override
    public void detachView() {
        detach();
    }

    @Override
    public void attachView(V mView) {
        attach(mView);
    }
}
