/*
 * An empty presenter contract plus a view contract that reports either a successful save or an
 * error message.
 */
package com.fenvovio.mine.d12_publicity.d12_07_dredge_near__field__wifi.mvp;

import com.fenvovio.baselibrary.mvp.IView;

/**
 * 类描述：开通近场wifi接口类
 */
public interface DredgeNearFieldWifiContract {

    interface DredgeNearFieldWifiPresenter {

    }

    interface DredgeNearFieldWifiView extends IView {

        void showText();

        void showError(String error);
    }
}
