/*
 * Defines the two roles for the merchant live introduction screen; the view takes progress,
 * success, error and loaded-text callbacks from the presenter.
 */
package com.fenvovio.mine.d10_merchants_live.d10_01_merchants_live_introduce.mvp;

import com.fenvovio.baselibrary.mvp.IView;

/**
 * 商家直播 联系契约类
 */
public interface MerchantsLiveIntroduceContract {

    interface MerchantsLiveIntroduceView extends IView {
        void showText();

        @Override
        void showError(String message);

        void getData(String data);
    }

    interface MerchantsLiveIntroducePresenter {

    }

}
