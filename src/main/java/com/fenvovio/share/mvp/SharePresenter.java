/*
 * Loads the friend list for a share view while holding the view, the base IView and the model only
 * through weak references. checkNull gates every step: getFriendList returns early if any
 * reference is gone. The callback checks again before hiding progress and reporting the list or
 * the error. onDestory clears and nulls the references, so a request still in flight finds them
 * missing and does nothing.
 */
package com.fenvovio.share.mvp;

import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.share.ShareView;
import com.fenvovio.share.bean.FriendBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 分享mvpPresenter
 */
public class SharePresenter {

    private WeakReference<ShareView> mShareViewWRF;
    private WeakReference<IView> mViewWRF;
    private WeakReference<ShareModel> mShareModelWRF;
    private ShareModel mShareModel;

    public SharePresenter(@NonNull ShareView shareView, @NonNull IView view) {
        this.mShareViewWRF = new WeakReference<>(shareView);
        // The model is also held strongly, so it can't be collected before or during a request.
        this.mShareModelWRF = new WeakReference<>(mShareModel = new ShareModel());
        this.mViewWRF = new WeakReference<>(view);

    }

    /**
     * 判断shareView ，mShareModel，mView是否为空
     */
    private boolean checkNull() {
        // Also true once onDestory has set the fields to null, not only when the referents have
        // been collected.
        return this.mShareViewWRF == null ||
                this.mShareViewWRF.get() == null
                || this.mShareModelWRF == null
                || this.mShareModelWRF.get() == null
                || this.mViewWRF == null
                || this.mViewWRF.get() == null;
    }

    public void getFriendList() {
        if (this.checkNull()) {
            return;
        }
        mViewWRF.get().showProgress();
        mShareModelWRF.get().getFriendList(new ShareModel.GetFriendCallBack() {
            @Override
            public void next(boolean isSuccess, String message, List<FriendBean> FriendBeans) {
                if (checkNull()) {
                    return;
                }
                mViewWRF.get().hideProgress();
                if (isSuccess) {
                    mShareViewWRF.get().finishFriendList(FriendBeans);
                } else {
                    // 做了错误处理
                    mViewWRF.get().showError(message);
                    mShareViewWRF.get().finishFriendListError();
                }
            }
        });


    }

    public void onDestory() {
        if (this.mShareViewWRF != null) {
            this.mShareViewWRF.clear();
            this.mShareViewWRF = null;
        }
        if (this.mShareModelWRF != null) {
            this.mShareModelWRF.clear();
            this.mShareModelWRF = null;
        }
        if (this.mViewWRF != null) {
            this.mViewWRF.clear();
            this.mViewWRF = null;
        }
    }
}
