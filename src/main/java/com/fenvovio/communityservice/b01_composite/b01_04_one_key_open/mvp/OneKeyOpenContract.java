/*
 * Callbacks the presenter drives on the screen: show after the apply request succeeds, showInfo
 * with parsed apply info, and getData with the notice text. The presenter interface declares
 * nothing.
 */
package com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.communityservice.b01_composite.b01_04_one_key_open.bean.ApplyInfoBean;

/**
 * 一键开通接口
 */
public interface OneKeyOpenContract {

    interface OneKeyOpenView extends IView{

        void show();

        @Override
        void showError();

        void showInfo(ApplyInfoBean applyInfoBeans);

        void getData(String data);
    }

    interface OneKeyOpenPresenter{

    }
}
