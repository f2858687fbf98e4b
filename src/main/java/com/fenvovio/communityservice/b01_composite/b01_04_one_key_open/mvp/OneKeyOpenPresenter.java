/*
 * Connects OneKeyOpenActivity to OneKeyOpenModel. getApplyDredge and getApplyInfo check that a
 * view is attached and show progress before calling the model. In the callback they check the view
 * again, hide progress, then call show or showInfo on success and showError(message) on failure.
 * getNotice skips the progress steps and delivers the trimmed text through getData.
 */
package com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.bean.ApplyInfoBean;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.ui.OneKeyOpenActivity;

/**
 * 一键开通   presenter
 */
public class OneKeyOpenPresenter extends BasePresenter<OneKeyOpenActivity> implements OneKeyOpenContract.OneKeyOpenPresenter {

    /**
     * One model per presenter, so the fromType left in its table by getNotice also goes out with
     * later requests from this presenter.
     */
    private OneKeyOpenModel mModel = new OneKeyOpenModel();

    /**
     * 点击一键开通
     */
    public void getApplyDredge() {
        if (getIView() == null) return;
        getIView().showProgress();
        mModel.getApplyDredge(new OneKeyOpenModel.OnApplyDredgeCallBack() {
            @Override
            public void next(boolean isSuccess, String message, String data) {
                // The view may have detached while the request was in flight, so it is checked
                // again before it is touched.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    //返回数据
                    getIView().show();
                } else {
                    //异常返回信息
                    getIView().showError(message);
                }
            }
        });
    }

    /**
     * 获取申请信息
     */
    public void getApplyInfo() {
        if (getIView() == null) return;
        getIView().showProgress();
        mModel.getApplyInfo(new OneKeyOpenModel.OnApplyInfoCallBack() {
            @Override
            public void next(boolean isSuccess, String message, ApplyInfoBean infoBean) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().showInfo(infoBean);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }

    /**
     * 获取权益
     *
     * @param fromType 来源类型
     */
    public void getNotice(String fromType) {
        // No progress is shown here, which is why the callback does not hide any.
        mModel.getNotice(fromType, new OneKeyOpenModel.OnGetNoticeCallBack() {
            @Override
            public void next(boolean isSuccess, String message, String data) {
                if (getIView() == null) return;
                if (isSuccess) {
                    getIView().getData(data);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }
}
