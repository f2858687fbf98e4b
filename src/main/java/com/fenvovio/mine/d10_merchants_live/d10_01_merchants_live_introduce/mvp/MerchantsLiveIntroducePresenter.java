/*
 * Connects the introduction activity to the model. Each public method shows the loading dialog,
 * starts the matching model request, and on reply hides the dialog and passes either the result or
 * the error message to the view. Both methods do nothing when no view is attached.
 */
package com.fenvovio.mine.d10_merchants_live.d10_01_merchants_live_introduce.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d10_merchants_live.d10_01_merchants_live_introduce.ui.MerchantsLiveIntroduceActivity;

/**
 * 商家直播 控制层
 */
public class MerchantsLiveIntroducePresenter extends BasePresenter<MerchantsLiveIntroduceActivity> implements MerchantsLiveIntroduceContract.MerchantsLiveIntroducePresenter {

    private MerchantsLiveIntroduceModel mModel = new MerchantsLiveIntroduceModel();

    /**
     * 申请开通视频播放权限
     *
     * @param shopId
     */
    public void applyVideoPlay(String shopId) {
        if (null == getIView()) {
            return;
        }
        getIView().showProgress();
        mModel.applyVideoPlay(shopId, new MerchantsLiveIntroduceModel.OnApplyVideoPlayCallBack() {
            @Override
            public void next(boolean b, String msg) {
                // Checked again because the reply comes later, and the view may have been detached
                // by then.
                if (null == getIView()) {
                    return;
                }
                // The dialog is hidden before the branch, so it closes on success and on failure
                // alike.
                getIView().hideProgress();
                if (b) {
                    getIView().showText();
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }

    /**
     * 获取协议
     *
     * @param fromType
     */
    public void getNotice(String fromType) {
        if (null == getIView()) {
            return;
        }
        getIView().showProgress();
        mModel.getNotice(fromType, new MerchantsLiveIntroduceModel.OnGetNoticeCallBack() {
            @Override
            public void next(boolean b, String msg, String data) {
                if (null == getIView()) {
                    return;
                }
                getIView().hideProgress();
                // On success the trimmed notice text goes to the view, which uses it as a page
                // path.
                if (b) {
                    getIView().getData(data);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }

}
