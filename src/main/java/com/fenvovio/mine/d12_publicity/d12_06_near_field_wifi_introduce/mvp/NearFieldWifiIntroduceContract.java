/*
 * Pairs an empty presenter contract with a view contract that receives the loaded page path or an
 * error message.
 */
package com.fenvovio.mine.d12_publicity.d12_06_near_field_wifi_introduce.mvp;

import com.fenvovio.baselibrary.mvp.IView;

/**
 * 类描述：近场wifi介绍契约类
 */
public interface NearFieldWifiIntroduceContract {

    interface NearFieldWifiIntroducePresenter {

    }

    interface NearFieldWifiIntroduceView extends IView {

        void getData(String data);

        void showError(String error);
    }
}
